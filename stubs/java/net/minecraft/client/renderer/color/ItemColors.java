// Stand-in for Minecraft 1.12.2's ItemColors: the tint of an item's model layer (-1, untinted, unless a handler is registered).
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public class ItemColors
{
	/** colorMultiplier */
	public int func_186728_a(ItemStack stack, int tintIndex) { return -1; }
}
