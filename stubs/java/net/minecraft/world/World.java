// Stand-in for Minecraft 1.12.2's World (grown with the members the mod calls).
package net.minecraft.world;

public class World
{
}
