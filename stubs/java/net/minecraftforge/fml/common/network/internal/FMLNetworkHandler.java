// Stand-in for Forge 1.12.2's FMLNetworkHandler.openGui: on the server the mod's GUI handler gives
// the container, which becomes the server player's open container with a new window id and the
// player as its listener. (Showing the client screen is the GUI stand-in's part.)
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class FMLNetworkHandler
{
	public static void openGui(EntityPlayer player, Object mod, int modGuiId, World world, int x, int y, int z)
	{
		IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
		if (handler == null) return;

		if (player instanceof EntityPlayerMP)
		{
			EntityPlayerMP playerMP = (EntityPlayerMP) player;
			Object element = handler.getServerGuiElement(modGuiId, player, world, x, y, z);
			if (element instanceof Container)
			{
				playerMP.func_71117_bO();
				playerMP.func_71053_j();
				Container container = (Container) element;
				container.field_75152_c = playerMP.field_71139_cq;
				playerMP.field_71070_bA = container;
				container.func_75132_a(playerMP);
			}
		}
	}
}
