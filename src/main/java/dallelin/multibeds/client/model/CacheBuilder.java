/*
 * Singleton cache of baked bed and ladder part models, looked up by part name, texture key, facing
 * and particle on top of the shared cache builder. During pre-bake setup it requests every bed and
 * ladder part location so those models are loaded. On reload it asks the bed art renderer to
 * rebuild its own cache. The texture map each part is baked with is chosen from substrings of the
 * part's name.
 */
package dallelin.multibeds.client.model;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.core.Direction;

import org.slf4j.Logger;

import dallelin.core.client.model.AbstractModelCacheBuilder;
import dallelin.core.client.model.IPartData;
import dallelin.multibeds.MultiBeds;
import dallelin.multibeds.client.render.RenderArtOnBed;

public final class CacheBuilder extends AbstractModelCacheBuilder
{
	static CacheBuilder INSTANCE = new CacheBuilder(MultiBeds.LOGGER);

	private CacheBuilder(Logger logger)
	{
		super(logger);
	}

	@Override
	protected void onReload()
	{
		RenderArtOnBed.rebuildCache();
	}

	/**
	 * Requests every bed and ladder part location from the bakery; the returned models are
	 * discarded, since only the request matters.
	 */
	private static void preload()
	{
		for (IPartData partData : Parts.BED_MODELS)
			INSTANCE.BAKERY.getModel(partData.getLocation());

		for (IPartData partData : Parts.LADDER_MODELS)
			INSTANCE.BAKERY.getModel(partData.getLocation());
	}

	@Override
	public void preBakeSetup(ModelBaker bakery, Function<Material,TextureAtlasSprite> spriteGetter)
	{
		super.preBakeSetup(bakery, spriteGetter);
		preload();
	}

	public static BakedModel getBed(String part, String key, Direction facing, String particle)
	{
		return INSTANCE.get(part, key, facing, particle, Parts.BED_MODELS);
	}

	static BakedModel getLadder(String part, String key, Direction facing, String particle)
	{
		return INSTANCE.get(part, key, facing, particle, Parts.LADDER_MODELS);
	}

	/**
	 * Tests run in order and the first match wins. A name containing "blanket_art" gets the "art"
	 * map rather than "blanket" because the art test comes first. Mattresses also get the fixed
	 * mattress texture beside the cover, and anything unmatched maps its texture to "body".
	 */
	@Override
	protected ImmutableMap<String,String> setTextures(IPartData partData, String texture, String particle)
	{
		if (partData.getName().contains("mattress")) return new ImmutableMap.Builder<String,String>().put("mattress", Parts.getMattressTexture()).put("cover", texture).put("particle", particle).build();
		if (partData.getName().contains("pillow")) return new ImmutableMap.Builder<String,String>().put("pillow", texture).put("particle", particle).build();
		if (partData.getName().contains("/art") || partData.getName().contains("blanket_art")) return new ImmutableMap.Builder<String,String>().put("art", texture).put("particle", particle).build();
		if (partData.getName().contains("blanket")) return new ImmutableMap.Builder<String,String>().put("blanket", texture).put("particle", particle).build();

		return new ImmutableMap.Builder<String,String>().put("body", texture).put("particle", particle).build();
	}
}
