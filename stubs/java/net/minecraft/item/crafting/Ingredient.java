// Stand-in for Minecraft 1.12.2's Ingredient: the stacks a recipe slot accepts.
package net.minecraft.item.crafting;

import com.google.common.base.Predicate;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class Ingredient implements Predicate<ItemStack>
{
	/** matchingStacks */
	private final ItemStack[] field_193371_b;

	private Ingredient(ItemStack... stacks) { field_193371_b = stacks; }

	/** fromStacks */
	public static Ingredient func_193369_a(ItemStack... stacks) { return new Ingredient(stacks); }

	/** getMatchingStacks */
	public ItemStack[] func_193365_a() { return field_193371_b; }

	/** Same item, and the same metadata unless the ingredient's is the wildcard. */
	@Override
	public boolean apply(ItemStack stack)
	{
		if (stack == null) return false;
		for (ItemStack match : field_193371_b) if (OreDictionary.itemMatches(match, stack, false)) return true;
		return false;
	}
}
