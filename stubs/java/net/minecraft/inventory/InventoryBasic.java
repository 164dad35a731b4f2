// Stand-in for Minecraft 1.12.2's InventoryBasic: a fixed number of slots.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

/**
 * Holds a fixed list of slots like the game's InventoryBasic, but keeps no change listeners, so
 * markDirty reaches no one here.
 */
public class InventoryBasic implements IInventory
{
	private final String inventoryTitle;
	private final boolean hasCustomName;
	private final NonNullList<ItemStack> inventoryContents;

	public InventoryBasic(String title, boolean customName, int slotCount)
	{
		inventoryTitle = title;
		hasCustomName = customName;
		inventoryContents = NonNullList.func_191197_a(slotCount, ItemStack.field_190927_a);
	}

	@Override
	public ItemStack func_70301_a(int index) { return index >= 0 && index < inventoryContents.size() ? inventoryContents.get(index) : ItemStack.field_190927_a; }

	@Override
	public ItemStack func_70298_a(int index, int count)
	{
		ItemStack stack = index >= 0 && index < inventoryContents.size() && !inventoryContents.get(index).func_190926_b() && count > 0 ? inventoryContents.get(index).func_77979_a(count) : ItemStack.field_190927_a;
		if (!stack.func_190926_b()) func_70296_d();
		return stack;
	}

	@Override
	public ItemStack func_70304_b(int index)
	{
		// An index outside the slots gives the empty stack here, where the game's InventoryBasic
		// reads the list directly and throws.
		ItemStack stack = func_70301_a(index);
		if (stack.func_190926_b()) return ItemStack.field_190927_a;
		inventoryContents.set(index, ItemStack.field_190927_a);
		return stack;
	}

	@Override
	public void func_70299_a(int index, ItemStack stack)
	{
		inventoryContents.set(index, stack);
		if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
		func_70296_d();
	}

	@Override public int func_70302_i_() { return inventoryContents.size(); }

	@Override
	public boolean func_191420_l()
	{
		for (ItemStack stack : inventoryContents) if (!stack.func_190926_b()) return false;
		return true;
	}

	@Override public String func_70005_c_() { return inventoryTitle; }
	@Override public boolean func_145818_k_() { return hasCustomName; }
	@Override public ITextComponent func_145748_c_() { return hasCustomName ? new TextComponentString(inventoryTitle) : new TextComponentTranslation(inventoryTitle); }
	@Override public int func_70297_j_() { return 64; }
	@Override public void func_70296_d() {}
	@Override public boolean func_70300_a(EntityPlayer player) { return true; }
	@Override public void func_174889_b(EntityPlayer player) {}
	@Override public void func_174886_c(EntityPlayer player) {}
	@Override public boolean func_94041_b(int index, ItemStack stack) { return true; }
	@Override public int func_174887_a_(int id) { return 0; }
	@Override public void func_174885_b(int id, int value) {}
	@Override public int func_174890_g() { return 0; }
	@Override public void func_174888_l() { inventoryContents.clear(); }
}
