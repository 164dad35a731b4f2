// Stand-in for Minecraft 1.12.2's ShapelessRecipes: each ingredient takes one stack, anywhere in the grid.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapelessRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe
{
	/** group */
	private final String field_194138_c;
	/** recipeOutput */
	private final ItemStack field_77580_a;
	/** recipeItems */
	public final NonNullList<Ingredient> field_77579_b;

	public ShapelessRecipes(String group, ItemStack output, NonNullList<Ingredient> ingredients)
	{
		field_194138_c = group;
		field_77580_a = output;
		field_77579_b = ingredients;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world)
	{
		List<Ingredient> left = new ArrayList<>(field_77579_b);
		for (int index = 0; index < inv.func_70302_i_(); index++)
		{
			ItemStack stack = inv.func_70301_a(index);
			if (stack.func_190926_b()) continue;
			Ingredient taker = null;
			// Each stack goes to the first ingredient that accepts it, while the game searches for
			// a full matching, so overlapping ingredients it accepts can fail here.
			for (Ingredient ingredient : left) if (ingredient.apply(stack)) { taker = ingredient; break; }
			if (taker == null) return false;
			left.remove(taker);
		}
		return left.isEmpty();
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) { return field_77580_a.func_77946_l(); }

	@Override
	public boolean func_194133_a(int width, int height) { return width * height >= field_77579_b.size(); }
}
