// Stand-in for Forge 1.12.2's OreDictionary: ore names and the stacks registered under them
// (a stack with WILDCARD_VALUE damage stands for every damage).
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class OreDictionary
{
	public static final int WILDCARD_VALUE = Short.MAX_VALUE;

	private static final Map<String, NonNullList<ItemStack>> ores = new LinkedHashMap<>();

	public static void registerOre(String name, Item item) { registerOre(name, new ItemStack(item, 1, WILDCARD_VALUE)); }
	public static void registerOre(String name, Block block) { registerOre(name, new ItemStack(block, 1, WILDCARD_VALUE)); }

	public static void registerOre(String name, ItemStack ore)
	{
		if (name == null || name.isEmpty() || ore.func_190926_b()) throw new IllegalArgumentException("Tried to register an invalid ore: " + name + " " + ore);
		entry(name).add(ore.func_77946_l());
	}

	private static NonNullList<ItemStack> entry(String name) { return ores.computeIfAbsent(name, key -> NonNullList.func_191196_a()); }

	/** The stacks under the name (an empty list for an unknown name). */
	public static NonNullList<ItemStack> getOres(String name) { return getOres(name, true); }

	public static NonNullList<ItemStack> getOres(String name, boolean alwaysCreateEntry)
	{
		if (alwaysCreateEntry) return entry(name);
		NonNullList<ItemStack> list = ores.get(name);
		return list == null ? NonNullList.func_191196_a() : list;
	}

	public static boolean doesOreNameExist(String name) { return ores.containsKey(name); }
	public static String[] getOreNames() { return ores.keySet().toArray(new String[0]); }
	public static int getOreID(String name) { entry(name); return new ArrayList<>(ores.keySet()).indexOf(name); }
	public static String getOreName(int id) { List<String> names = new ArrayList<>(ores.keySet()); return id >= 0 && id < names.size() ? names.get(id) : "Unknown"; }

	/** The ids of every ore name the stack matches. */
	public static int[] getOreIDs(ItemStack stack)
	{
		if (stack.func_190926_b()) throw new IllegalArgumentException("Stack can not be invalid!");
		List<Integer> ids = new ArrayList<>();
		int id = 0;
		for (NonNullList<ItemStack> list : ores.values())
		{
			for (ItemStack ore : list) if (itemMatches(ore, stack, false)) { ids.add(id); break; }
			id++;
		}
		int[] result = new int[ids.size()];
		for (int i = 0; i < result.length; i++) result[i] = ids.get(i);
		return result;
	}

	/** Same item, and the same damage unless the target's is the wildcard (not strict). */
	public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict)
	{
		if (input.func_190926_b() != target.func_190926_b()) return false;
		return target.func_77973_b() == input.func_77973_b() && ((target.func_77960_j() == WILDCARD_VALUE && !strict) || target.func_77960_j() == input.func_77960_j());
	}

	public static boolean containsMatch(boolean strict, List<ItemStack> inputs, ItemStack... targets)
	{
		for (ItemStack input : inputs) for (ItemStack target : targets) if (itemMatches(target, input, strict)) return true;
		return false;
	}

	/** Every ore name with its stacks, in registration order (read only). */
	public static Map<String, NonNullList<ItemStack>> getAll() { return Collections.unmodifiableMap(ores); }
}
