// Stand-in for Minecraft 1.12.2's IResourceManager: the game's resources (here: the classpath's assets/).
package net.minecraft.client.resources;

public interface IResourceManager
{
}
