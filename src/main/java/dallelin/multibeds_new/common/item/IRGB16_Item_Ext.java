/*
 * Supplies default RGB16 behaviour that stores the colour in item tags through the shared helper
 * and turns off dye recipes.
 */
package dallelin.multibeds_new.common.item;

import net.minecraft.item.ItemStack;

import dallelin.core.common.rgb16.IRGB16_Item;
import dallelin.core.common.rgb16.RGB16StackHelper;

public interface IRGB16_Item_Ext extends IRGB16_Item
{
	@Override
	default short getRGB16(ItemStack stack)
	{
		return RGB16StackHelper.readColorTag(stack);
	}

	@Override
	default boolean setRGB16(ItemStack stack, short rgbIndex)
	{
		return RGB16StackHelper.writeColorTags(stack, rgbIndex);
	}

	@Override
	default short getStartingIndex(ItemStack stack)
	{
		return 0xFFF;
	}

	@Override
	default boolean enableDyeRecipe(ItemStack stack)
	{
		return false;
	}

	@Override
	default boolean dyeUseChance(ItemStack stack)
	{
		return false;
	}

	/**
	 * The full chance is returned, though dyeUseChance already says no chance is used.
	 */
	@Override
	default double getDyeUseChance(ItemStack result, ItemStack dye, int dyeCounter)
	{
		return 1D;
	}
}
