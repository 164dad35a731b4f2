// Stand-in for Minecraft 1.12.2's EntityPlayer (grown with the members the mod calls).
package net.minecraft.entity.player;

public abstract class EntityPlayer
{
}
