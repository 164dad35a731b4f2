/*
 * Bakes and caches textured part models for beds and ladders, keyed by part name and texture key,
 * with one baked variant per horizontal facing. setup must run first, because it supplies the
 * sprite getter and vertex format used for baking. rebuildCache only empties the table, so entries
 * are baked again on their next lookup. get fills entries lazily: buildCache finds the part's
 * ModelData, loads the unbaked model, retextures it with the map setTextures picks, and bakes it
 * through getMap. A part that fails to load is logged once and stores nothing, so callers get null
 * for it.
 */
package dallelin.multibeds_new.client.model;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.multibeds.Values;

@SideOnly(Side.CLIENT)
public class CacheBuilder
{
	/**
	 * Rows are part names and columns are texture keys. The "default" column holds the part baked
	 * with its ModelData default texture, and get uses it as the fallback when a key's own entry
	 * is absent.
	 */
	static Table<String, String, EnumMap<EnumFacing, IBakedModel>> CACHE = HashBasedTable.create();
	/**
	 * Lower-cased names of parts whose load has already failed, so each failure is logged once;
	 * rebuildCache does not clear it.
	 */
	private static final List<String> PART_ERROR = new ArrayList<>();

	private static Function<ResourceLocation, TextureAtlasSprite> spriteGetter;
	private static VertexFormat format;
	private static ItemModelMesher mesher;

	static void setup(Function<ResourceLocation, TextureAtlasSprite> spriteGetter, VertexFormat format)
	{
		CacheBuilder.spriteGetter = spriteGetter;
		CacheBuilder.format = format;
	}

	/**
	 * Entries are rebaked on their next lookup with whatever sprite getter and format setup stored
	 * last.
	 */
	static void rebuildCache()
	{
		CACHE.clear();
	}

	public static IBakedModel getBed(String part, String key, EnumFacing facing, String particle)
	{
		return get(part, key, facing, particle, Parts.BED_MODELS);
	}

	public static IBakedModel getLadder(String part, String key, EnumFacing facing, String particle)
	{
		return get(part, key, facing, particle, Parts.LADDER_MODELS);
	}

	private static IBakedModel get(String part, String key, EnumFacing facing, String particle, List<ModelData> models)
	{
		// Nothing is stored when the part is unknown or fails to load, so such a part goes through
		// buildCache again on every call.
		if (!CACHE.contains(part, key)) buildCache(part, key, particle, models);
		Map<EnumFacing, IBakedModel> map = CACHE.get(part, key);
		// Example: a key whose bake stored nothing still gets the part's default texture, and a
		// part with no data at all returns null.
		if (map == null) map = CACHE.get(part, "default");
		return map == null ? null : map.get(facing);
	}

	static void buildCache(String part, String key, String particle, List<ModelData> models)
	{
		ModelData modeldata = null;
		for (ModelData data : models)
		{
			// The name match ignores case, and the first matching ModelData in list order wins.
			if (data.getName().equalsIgnoreCase(part))
			{
				modeldata = data;
				break;
			}
		}

		if (modeldata == null) return;

		IModel unbaked;

		try
		{
			unbaked = ModelLoaderRegistry.getModel(modeldata.getLocation());
		}
		catch (Exception ignored)
		{
			if (!PART_ERROR.contains(part.toLowerCase()))
			{
				Values.logMultiBeds.error("Unable to retrieve model form the ModelLoaderRegistry, this part may not render correctly: " + part);
				PART_ERROR.add(part.toLowerCase());
			}
			return;
		}

		// The default entry is built once per part, so the particle passed by the first caller
		// stays baked into it until the cache is cleared.
		if (!CACHE.contains(part, "default")) CACHE.put(part, "default", getMap(unbaked.retexture(setTextures(modeldata, modeldata.getDefaultTexture(), particle)), format, spriteGetter));

		// The "default" key is not baked twice; any other key is used as the part's texture.
		if (!key.equals("default")) CACHE.put(part, key, getMap(unbaked.retexture(setTextures(modeldata, key, particle)), format, spriteGetter));
	}

	static String getTexture(ItemStack stack)
	{
		return getTextureSprite(stack).func_94215_i();
	}

	static TextureAtlasSprite getTextureSprite(ItemStack stack)
	{
		try
		{
			// The mesher is fetched on first use and kept for later calls.
			if (mesher == null) mesher = Minecraft.func_71410_x().func_175599_af().func_175037_a();
			return mesher.func_178089_a(stack).func_177554_e();
		}
		catch (Exception e)
		{
			// Any exception while resolving the stack's model falls back to a sprite taken from
			// the texture map.
			return Minecraft.func_71410_x().func_147117_R().func_174944_f();
		}
	}

	private static ImmutableMap<String, String> setTextures(ModelData modeldata, String texture, String particle)
	{
		// Names are tested in this order with contains, so a name holding "mattress" gets the
		// mattress map, with the Parts mattress texture and the key as "cover". A name matching
		// none of the tests puts the texture under "body".
		if (modeldata.getName().contains("mattress"))
			return new ImmutableMap.Builder<String, String>().put("mattress", Parts.getMattressTexture()).put("cover", texture).put("particle", particle).build();
		else if (modeldata.getName().contains("blanket")) return new ImmutableMap.Builder<String, String>().put("blanket", texture).put("particle", particle).build();
		else if (modeldata.getName().contains("pillow")) return new ImmutableMap.Builder<String, String>().put("pillow", texture).put("particle", particle).build();
		else if (modeldata.getName().contains("common/art")) return new ImmutableMap.Builder<String, String>().put("art", texture).put("particle", particle).build();

		return new ImmutableMap.Builder<String, String>().put("body", texture).put("particle", particle).build();
	}

	private static EnumMap<EnumFacing, IBakedModel> getMap(IModel model, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter)
	{
		// The same model is baked four times: NORTH unrotated, then EAST, SOUTH and WEST rotated
		// 90, 180 and 270 degrees about Y. UP and DOWN get no entry, so get returns null for them.
		EnumMap<EnumFacing, IBakedModel> map = new EnumMap<EnumFacing, IBakedModel>(EnumFacing.class);

		map.put(EnumFacing.NORTH, model.bake(ModelRotation.X0_Y0, format, bakedTextureGetter));
		map.put(EnumFacing.EAST, model.bake(ModelRotation.X0_Y90, format, bakedTextureGetter));
		map.put(EnumFacing.SOUTH, model.bake(ModelRotation.X0_Y180, format, bakedTextureGetter));
		map.put(EnumFacing.WEST, model.bake(ModelRotation.X0_Y270, format, bakedTextureGetter));

		return map;
	}
}
