// Stand-in for Forge 1.12.2's ModelLoaderRegistry: loads a model by location, through the custom
// loader that claims it or else from the JSON file on the classpath, and keeps it. Loading a model
// also loads its dependencies and puts its textures in the block atlas (stitching, as Forge does
// before baking).
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class ModelLoaderRegistry
{
	private static final Set<ICustomModelLoader> loaders = new LinkedHashSet<>();
	private static final Map<ResourceLocation, IModel> cache = new HashMap<>();

	public static void registerLoader(ICustomModelLoader loader) { loaders.add(loader); }

	/** Block state locations stay as they are, "builtin/" ones too; the rest are files under models/. */
	public static ResourceLocation getActualLocation(ResourceLocation location)
	{
		if (location instanceof ModelResourceLocation || location.func_110623_a().startsWith("builtin/")) return location;
		return new ResourceLocation(location.func_110624_b(), "models/" + location.func_110623_a());
	}

	public static IModel getModel(ResourceLocation location) throws Exception
	{
		IModel model = cache.get(location);
		if (model != null) return model;

		ResourceLocation actual = getActualLocation(location);
		ICustomModelLoader accepted = null;
		for (ICustomModelLoader loader : loaders)
		{
			if (!loader.accepts(actual)) continue;
			if (accepted != null) throw new IllegalStateException(String.format("2 loaders (%s and %s) want to load the same model %s", accepted, loader, location));
			accepted = loader;
		}
		if (accepted != null) model = accepted.loadModel(actual);
		else if (actual instanceof ModelResourceLocation) throw new IllegalStateException("No block state file in the stand-in for " + actual);
		else model = ModelLoader.VanillaModelWrapper.load(actual);

		cache.put(location, model);
		for (ResourceLocation texture : model.getTextures()) Minecraft.func_71410_x().func_147117_R().func_174942_a(texture);
		for (ResourceLocation dependency : model.getDependencies()) getModelOrMissing(dependency);
		return model;
	}

	public static IModel getModelOrMissing(ResourceLocation location)
	{
		try
		{
			return getModel(location);
		}
		catch (Exception e)
		{
			return getMissingModel();
		}
	}

	public static IModel getMissingModel() { return ModelLoader.VanillaModelWrapper.MISSING; }

	/** Drops the loaded models and tells each custom loader that resources were reloaded. */
	public static void clearModelCache(IResourceManager manager)
	{
		cache.clear();
		for (ICustomModelLoader loader : loaders) loader.func_110549_a(manager);
	}
}
