/*
 * Supplies three NeoForge geometry loaders, for the bed, the extra bed parts and the ladder. Each
 * loader ignores its JSON contents and returns a stateless unbaked singleton. When baked, that
 * singleton hands the baker and sprite getter to CacheBuilder.INSTANCE.preBakeSetup and then
 * returns the shared baked model for its kind. Every model file that names the same loader
 * therefore resolves to one instance, and preBakeSetup runs again on each bake before the model is
 * returned.
 */
package dallelin.multibeds.client.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.function.Function;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;
import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;
import net.neoforged.neoforge.client.model.geometry.IUnbakedGeometry;

public final class ModelLoader
{
	public static final LoaderBed BED = new LoaderBed();
	public static final LoaderBedExtra BED_EXTRA = new LoaderBedExtra();
	public static final LoaderLadder LADDER = new LoaderLadder();

	/**
	 * Nothing in the model JSON is read, so any contents produce the same geometry.
	 */
	private static class LoaderBed implements IGeometryLoader<UnbakedBed>
	{
		@Override
		public UnbakedBed read(JsonObject modelContents, JsonDeserializationContext deserializationContext) throws JsonParseException
		{
			return UnbakedBed.INSTANCE;
		}
	}

	private static class UnbakedBed implements IUnbakedGeometry<UnbakedBed>
	{
		private static final UnbakedBed INSTANCE = new UnbakedBed();

		/**
		 * The context, model state and overrides are unused; only the baker and sprite getter
		 * reach the cache before ModelBed.INSTANCE is handed back.
		 */
		@Override
		public BakedModel bake(IGeometryBakingContext context, ModelBaker bakery, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides)
		{
			CacheBuilder.INSTANCE.preBakeSetup(bakery, spriteGetter);
			return ModelBed.INSTANCE;
		}
	}

	private static class LoaderBedExtra implements IGeometryLoader<UnbakedBedExtra>
	{
		@Override
		public UnbakedBedExtra read(JsonObject modelContents, JsonDeserializationContext deserializationContext) throws JsonParseException
		{
			return UnbakedBedExtra.INSTANCE;
		}
	}

	private static class UnbakedBedExtra implements IUnbakedGeometry<UnbakedBedExtra>
	{
		private static final UnbakedBedExtra INSTANCE = new UnbakedBedExtra();

		@Override
		public BakedModel bake(IGeometryBakingContext context, ModelBaker bakery, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides)
		{
			CacheBuilder.INSTANCE.preBakeSetup(bakery, spriteGetter);
			return ModelBedExtra.INSTANCE;
		}
	}

	private static class LoaderLadder implements IGeometryLoader<UnbakedLadder>
	{
		@Override
		public UnbakedLadder read(JsonObject modelContents, JsonDeserializationContext deserializationContext) throws JsonParseException
		{
			return UnbakedLadder.INSTANCE;
		}
	}

	private static class UnbakedLadder implements IUnbakedGeometry<UnbakedLadder>
	{
		private static final UnbakedLadder INSTANCE = new UnbakedLadder();

		@Override
		public BakedModel bake(IGeometryBakingContext context, ModelBaker bakery, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState, ItemOverrides overrides)
		{
			// Works like the bed bake, but returns the ladder singleton, whose overrides then
			// build item models through the same cache.
			CacheBuilder.INSTANCE.preBakeSetup(bakery, spriteGetter);
			return ModelLadder.INSTANCE;
		}
	}
}
