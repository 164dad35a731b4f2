// Stand-in for Minecraft 1.12.2's EntityPlayerSP: the client's player (in single player it shares the server player's inventory).
// Closing its screen closes the server's container first (the held stack is shared), then the screen.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer
{
	public EntityPlayerSP(World world, String name) { super(world, name); }

	@Override
	public boolean func_175149_v() { return false; }

	/** closeScreen: CPacketCloseWindow, then the held stack is dropped from the cursor and the screen closes */
	@Override
	public void func_71053_j()
	{
		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayerMP server = mc.field_71442_b.serverPlayer;
		if (server != null) server.func_71053_j();
		field_71071_by.func_70437_b(ItemStack.field_190927_a);
		field_71070_bA = null;
		mc.func_147108_a(null);
	}
}
