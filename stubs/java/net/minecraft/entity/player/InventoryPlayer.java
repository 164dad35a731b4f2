// Stand-in for Minecraft 1.12.2's InventoryPlayer: 36 main slots (0-8 the hotbar), 4 armour, the
// off hand, the held slot and the stack on the mouse cursor; adding an item fills matching
// stacks, then empty slots, as the game does.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.inventory.IInventory;

/**
 * Stores and adds stacks as the game's InventoryPlayer does, but without its side effects: an
 * added stack gets no pick-up animation, and a failing add is not wrapped in a crash report.
 */
public class InventoryPlayer implements IInventory
{
	/** mainInventory */
	public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
	/** armorInventory */
	public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
	/** offHandInventory */
	public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
	private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
	/** currentItem */
	public int field_70461_c;
	/** player */
	public EntityPlayer field_70458_d;
	private ItemStack itemStack = ItemStack.field_190927_a;

	public InventoryPlayer(EntityPlayer player) { field_70458_d = player; }

	/** getCurrentItem */
	public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }
	/** getItemStack: the stack on the mouse cursor */
	public ItemStack func_70445_o() { return itemStack; }
	/** setItemStack */
	public void func_70437_b(ItemStack stack) { itemStack = stack; }

	/** getFirstEmptyStack */
	public int func_70447_i()
	{
		for (int i = 0; i < field_70462_a.size(); ++i) if (field_70462_a.get(i).func_190926_b()) return i;
		return -1;
	}

	private boolean canMergeStacks(ItemStack a, ItemStack b)
	{
		return !a.func_190926_b() && a.func_77973_b() == b.func_77973_b() && (!a.func_77981_g() || a.func_77960_j() == b.func_77960_j()) && ItemStack.func_77970_a(a, b) && a.func_77985_e() && a.func_190916_E() < a.func_77976_d() && a.func_190916_E() < func_70297_j_();
	}

	/** storeItemStack: the slot a stack can be added onto, or -1 */
	public int func_70432_d(ItemStack stack)
	{
		if (canMergeStacks(func_70301_a(field_70461_c), stack)) return field_70461_c;
		if (canMergeStacks(func_70301_a(40), stack)) return 40;
		for (int i = 0; i < field_70462_a.size(); ++i) if (canMergeStacks(field_70462_a.get(i), stack)) return i;
		return -1;
	}

	private int addResource(int slot, ItemStack stack)
	{
		int count = stack.func_190916_E();
		ItemStack inSlot = func_70301_a(slot);
		if (inSlot.func_190926_b())
		{
			inSlot = stack.func_77946_l();
			inSlot.func_190920_e(0);
			func_70299_a(slot, inSlot);
		}
		int moved = Math.min(count, Math.min(inSlot.func_77976_d() - inSlot.func_190916_E(), func_70297_j_() - inSlot.func_190916_E()));
		if (moved == 0) return count;
		inSlot.func_190917_f(moved);
		return count - moved;
	}

	private int storePartialItemStack(ItemStack stack)
	{
		int slot = func_70432_d(stack);
		if (slot == -1) slot = func_70447_i();
		return slot == -1 ? stack.func_190916_E() : addResource(slot, stack);
	}

	/** addItemStackToInventory: what fits goes in and leaves the stack; true if any did */
	public boolean func_70441_a(ItemStack stack) { return add(-1, stack); }

	/** add */
	public boolean func_191971_c(int slot, ItemStack stack) { return add(slot, stack); }

	private boolean add(int slot, ItemStack stack)
	{
		if (stack.func_190926_b()) return false;
		if (stack.func_77951_h())
		{
			if (slot == -1) slot = func_70447_i();
			if (slot >= 0)
			{
				field_70462_a.set(slot, stack.func_77946_l());
				stack.func_190920_e(0);
				return true;
			}
			if (field_70458_d.field_71075_bZ.field_75098_d)
			{
				stack.func_190920_e(0);
				return true;
			}
			return false;
		}
		int before;
		do
		{
			before = stack.func_190916_E();
			stack.func_190920_e(slot == -1 ? storePartialItemStack(stack) : addResource(slot, stack));
		}
		while (!stack.func_190926_b() && stack.func_190916_E() < before);
		if (stack.func_190916_E() == before && field_70458_d.field_71075_bZ.field_75098_d)
		{
			stack.func_190920_e(0);
			return true;
		}
		return stack.func_190916_E() < before;
	}

	/** placeItemBackInInventory: into the inventory, the rest dropped at the player (server only) */
	public void func_191975_a(World world, ItemStack stack)
	{
		if (world.field_72995_K) return;
		while (!stack.func_190926_b())
		{
			int slot = func_70432_d(stack);
			if (slot == -1) slot = func_70447_i();
			if (slot == -1)
			{
				field_70458_d.func_71019_a(stack, false);
				break;
			}
			// The game's InventoryPlayer sends the changed slot to the client after each
			// successful add here; this stub sends nothing.
			add(slot, stack.func_77979_a(stack.func_77976_d() - func_70301_a(slot).func_190916_E()));
		}
	}

	private NonNullList<ItemStack> listFor(int[] index)
	{
		for (NonNullList<ItemStack> list : allInventories)
		{
			if (index[0] < list.size()) return list;
			index[0] -= list.size();
		}
		return null;
	}

	@Override
	public ItemStack func_70301_a(int index)
	{
		int[] at = { index };
		// A negative index gives the empty stack here, while the game's InventoryPlayer passes it
		// to the list, which throws.
		NonNullList<ItemStack> list = index < 0 ? null : listFor(at);
		return list == null ? ItemStack.field_190927_a : list.get(at[0]);
	}

	@Override
	public void func_70299_a(int index, ItemStack stack)
	{
		int[] at = { index };
		NonNullList<ItemStack> list = listFor(at);
		if (list != null) list.set(at[0], stack);
	}

	@Override
	public ItemStack func_70298_a(int index, int count)
	{
		ItemStack stack = func_70301_a(index);
		return stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77979_a(count);
	}

	@Override
	public ItemStack func_70304_b(int index)
	{
		ItemStack stack = func_70301_a(index);
		if (!stack.func_190926_b()) func_70299_a(index, ItemStack.field_190927_a);
		return stack;
	}

	@Override public int func_70302_i_() { return field_70462_a.size() + field_70460_b.size() + field_184439_c.size(); }

	@Override
	public boolean func_191420_l()
	{
		for (NonNullList<ItemStack> list : allInventories) for (ItemStack stack : list) if (!stack.func_190926_b()) return false;
		return true;
	}

	@Override public int func_70297_j_() { return 64; }
	/**
	 * Does nothing here, while the game's InventoryPlayer counts each call in a change counter.
	 */
	@Override public void func_70296_d() {}
	/**
	 * Ignores the player given and checks only that the owner is alive; the game's InventoryPlayer
	 * also needs that player within 8 blocks.
	 */
	@Override public boolean func_70300_a(EntityPlayer player) { return !field_70458_d.field_70128_L; }
	@Override public void func_174889_b(EntityPlayer player) {}
	@Override public void func_174886_c(EntityPlayer player) {}
	@Override public boolean func_94041_b(int index, ItemStack stack) { return true; }
	@Override public int func_174887_a_(int id) { return 0; }
	@Override public void func_174885_b(int id, int value) {}
	@Override public int func_174890_g() { return 0; }
	@Override public void func_174888_l() { for (NonNullList<ItemStack> list : allInventories) list.clear(); }
	@Override public String func_70005_c_() { return "container.inventory"; }
	@Override public boolean func_145818_k_() { return false; }
	@Override public ITextComponent func_145748_c_() { return new TextComponentTranslation(func_70005_c_()); }
}
