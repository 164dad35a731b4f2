// Stand-in for Forge 1.12.2's FMLNetworkHandler.openGui: on the server the mod's GUI handler gives
// the container, which becomes the server player's open container with a new window id and the
// player as its listener. In single player the OpenGui message reaches the client at once: the
// handler's client screen is shown for the client player and its container takes the window id.
// Called on the client, the client screen is shown directly (no container on the server).
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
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
				openOnClient(playerMP, handler, modGuiId, x, y, z, container.field_75152_c);
				playerMP.field_71070_bA = container;
				container.func_75132_a(playerMP);
			}
		}
		else if (world.field_72995_K)
		{
			Object screen = handler.getClientGuiElement(modGuiId, player, world, x, y, z);
			Minecraft.func_71410_x().func_147108_a(screen instanceof GuiScreen ? (GuiScreen) screen : null);
		}
	}

	/** The OpenGui message on the client: the client player (the one of the server player's name in the client world) gets the screen; its held items are the server's again after. */
	private static void openOnClient(EntityPlayerMP server, IGuiHandler handler, int modGuiId, int x, int y, int z, int windowId)
	{
		World world = server.field_70170_p.getClientWorld();
		if (world == null) return;
		for (EntityPlayer client : world.field_73010_i)
		{
			if (!(client instanceof EntityPlayerSP) || !client.func_70005_c_().equals(server.func_70005_c_())) continue;
			Minecraft mc = Minecraft.func_71410_x();
			mc.field_71439_g = (EntityPlayerSP) client;
			mc.field_71441_e = world;
			mc.field_71442_b.serverPlayer = server;
			PlayerControllerMP.asClient(client.field_71071_by, () -> {
				Object screen = handler.getClientGuiElement(modGuiId, client, world, x, y, z);
				mc.func_147108_a(screen instanceof GuiScreen ? (GuiScreen) screen : null);
				return screen;
			});
			if (client.field_71070_bA != null) client.field_71070_bA.field_75152_c = windowId;
			return;
		}
	}
}
