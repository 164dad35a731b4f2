// Stand-in for Minecraft 1.12.2's Container: slots over inventories, change tracking sent to
// listeners, shift-click merging, giving back items when closed, and clicks on slots (pick-up and
// quick move; dragging across slots, number keys, throwing and double clicks are left out).
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

/**
 * Differs from the game's Container in three ways: a button other than 0 acts as a right click, a
 * merge click never takes items back from an overfilled slot, and a living player who has
 * disconnected keeps the items when the container is cleared.
 */
public abstract class Container
{
	/** inventoryItemStacks: what the listeners were last sent */
	public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
	/** inventorySlots */
	public List<Slot> field_75151_b = new ArrayList<>();
	/** windowId */
	public int field_75152_c;
	/** listeners */
	protected List<IContainerListener> field_75149_d = new ArrayList<>();

	/** addSlotToContainer */
	protected Slot func_75146_a(Slot slot)
	{
		slot.field_75222_d = field_75151_b.size();
		field_75151_b.add(slot);
		field_75153_a.add(ItemStack.field_190927_a);
		return slot;
	}

	/** addListener */
	public void func_75132_a(IContainerListener listener)
	{
		if (field_75149_d.contains(listener)) throw new IllegalArgumentException("Listener already listening");
		field_75149_d.add(listener);
		listener.func_71110_a(this, func_75138_a());
		func_75142_b();
	}

	/** removeListener */
	public void func_82847_b(IContainerListener listener) { field_75149_d.remove(listener); }

	/** getInventory */
	public NonNullList<ItemStack> func_75138_a()
	{
		NonNullList<ItemStack> list = NonNullList.func_191196_a();
		for (Slot slot : field_75151_b) list.add(slot.func_75211_c());
		return list;
	}

	/** detectAndSendChanges */
	public void func_75142_b()
	{
		for (int i = 0; i < field_75151_b.size(); ++i)
		{
			ItemStack stack = field_75151_b.get(i).func_75211_c();
			if (!ItemStack.func_77989_b(field_75153_a.get(i), stack))
			{
				ItemStack copy = stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77946_l();
				field_75153_a.set(i, copy);
				for (IContainerListener listener : field_75149_d) listener.func_71111_a(this, i, copy);
			}
		}
	}

	/** enchantItem: a button pressed in the screen */
	public boolean func_75140_a(EntityPlayer player, int id) { return false; }
	/** getSlot */
	public Slot func_75139_a(int id) { return field_75151_b.get(id); }

	/** getSlotFromInventory */
	public Slot func_75147_a(IInventory inventory, int slotIn)
	{
		for (Slot slot : field_75151_b) if (slot.func_75217_a(inventory, slotIn)) return slot;
		return null;
	}

	/** transferStackInSlot */
	public ItemStack func_82846_b(EntityPlayer player, int index) { Slot slot = field_75151_b.get(index); return slot != null ? slot.func_75211_c() : ItemStack.field_190927_a; }

