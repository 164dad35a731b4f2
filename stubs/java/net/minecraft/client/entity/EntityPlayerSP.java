// Stand-in for Minecraft 1.12.2's EntityPlayerSP: the client's player (in single player it shares the server player's inventory).
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer
{
	public EntityPlayerSP(World world, String name) { super(world, name); }

	@Override
	public boolean func_175149_v() { return false; }
}
