/*
 * Forge model loader that answers only for multibeds locations whose path ends in builtin/bed or
 * builtin/ladder, returning the unbaked bed or ladder model. Its resource-reload callback clears
 * both the part cache and RenderArtOnBed's cache.
 */
package dallelin.multibeds_new.client.model;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ICustomModelLoader;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.multibeds_new.client.render.RenderArtOnBed;

@SideOnly(Side.CLIENT)
public class CustomModelLoader implements ICustomModelLoader
{
	public static final CustomModelLoader INSTANCE = new CustomModelLoader();

	@Override
	public void func_110549_a(IResourceManager resourceManager)
	{
		CacheBuilder.rebuildCache();
		RenderArtOnBed.rebuildCache();
	}

	@Override
	public boolean accepts(ResourceLocation location)
	{
		return location.func_110624_b().equals("multibeds") && (location.func_110623_a().endsWith("builtin/bed") || location.func_110623_a().endsWith("builtin/ladder"));
	}

	@Override
	public IModel loadModel(ResourceLocation location)
	{
		// The tests match accepts, so the missing model is only returned for a location accepts
		// would reject.
		if (location.func_110623_a().endsWith("builtin/bed")) return new ModelBed.Unbaked();
		else if (location.func_110623_a().endsWith("builtin/ladder")) return new ModelLadder.Unbaked();

		return ModelLoaderRegistry.getMissingModel();
	}
}