	/** slotClick: a pick-up (left: all, right: one or half) or a quick move; slot -999 drops the held stack */
	public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player)
	{
		InventoryPlayer inventory = player.field_71071_by;
		ItemStack held = inventory.func_70445_o();
		if (clickType == ClickType.QUICK_MOVE && slotId >= 0)
		{
			Slot slot = field_75151_b.get(slotId);
			ItemStack result = ItemStack.field_190927_a;
			if (!slot.func_82869_a(player)) return result;
			for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), moved); moved = func_82846_b(player, slotId)) result = moved.func_77946_l();
			return result;
		}
		if (clickType != ClickType.PICKUP) return ItemStack.field_190927_a;
		if (slotId == -999 && !held.func_190926_b())
		{
			// For example, dragType 2 over slot -999 drops one item from a held stack of 5 and
			// leaves 4 held; the game's Container does nothing for that button.
			player.func_71019_a(dragType == 0 ? held : held.func_77979_a(1), true);
			if (dragType == 0) inventory.func_70437_b(ItemStack.field_190927_a);
		}
		if (slotId < 0) return ItemStack.field_190927_a;

		Slot slot = field_75151_b.get(slotId);
		ItemStack inSlot = slot.func_75211_c(), result = inSlot.func_77946_l();
		boolean same = !held.func_190926_b() && !inSlot.func_190926_b() && held.func_77973_b() == inSlot.func_77973_b() && held.func_77960_j() == inSlot.func_77960_j() && ItemStack.func_77970_a(held, inSlot);
		if (inSlot.func_190926_b())
		{
			if (!held.func_190926_b() && slot.func_75214_a(held)) slot.func_75215_d(held.func_77979_a(Math.min(dragType == 0 ? held.func_190916_E() : 1, slot.func_178170_b(held))));
		}
		else if (slot.func_82869_a(player))
		{
			if (held.func_190926_b())
			{
				inventory.func_70437_b(slot.func_75209_a(dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2));
				if (inSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
				slot.func_190901_a(player, inventory.func_70445_o());
			}
			else if (slot.func_75214_a(held))
			{
				int room = Math.min(slot.func_178170_b(held), held.func_77976_d()) - inSlot.func_190916_E();
				// For example, a slot holding 70 with a limit of 64 gives room -6, so nothing
				// moves; the game's Container would move 6 back to the held stack.
				if (same) { int amount = Math.min(dragType == 0 ? held.func_190916_E() : 1, room); if (amount > 0) { held.func_190918_g(amount); inSlot.func_190917_f(amount); } }
				else if (held.func_190916_E() <= slot.func_178170_b(held)) { slot.func_75215_d(held); inventory.func_70437_b(inSlot); }
			}
			else if (same && held.func_77976_d() > 1 && inSlot.func_190916_E() + held.func_190916_E() <= held.func_77976_d())
			{
				held.func_190917_f(inSlot.func_190916_E());
				slot.func_75209_a(inSlot.func_190916_E());
				if (inSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
				slot.func_190901_a(player, held);
			}
		}
		slot.func_75218_e();
		return result;
	}

	/** onContainerClosed */
	public void func_75134_a(EntityPlayer player)
	{
		InventoryPlayer inventory = player.field_71071_by;
		if (!inventory.func_70445_o().func_190926_b())
		{
			player.func_71019_a(inventory.func_70445_o(), false);
			inventory.func_70437_b(ItemStack.field_190927_a);
		}
	}

	/** clearContainer: the items go back to the player (on the server) */
	protected void func_193327_a(EntityPlayer player, World world, IInventory inventory)
	{
		// For example, a living player who has disconnected gets each stack put back into their
		// inventory here, where the game's Container drops it.
		if (!player.func_70089_S())
		{
			for (int j = 0; j < inventory.func_70302_i_(); ++j) player.func_71019_a(inventory.func_70304_b(j), false);
		}
		else
		{
			for (int i = 0; i < inventory.func_70302_i_(); ++i) if (player instanceof EntityPlayerMP) player.field_71071_by.func_191975_a(world, inventory.func_70304_b(i));
		}
	}

	/** onCraftMatrixChanged */
	public void func_75130_a(IInventory inventory) { func_75142_b(); }
	/** putStackInSlot */
	public void func_75141_a(int slotID, ItemStack stack) { func_75139_a(slotID).func_75215_d(stack); }
	/** updateProgressBar */
	public void func_75137_b(int id, int data) {}
	/** canInteractWith */
	public abstract boolean func_75145_c(EntityPlayer player);

	/** mergeItemStack: first onto matching stacks, then into the first empty slot the item may go in */
	protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection)
	{
		boolean merged = false;
		int i = reverseDirection ? endIndex - 1 : startIndex;

		if (stack.func_77985_e())
		{
			while (!stack.func_190926_b() && (reverseDirection ? i >= startIndex : i < endIndex))
			{
				Slot slot = field_75151_b.get(i);
				ItemStack inSlot = slot.func_75211_c();
				if (!inSlot.func_190926_b() && inSlot.func_77973_b() == stack.func_77973_b() && (!stack.func_77981_g() || stack.func_77960_j() == inSlot.func_77960_j()) && ItemStack.func_77970_a(stack, inSlot))
				{
					int total = inSlot.func_190916_E() + stack.func_190916_E();
					int maxSize = Math.min(slot.func_75219_a(), stack.func_77976_d());
					if (total <= maxSize)
					{
						stack.func_190920_e(0);
						inSlot.func_190920_e(total);
						slot.func_75218_e();
						merged = true;
					}
					else if (inSlot.func_190916_E() < maxSize)
					{
						stack.func_190918_g(maxSize - inSlot.func_190916_E());
						inSlot.func_190920_e(maxSize);
						slot.func_75218_e();
						merged = true;
					}
				}
				i += reverseDirection ? -1 : 1;
			}
		}

		if (!stack.func_190926_b())
		{
			i = reverseDirection ? endIndex - 1 : startIndex;
			while (reverseDirection ? i >= startIndex : i < endIndex)
			{
				Slot slot = field_75151_b.get(i);
				if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack))
				{
					slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_75219_a())));
					slot.func_75218_e();
					merged = true;
					break;
				}
				i += reverseDirection ? -1 : 1;
			}
		}

		return merged;
	}
}
