/*
 * Adds string to an embroidery thread spool: each string in the grid lowers the spool's damage by
 * 3. A match needs exactly one spool, at least one string and no other item. The spool also needs
 * enough damage that every string is used in full. The result is a one-item copy of the spool with
 * reduced damage. isValid decides which stacks count, accepting the thread item or anything equal
 * to an entry of the "string" ore list.
 */
package dallelin.multibeds_new.common.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import dallelin.core.common.Function;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;

public class RecipeSpool extends ShapelessRecipes
{
	public RecipeSpool()
	{
		super("multibeds:spool", new ItemStack(Values.itemEmbroideryThread), NonNullList.func_191197_a(1, Ingredient.func_193369_a(new ItemStack(Values.itemEmbroideryThread))));
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world)
	{
		int string_count = 0;
		ItemStack spool = ItemStack.field_190927_a;

		for (int index = 0; index < inv.func_70302_i_(); index++)
		{
			ItemStack invStack = inv.func_70301_a(index);
			if (isValid(invStack))
			{
				if (invStack.func_77973_b() instanceof ItemEmbroideryThread)
				{
					// A second spool anywhere in the grid fails the match.
					if (!spool.func_190926_b()) return false;
					spool = invStack.func_77946_l();
				}
				else
				{
					string_count++;
				}

			}
			else
			{
				// Any non-empty stack that is neither a spool nor a string fails the match.
				if (!invStack.func_190926_b()) return false;
			}

		}

		// At least one string, and every string must be usable in full. Damage 7 accepts two
		// strings (7 - 6 = 1) but not three (7 - 9 < 0).
		return !spool.func_190926_b() && string_count > 0 && spool.func_77952_i() - (3 * string_count) >= 0;
	}

	private boolean isValid(ItemStack stack)
	{
		if (!stack.func_190926_b())
		{
			if (stack.func_77973_b() instanceof ItemEmbroideryThread) return true;

			for (ItemStack entry : Function.getOres("string"))
			{
				if (Function.areItemStacksEqual(entry, stack, true)) return true;
			}

		}
		return false;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		int string_count = 0;
		ItemStack spool = ItemStack.field_190927_a;

		for (int index = 0; index < inv.func_70302_i_(); index++)
		{
			ItemStack invStack = inv.func_70301_a(index);
			if (isValid(invStack))
			{
				if (invStack.func_77973_b() instanceof ItemEmbroideryThread)
				{
					spool = invStack.func_77946_l();
					// The result is a single item even when the spool slot holds a larger stack.
					spool.func_190920_e(1);
				}
				else if (!invStack.func_190926_b())
				{
					string_count++;
				}

			}
		}

		if (!spool.func_190926_b())
		{
			// Example: damage 10 with two strings gives 10 - 6 = 4; the clamp to 0 only matters if
			// this is called without a prior match.
			int damage = spool.func_77952_i() - (3 * string_count);
			spool.func_77964_b(Math.max(0, damage));
		}

		return spool;
	}

	@Override
	public boolean func_194133_a(int width, int height)
	{
		// At least two slots are needed to hold the spool and one string.
		return width * height >= 2;
	}
}
