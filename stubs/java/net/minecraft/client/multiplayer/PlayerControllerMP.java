// Stand-in for Minecraft 1.12.2's PlayerControllerMP: the client's window clicks and screen buttons.
// In single player its packets reach the server's player (serverPlayer) at once, whose container
// does the same and sends its changes back through its listeners. The client's own guess at a
// click runs first, on the inventory it shares with the server player, which is then put back as
// the server's slot sync would put it.
package net.minecraft.client.multiplayer;

import java.util.function.Supplier;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP
{
	/** The server's player this client's packets reach (null until a screen opens). */
	public EntityPlayerMP serverPlayer;

	private Container serverContainer(int windowId)
	{
		Container open = serverPlayer == null ? null : serverPlayer.field_71070_bA;
		return open != null && open.field_75152_c == windowId ? open : null;
	}

	/** sendEnchantPacket: a screen button; the server's container handles it */
	public void func_78756_a(int windowId, int button)
	{
		Container open = serverContainer(windowId);
		if (open == null || serverPlayer.func_175149_v()) return;
		open.func_75140_a(serverPlayer, button);
		open.func_75142_b();
	}

	/** windowClick: the client's guess, then the server's click; if they differ the server sends all its slots */
	public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player)
	{
		ItemStack result = asClient(player.field_71071_by, () -> player.field_71070_bA.func_184996_a(slotId, mouseButton, type, player));
		Container open = serverContainer(windowId);
		if (open != null)
		{
			if (ItemStack.func_77989_b(result, open.func_184996_a(slotId, mouseButton, type, serverPlayer))) open.func_75142_b();
			else serverPlayer.func_71110_a(open, open.func_75138_a());
		}
		return result;
	}

	/** Runs the client's part of an action; the inventory it shares with the server player (and the held stack) is put back after. */
	public static <T> T asClient(InventoryPlayer inventory, Supplier<T> action)
	{
		int size = inventory.func_70302_i_();
		ItemStack[] stacks = new ItemStack[size + 1], copies = new ItemStack[size + 1];
		for (int i = 0; i <= size; i++)
		{
			stacks[i] = i < size ? inventory.func_70301_a(i) : inventory.func_70445_o();
			copies[i] = stacks[i].func_77946_l();
		}
		T result = action.get();
		for (int i = 0; i <= size; i++)
		{
			if (!copies[i].func_190926_b())
			{
				stacks[i].func_190920_e(copies[i].func_190916_E());
				stacks[i].func_77964_b(copies[i].func_77960_j());
				stacks[i].func_77982_d(copies[i].func_77978_p());
			}
			if (i < size) inventory.func_70299_a(i, stacks[i]);
			else inventory.func_70437_b(stacks[i]);
		}
		return result;
	}
}
