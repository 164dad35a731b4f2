/*
 * Reads bed-item data kept in an NBT compound that the implementer supplies through getTag: a
 * mirror flag and three stored item stacks (blanket, pillow and sheet), each under a key the
 * implementer also names. Every getter first checks that the stack is non-empty and that its key
 * is present. If so, it rebuilds the stored stack from its sub-compound. Otherwise it gives false
 * or the empty stack, so callers never handle null. The art queries build on the blanket getter,
 * and the client-only tooltip method chains the has/get pairs to describe each stored part.
 */
package dallelin.multibeds.common.item;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.item.BannerItem;
import net.minecraft.item.DyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.client.Localization;
import dallelin.multibeds.common.misc.EnumSpreadArt;

public interface TagData
{
	/**
	 * Must never return null, because every default method calls into the returned compound
	 * directly.
	 */
	@Nonnull
	CompoundNBT getTag(@Nonnull ItemStack stack);

	/**
	 * Key of the boolean mirror flag; an empty stack or a missing key reads as false.
	 */
	String getMirrorKey();

	String getBlanketKey();

	String getPillowKey();

	String getSheetKey();

	default boolean getMirrored(ItemStack stack)
	{
		if (!stack.func_190926_b())
		{
			CompoundNBT nbtTag = getTag(stack);
			if (nbtTag.func_74764_b(getMirrorKey())) return nbtTag.func_74767_n(getMirrorKey());
		}

		return false;
	}

	/**
	 * Art is stored on the blanket, so this is true only when a blanket is present and its
	 * embroidery artwork is anything other than NONE.
	 */
	default boolean hasArt(final ItemStack stack)
	{
		ItemStack blanket = getBlanket(stack);
		return !blanket.func_190926_b() && ItemEmbroideryThread.getArtwork(blanket) != EnumSpreadArt.NONE;
	}

	/**
	 * Same test as hasArt, but it returns the blanket stack that carries the art, or the empty
	 * stack.
	 */
	default ItemStack getArt(final ItemStack stack)
	{
		ItemStack blanket = getBlanket(stack);
		return !blanket.func_190926_b() && ItemEmbroideryThread.getArtwork(blanket) != EnumSpreadArt.NONE ? blanket : ItemStack.field_190927_a;
	}

	/**
	 * Only checks that the key is present; the stored compound itself is not read here.
	 */
	default boolean hasBlanket(final ItemStack stack)
	{
		return !stack.func_190926_b() && getTag(stack).func_74764_b(getBlanketKey());
	}

	default ItemStack getBlanket(final ItemStack stack)
	{
		if (!stack.func_190926_b())
		{
			CompoundNBT nbtTag = getTag(stack);
			// The stack is rebuilt from the sub-compound on each call, so repeated calls each
			// decode the tag again.
			if (nbtTag.func_74764_b(getBlanketKey())) return ItemStack.func_199557_a(nbtTag.func_74775_l(getBlanketKey()));
		}

		return ItemStack.field_190927_a;
	}

	default boolean hasPillow(final ItemStack stack)
	{
		return !stack.func_190926_b() && getTag(stack).func_74764_b(getPillowKey());
	}

	default ItemStack getPillow(final ItemStack stack)
	{
		if (!stack.func_190926_b())
		{
			CompoundNBT nbtTag = getTag(stack);
			if (nbtTag.func_74764_b(getPillowKey())) return ItemStack.func_199557_a(nbtTag.func_74775_l(getPillowKey()));
		}

		return ItemStack.field_190927_a;
	}

	default boolean hasSheet(final ItemStack stack)
	{
		return !stack.func_190926_b() && getTag(stack).func_74764_b(getSheetKey());
	}

	default ItemStack getSheet(final ItemStack stack)
	{
		if (!stack.func_190926_b())
		{
			CompoundNBT nbtTag = getTag(stack);
			if (nbtTag.func_74764_b(getSheetKey())) return ItemStack.func_199557_a(nbtTag.func_74775_l(getSheetKey()));
		}

		return ItemStack.field_190927_a;
	}

	/**
	 * Appends one formatted line per stored part, in a fixed order: blanket, then art, then
	 * pillow, then sheet.
	 */
	@OnlyIn(Dist.CLIENT)
	default void addInformation(final ItemStack stack, final List<ITextComponent> tooltip)
	{
		if (hasBlanket(stack))
		{
			ItemStack blanket = getBlanket(stack);
			if (blanket.func_77973_b() instanceof ItemBlanket)
			{
				DyeColor color = ((ItemBlanket) blanket.func_77973_b()).getColor(blanket);
				String pattern = ItemBlanket.getPatternName(blanket);

				// A pattern named "plain" in any letter case leaves out the pattern word. A red
				// plain blanket gives "+ <red> <blanket>", while a patterned one puts the
				// localized pattern name between the color and the item name.
				if (pattern.equalsIgnoreCase("plain")) tooltip.add(new StringTextComponent("\u00A77\u00A7o + " + Localization.get("color." + color.func_176762_d()) + " " + Localization.get("item.multibeds.blanket")));
				else tooltip.add(new StringTextComponent("\u00A77\u00A7o + " + Localization.get("color." + color.func_176762_d()) + " " + Localization.get("misc.multibeds.pattern." + pattern) + " " + Localization.get("item.multibeds.blanket")));
			}
			else if (blanket.func_77973_b() instanceof BannerItem) tooltip.add(new StringTextComponent("\u00A77\u00A7o + " + Localization.get(blanket.func_77977_a())));

			// The art line is checked for any stored blanket, whether it is an ItemBlanket, a
			// banner or another item.
			EnumSpreadArt art = ItemEmbroideryThread.getArtwork(blanket);
			if (art != EnumSpreadArt.NONE) tooltip.add(new StringTextComponent("\u00A77\u00A7o * " + Localization.get("misc.multibeds.art") + ": " + Localization.get("misc.multibeds.art." + art.func_176610_l())));
		}

		if (hasPillow(stack))
		{
			ItemStack pillow = getPillow(stack);
			// A stored pillow or sheet adds a line only when its item is an ItemBedCustomization;
			// any other item under the key adds nothing.
			if (pillow.func_77973_b() instanceof ItemBedCustomization)
			{
				DyeColor color = ((ItemBedCustomization) pillow.func_77973_b()).getColor(pillow);

				tooltip.add(new StringTextComponent("\u00A77\u00A7o + " + Localization.get("color." + color.func_176762_d()) + " " + Localization.get("item.multibeds.pillow")));
			}
		}

		if (hasSheet(stack))
		{
			ItemStack sheet = getSheet(stack);
			if (sheet.func_77973_b() instanceof ItemBedCustomization)
			{
				DyeColor color = ((ItemBedCustomization) sheet.func_77973_b()).getColor(sheet);

				tooltip.add(new StringTextComponent("\u00A77\u00A7o + " + Localization.get("color." + color.func_176762_d()) + " " + Localization.get("item.multibeds.sheet")));
			}
		}
	}
}
