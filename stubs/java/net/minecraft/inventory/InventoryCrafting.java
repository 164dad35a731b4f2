// Stand-in for Minecraft 1.12.2's InventoryCrafting: the crafting grid; a change tells its container.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting extends InventoryBasic
{
	/** eventHandler (none for a grid outside a screen) */
	private final Container field_70465_c;

	public InventoryCrafting(Container eventHandler, int width, int height)
	{
		super("container.crafting", false, width * height);
		field_70465_c = eventHandler;
	}

	@Override
	public void func_70299_a(int index, ItemStack stack)
	{
		super.func_70299_a(index, stack);
		if (field_70465_c != null) field_70465_c.func_75130_a(this);
	}
}
