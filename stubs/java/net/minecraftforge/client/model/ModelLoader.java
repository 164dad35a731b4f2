// Stand-in for Forge 1.12.2's ModelLoader: the model locations mods give their items and blocks,
// and the plain JSON model (VanillaModelWrapper): parent chain, texture variables, elements,
// "item/generated" layers and the file's own item "overrides", baked into quads that carry their
// sprites. Vanilla's own assets are not here: a missing "minecraft" model stands in as a cube
// textured "minecraft:blocks/<name>".
package net.minecraftforge.client.model;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverride;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;

public final class ModelLoader
{
	private static final Map<Item, Map<Integer, ModelResourceLocation>> customModels = new HashMap<>();
	private static final Map<Block, IStateMapper> customStateMappers = new HashMap<>();

	public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model)
	{
		customModels.computeIfAbsent(item, key -> new HashMap<>()).put(metadata, model);
	}

	public static void setCustomStateMapper(Block block, IStateMapper mapper) { customStateMappers.put(block, mapper); }

	/** The model location set for this item and metadata, or null. */
	public static ModelResourceLocation getCustomModel(Item item, int metadata)
	{
		Map<Integer, ModelResourceLocation> models = customModels.get(item);
		return models == null ? null : models.get(metadata);
	}

	public static IStateMapper getCustomStateMapper(Block block) { return customStateMappers.get(block); }

	/** Every location set for items and block states: the models the game bakes at resource load. */
	public static Set<ModelResourceLocation> getCustomLocations()
	{
		Set<ModelResourceLocation> locations = new LinkedHashSet<>();
		for (Map<Integer, ModelResourceLocation> models : customModels.values()) locations.addAll(models.values());
		customStateMappers.forEach((block, mapper) -> locations.addAll(mapper.func_178130_a(block).values()));
		return locations;
	}

	/**
	 * This wrapper keeps IModel's empty getDependencies, so loading it does not load its override
	 * models through ModelLoaderRegistry, unlike Forge's wrapper, which lists its parent and
	 * override models as dependencies.
	 */
	public static class VanillaModelWrapper implements IModel
	{
		static final VanillaModelWrapper MISSING = cube(new ResourceLocation("builtin/missing"), "minecraft:missingno");
		/** The corners of each face (D, U, N, S, W, E), in the order of the uv corners u0v0, u0v1, u1v1, u1v0; bits: x 4, y 2, z 1 (set: the element's "to"). */
		private static final int[][] CORNERS = { {1, 0, 4, 5}, {2, 3, 7, 6}, {6, 4, 0, 2}, {3, 1, 5, 7}, {2, 0, 1, 3}, {7, 5, 4, 6} };

		private final ResourceLocation location;
		private final Map<String, String> textures;
		private final JsonArray elements;
		private final boolean generated;
		private final List<ItemOverride> overrides;

		private VanillaModelWrapper(ResourceLocation location, Map<String, String> textures, JsonArray elements, boolean generated, List<ItemOverride> overrides)
		{
			this.overrides = overrides;
			this.location = location;
			this.textures = textures;
			this.elements = elements;
			this.generated = generated;
		}

		static VanillaModelWrapper load(ResourceLocation location) throws Exception
		{
			String path = location.func_110623_a();
			// Model files are read straight from the classpath, where Forge's loader goes through
			// the game's resource manager, so resource packs are not seen here.
			InputStream in = ModelLoader.class.getResourceAsStream("/assets/" + location.func_110624_b() + "/" + path + ".json");
			if (in == null)
			{
				if (!location.func_110624_b().equals("minecraft")) throw new FileNotFoundException(location.toString());
				if (path.equals("models/item/generated")) return new VanillaModelWrapper(location, new LinkedHashMap<>(), new JsonArray(), true, new ArrayList<>());
				return cube(location, "minecraft:blocks/" + path.substring(path.lastIndexOf('/') + 1));
			}
			JsonObject json;
			try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
			{
				json = JsonParser.parseReader(reader).getAsJsonObject();
			}
			return fromJson(location, json);
		}

		private static VanillaModelWrapper fromJson(ResourceLocation location, JsonObject json) throws Exception
		{
			Map<String, String> textures = new LinkedHashMap<>();
			JsonArray elements = new JsonArray();
			boolean generated = false;
			if (json.has("parent"))
			{
				IModel parent = ModelLoaderRegistry.getModel(new ResourceLocation(json.get("parent").getAsString()));
				if (parent instanceof VanillaModelWrapper)
				{
					textures.putAll(((VanillaModelWrapper) parent).textures);
					elements = ((VanillaModelWrapper) parent).elements;
					generated = ((VanillaModelWrapper) parent).generated;
				}
			}
			if (json.has("textures")) for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("textures").entrySet()) textures.put(entry.getKey(), entry.getValue().getAsString());
			if (json.has("elements")) elements = json.getAsJsonArray("elements");
			// Overrides are the file's own, not its parent's.
			List<ItemOverride> overrides = new ArrayList<>();
			if (json.has("overrides")) for (JsonElement each : json.getAsJsonArray("overrides"))
			{
				Map<ResourceLocation, Float> predicates = new LinkedHashMap<>();
				for (Map.Entry<String, JsonElement> entry : each.getAsJsonObject().getAsJsonObject("predicate").entrySet()) predicates.put(new ResourceLocation(entry.getKey()), entry.getValue().getAsFloat());
				overrides.add(new ItemOverride(new ResourceLocation(each.getAsJsonObject().get("model").getAsString()), predicates));
			}
			return new VanillaModelWrapper(location, textures, elements, generated, overrides);
		}

		private static VanillaModelWrapper cube(ResourceLocation location, String texture)
		{
			JsonObject faces = new JsonObject();
			for (EnumFacing facing : EnumFacing.values()) faces.add(facing.func_176610_l(), JsonParser.parseString("{\"texture\":\"#all\"}"));
			JsonObject element = JsonParser.parseString("{\"from\":[0,0,0],\"to\":[16,16,16]}").getAsJsonObject();
			element.add("faces", faces);
			JsonArray elements = new JsonArray();
			elements.add(element);
			Map<String, String> textures = new LinkedHashMap<>();
			textures.put("all", texture);
			textures.put("particle", "#all");
			return new VanillaModelWrapper(location, textures, elements, false, new ArrayList<>());
		}

		/** The texture a variable ("name" or "#name") comes to, or the missing texture. */
		private String resolve(String name)
		{
			String value = name;
			for (int i = 0; i < 10 && value != null && (i == 0 || value.startsWith("#")); i++) value = textures.get(value.startsWith("#") ? value.substring(1) : value);
			return value == null || value.startsWith("#") ? "minecraft:missingno" : value;
		}

		@Override
		public Collection<ResourceLocation> getTextures()
		{
			List<ResourceLocation> list = new ArrayList<>();
			for (String key : textures.keySet()) list.add(new ResourceLocation(resolve(key)));
			return list;
		}

		@Override
		public IModel retexture(ImmutableMap<String, String> newTextures)
		{
			Map<String, String> map = new LinkedHashMap<>(textures);
			for (Map.Entry<String, String> entry : newTextures.entrySet())
			{
				if (entry.getValue().isEmpty()) map.remove(entry.getKey());
				else map.put(entry.getKey(), entry.getValue());
			}
			return new VanillaModelWrapper(location, map, elements, generated, overrides);
		}

		@Override
		public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter)
		{
			ModelRotation rotation = state instanceof ModelRotation ? (ModelRotation) state : ModelRotation.X0_Y0;
			JsonArray all = elements;
			if (generated)
			{
				// One thin plate per layer, front and back, tinted by its layer index.
				all = new JsonArray();
				// Only flat front and back plates are built for each layer, where vanilla's
				// generated item model also adds an edge face along each pixel border of the
				// layer's sprite.
				for (int layer = 0; textures.containsKey("layer" + layer); layer++)
				{
					String face = "{\"texture\":\"#layer" + layer + "\",\"tintindex\":" + layer + "}";
					all.add(JsonParser.parseString("{\"from\":[0,0,7.5],\"to\":[16,16,8.5],\"faces\":{\"north\":" + face + ",\"south\":" + face + "}}"));
				}
			}

			Map<EnumFacing, List<BakedQuad>> quads = new HashMap<>();
			for (JsonElement each : all)
			{
				JsonObject element = each.getAsJsonObject();
				float[] from = floats(element.getAsJsonArray("from")), to = floats(element.getAsJsonArray("to"));
				// Element rotation, face rotation and the shade flag are ignored here, unlike
				// vanilla's baking, which applies all three.
				for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject("faces").entrySet())
				{
					JsonObject face = entry.getValue().getAsJsonObject();
					EnumFacing facing = EnumFacing.func_176739_a(entry.getKey());
					TextureAtlasSprite sprite = bakedTextureGetter.apply(new ResourceLocation(resolve(face.get("texture").getAsString())));
					// A face without uv gets the full 0,0,16,16 here, where vanilla derives the
					// default uv from the element's from and to.
					float[] uv = face.has("uv") ? floats(face.getAsJsonArray("uv")) : new float[] {0, 0, 16, 16};
					int[] data = new int[28];
					for (int v = 0; v < 4; v++)
					{
						int corner = CORNERS[facing.func_176745_a()][v];
						float[] pos = rotation.rotate(((corner & 4) != 0 ? to[0] : from[0]) / 16.0F, ((corner & 2) != 0 ? to[1] : from[1]) / 16.0F, ((corner & 1) != 0 ? to[2] : from[2]) / 16.0F);
						data[v * 7] = Float.floatToRawIntBits(pos[0]);
						data[v * 7 + 1] = Float.floatToRawIntBits(pos[1]);
						data[v * 7 + 2] = Float.floatToRawIntBits(pos[2]);
						// The color is always -1, so faces get no per-side shading, where
						// vanilla's FaceBakery stores a shade color per face unless shade is
						// false.
						data[v * 7 + 3] = -1;
						data[v * 7 + 4] = Float.floatToRawIntBits(sprite.func_94214_a(v < 2 ? uv[0] : uv[2]));
						data[v * 7 + 5] = Float.floatToRawIntBits(sprite.func_94207_b(v == 0 || v == 3 ? uv[1] : uv[3]));
					}
					EnumFacing cull = face.has("cullface") ? rotation.func_177523_a(EnumFacing.func_176739_a(face.get("cullface").getAsString())) : null;
					int tint = face.has("tintindex") ? face.get("tintindex").getAsInt() : -1;
					quads.computeIfAbsent(cull, key -> new ArrayList<>()).add(new BakedQuad(data, tint, rotation.func_177523_a(facing), sprite, format, location.toString()));
				}
			}
			return new SimpleBakedModel(quads, !generated, bakedTextureGetter.apply(new ResourceLocation(resolve("particle"))), new ItemOverrideList(overrides));
		}

		private static float[] floats(JsonArray array)
		{
			float[] values = new float[array.size()];
			for (int i = 0; i < values.length; i++) values[i] = array.get(i).getAsFloat();
			return values;
		}
	}
}
