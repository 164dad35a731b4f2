package dallelin.multibeds.common.item;

import net.minecraft.item.Item;

/**
 * The old bed item; its metadata is the variant: 0 baffle, 1 earthbed, 2 cloudbed, 3 to 18 the
 * dye colour spreads, 19 to 274 the spreads with art.
 */
public class ItemMultiBed extends Item
{
	public ItemMultiBed()
	{
		this.func_77627_a(true);
	}
}
