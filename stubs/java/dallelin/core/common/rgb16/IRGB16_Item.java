// Stand-in for the maker's core library (dallelin.core, not available here): an item coloured by
// an RGB16 index (4 bits each of red, green and blue: 0x000 to 0xFFF), with dyeing rules.
package dallelin.core.common.rgb16;

import net.minecraft.item.ItemStack;

public interface IRGB16_Item
{
	short getRGB16(ItemStack stack);
	boolean setRGB16(ItemStack stack, short rgbIndex);
	/** The index a new stack starts with. */
	short getStartingIndex(ItemStack stack);
	boolean enableDyeRecipe(ItemStack stack);
	boolean dyeUseChance(ItemStack stack);
	/** The chance (0 to 1) that a dye is used up when it colours the result. */
	double getDyeUseChance(ItemStack result, ItemStack dye, int dyeCounter);
}
