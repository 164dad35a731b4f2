// Stand-in for Minecraft 1.12.2's IResourceManagerReloadListener: told when resources are reloaded.
package net.minecraft.client.resources;

public interface IResourceManagerReloadListener
{
	/** onResourceManagerReload */
	void func_110549_a(IResourceManager resourceManager);
}
