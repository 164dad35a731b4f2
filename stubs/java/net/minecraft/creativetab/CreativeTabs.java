// Stand-in for Minecraft 1.12.2's CreativeTabs: a tab lists the sub-items of every registered item that shows in it.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class CreativeTabs
{
	/** CREATIVE_TAB_ARRAY: every tab made, in order */
	public static final List<CreativeTabs> field_78032_a = new ArrayList<>();
	/** SEARCH: lists every item's sub-items */
	public static final CreativeTabs field_78027_g = new CreativeTabs("search")
	{
		@Override
		public ItemStack func_78016_d() { return ItemStack.field_190927_a; }
	};

	private final String tabLabel;
	private ItemStack iconItemStack = ItemStack.field_190927_a;

	public CreativeTabs(String label)
	{
		tabLabel = label;
		field_78032_a.add(this);
	}

	/** getTabLabel */
	public String func_78013_b() { return tabLabel; }
	/** getTranslatedTabLabel */
	public String func_78024_c() { return "itemGroup." + tabLabel; }

	/** getIconItemStack */
	public ItemStack func_151244_d()
	{
		if (iconItemStack.func_190926_b()) iconItemStack = func_78016_d();
		return iconItemStack;
	}

	/** getTabIconItem */
	public abstract ItemStack func_78016_d();

	/** displayAllRelevantItems */
	public void func_78018_a(NonNullList<ItemStack> items)
	{
		for (Item item : ForgeRegistries.ITEMS) item.func_150895_a(this, items);
	}
}
