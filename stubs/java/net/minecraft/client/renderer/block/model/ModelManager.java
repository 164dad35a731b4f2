// Stand-in for Minecraft 1.12.2's ModelManager: the baked model of each model location. A
// resource reload drops them, tells the custom model loaders, and bakes the models mods set for
// their items and blocks; others, item overrides' among them, are baked on first use.
package net.minecraft.client.renderer.block.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;

public class ModelManager implements IResourceManagerReloadListener
{
	private final Map<ModelResourceLocation, IBakedModel> field_174958_a = new HashMap<>();

	/** getModel: an item location ("inventory") is the model file item/<path>; the rest are block states. */
	public IBakedModel func_174953_a(ModelResourceLocation location)
	{
		IBakedModel model = field_174958_a.get(location);
		if (model != null) return model;
		boolean item = location.func_177518_c().equals("inventory");
		model = bake(ModelLoaderRegistry.getModelOrMissing(item ? new ResourceLocation(location.func_110624_b(), "item/" + location.func_110623_a()) : location), item);
		field_174958_a.put(location, model);
		return model;
	}

	/** An item override's model: the model file it names, baked as an item model and kept under its "inventory" location. */
	IBakedModel getOverrideModel(ResourceLocation file)
	{
		return field_174958_a.computeIfAbsent(new ModelResourceLocation(file, "inventory"), location -> bake(ModelLoaderRegistry.getModelOrMissing(file), true));
	}

	/** getMissingModel */
	public IBakedModel func_174951_a() { return bake(ModelLoaderRegistry.getMissingModel(), false); }

	private static IBakedModel bake(IModel model, boolean item)
	{
		return model.bake(model.getDefaultState(), item ? DefaultVertexFormats.field_176599_b : DefaultVertexFormats.field_176600_a, location -> Minecraft.func_71410_x().func_147117_R().func_110572_b(location.toString()));
	}

	@Override
	public void func_110549_a(IResourceManager resourceManager)
	{
		field_174958_a.clear();
		ModelLoaderRegistry.clearModelCache(resourceManager);
		for (ModelResourceLocation location : ModelLoader.getCustomLocations()) func_174953_a(location);
	}
}
