// Stand-in for the maker's core library (dallelin.core, not available here): which dye a stack is, by the ore dictionary.
package dallelin.core.common;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class DyeHelper
{
	public static boolean isDye(ItemStack stack) { return !getDyeName(stack).isEmpty(); }

	/** The stack's dye ore name, one of Function.dyeNamesWB, or "" when it is no dye. */
	public static String getDyeName(ItemStack stack)
	{
		if (stack.func_190926_b()) return "";
		for (String name : Function.dyeNamesWB)
			for (ItemStack ore : OreDictionary.getOres(name, false))
				if (OreDictionary.itemMatches(ore, stack, false)) return name;
		return "";
	}
}
