// Stand-in for the maker's core library (dallelin.core, not available here): a creative tab whose icon is set after its items exist.
package dallelin.core.common;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class MyCreativeTab extends CreativeTabs
{
	private ItemStack icon = ItemStack.field_190927_a;

	public MyCreativeTab(String label) { super(label); }

	public void setIcon(ItemStack stack) { icon = stack; }

	@Override
	public ItemStack func_78016_d() { return icon; }
}
