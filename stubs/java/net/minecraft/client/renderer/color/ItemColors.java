// Stand-in for Minecraft 1.12.2's ItemColors: the tint of an item's model layer (-1, untinted, unless a handler is registered).
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemColors
{
	private final Map<Item, IItemColor> handlers = new HashMap<>();

	/** registerItemColorHandler */
	public void func_186730_a(IItemColor handler, Item... items)
	{
		for (Item item : items) handlers.put(item, handler);
	}

	/** colorMultiplier */
	public int func_186728_a(ItemStack stack, int tintIndex)
	{
		IItemColor handler = handlers.get(stack.func_77973_b());
		return handler == null ? -1 : handler.func_186726_a(stack, tintIndex);
	}
}
