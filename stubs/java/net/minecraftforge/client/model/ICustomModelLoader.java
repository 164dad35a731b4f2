// Stand-in for Forge 1.12.2's ICustomModelLoader: a loader that claims some model locations.
package net.minecraftforge.client.model;

import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;

public interface ICustomModelLoader extends IResourceManagerReloadListener
{
	boolean accepts(ResourceLocation modelLocation);

	IModel loadModel(ResourceLocation modelLocation) throws Exception;
}
