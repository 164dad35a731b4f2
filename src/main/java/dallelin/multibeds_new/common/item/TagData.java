/*
 * Reads bed-part data kept in an item stack's tag and turns it into tooltip lines. The data is a
 * mirror flag plus three nested stacks (blanket, pillow, sheet), each stored under a key the
 * implementer names. Implementers supply only getTag and the four key getters, and every default
 * method reads through them. The blanket getter feeds hasArt and getArt, since art is judged from
 * the rebuilt blanket stack. addInformation calls each has-check before its matching getter, then
 * builds one line per part found.
 */
package dallelin.multibeds_new.common.item;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;

public interface TagData
{
	/**
	 * The compound the default methods read from; they call it only after the stack passes the
	 * first test in their condition.
	 */
	@Nonnull
	NBTTagCompound getTag(@Nonnull ItemStack stack);

	/**
	 * These four keys name entries in the tag from getTag: the blanket, pillow and sheet keys hold
	 * compounds a stack is rebuilt from, and the mirror key holds the value getMirrored returns.
	 */
	String getMirrorKey();

	String getBlanketKey();

	String getPillowKey();

	String getSheetKey();

	/**
	 * False when the stack fails the first test or the tag lacks the mirror key, otherwise the
	 * stored value; the assignment inside the condition fetches the tag once and reuses it in the
	 * true branch.
	 */
	default boolean getMirrored(ItemStack stack)
	{
		NBTTagCompound myTag;
		return (!stack.func_190926_b() && (myTag=getTag(stack)).func_74764_b(getMirrorKey())) ? myTag.func_74767_n(getMirrorKey()) : false;
	}

	/**
	 * Art lives on the blanket: with no blanket this is false, otherwise true only when the
	 * blanket's artwork is anything other than NONE.
	 */
	default boolean hasArt(ItemStack stack)
	{
		ItemStack blanket;
		return ((blanket=getBlanket(stack)).func_190926_b() ? false : ItemEmbroideryThread.getArtwork(blanket) != EnumSpreadArt.NONE);
	}

	/**
	 * Returns the rebuilt blanket stack itself when it carries artwork, and the fallback stack
	 * constant otherwise, so this agrees with hasArt for the same stack.
	 */
	default ItemStack getArt(ItemStack stack)
	{
		ItemStack blanket = getBlanket(stack);
		return blanket.func_190926_b() ? ItemStack.field_190927_a : (ItemEmbroideryThread.getArtwork(blanket) != EnumSpreadArt.NONE ? blanket : ItemStack.field_190927_a);
	}

	/**
	 * Checks only that the key is present, not what the stored compound holds.
	 */
	default boolean hasBlanket(ItemStack stack)
	{
		NBTTagCompound myTag;
		return (!stack.func_190926_b() && (myTag=getTag(stack)).func_74764_b(getBlanketKey())) ? true : false;
	}

	/**
	 * A new stack is built from the stored compound on each call, so two calls give two separate
	 * stack objects.
	 */
	default ItemStack getBlanket(ItemStack stack)
	{
		NBTTagCompound myTag;
		return (!stack.func_190926_b() && (myTag=getTag(stack)).func_74764_b(getBlanketKey())) ? new ItemStack(myTag.func_74775_l(getBlanketKey())) : ItemStack.field_190927_a;
	}

	default boolean hasPillow(ItemStack stack)
	{
		NBTTagCompound myTag;
		return (!stack.func_190926_b() && (myTag=getTag(stack)).func_74764_b(getPillowKey())) ? true : false;
	}

	default ItemStack getPillow(ItemStack stack)
	{
		NBTTagCompound myTag;
		return (!stack.func_190926_b() && (myTag=getTag(stack)).func_74764_b(getPillowKey())) ? new ItemStack(myTag.func_74775_l(getPillowKey())) : ItemStack.field_190927_a;
	}

	default boolean hasSheet(ItemStack stack)
	{
		NBTTagCompound myTag;
		return (!stack.func_190926_b() && (myTag=getTag(stack)).func_74764_b(getSheetKey())) ? true : false;
	}

	default ItemStack getSheet(ItemStack stack)
	{
		NBTTagCompound myTag;
		return (!stack.func_190926_b() && (myTag=getTag(stack)).func_74764_b(getSheetKey())) ? new ItemStack(myTag.func_74775_l(getSheetKey())) : ItemStack.field_190927_a;
	}

	/**
	 * Appends up to four lines in order: blanket, artwork, pillow, sheet; a part whose key is
	 * absent is skipped, and a part whose item is not of the expected class adds no line of its
	 * own.
	 */
	@SideOnly(Side.CLIENT)
	default void addInformation(ItemStack stack, List<String> tooltip)
	{
		ItemStack theStack;
		EnumDyeColor colour;

		if (hasBlanket(stack))
		{
			theStack = getBlanket(stack);

			if (theStack.func_77973_b() instanceof ItemBlanket)
			{
				colour = ((ItemBlanket)theStack.func_77973_b()).getColor(theStack);
				String pattern = ItemBlanket.getPatternName(theStack);
				// For a red argyle blanket the line is the localized red colour, the localized
				// argyle pattern name and a space, then the blanket name; a pattern named plain in
				// any case adds nothing between colour and name.
				tooltip.add("\u00a77\u00a7o + " + Localization.get("color."+colour.func_176762_d()) + " " + (pattern.equalsIgnoreCase("plain") ? "" : (Localization.get("misc.multibeds.pattern."+pattern)+" ")) + Localization.get("item.multibeds.blanket.name"));
			}
			else if (theStack.func_77973_b() instanceof ItemBanner)
			{
				// Banners skip the colour and pattern lookup and use a string taken from the stack
				// itself.
				tooltip.add("\u00a77\u00a7o + " + theStack.func_82833_r());
			}

			// Artwork is checked for any blanket item, including one that matched neither branch
			// above, so an art line can appear without a blanket line.
			EnumSpreadArt art = ItemEmbroideryThread.getArtwork(theStack);
			if (art != EnumSpreadArt.NONE) tooltip.add("\u00a77\u00a7o * " + Localization.get("misc.multibeds.art") + ": " + Localization.get("misc.multibeds.art."+art.func_176610_l()));
		}

		if (hasPillow(stack))
		{
			theStack = getPillow(stack);

			// Pillow and sheet each need an ItemBedCustomization item to show a line, and the
			// colour comes from that item's getColor.
			if (theStack.func_77973_b() instanceof ItemBedCustomization)
			{
				colour = ((ItemBedCustomization)theStack.func_77973_b()).getColor(theStack);
				tooltip.add("\u00a77\u00a7o + " + Localization.get("color."+colour.func_176762_d()) + " " + Localization.get("item.multibeds.pillow.name"));
			}
		}

		if (hasSheet(stack))
		{
			theStack = getSheet(stack);

			if (theStack.func_77973_b() instanceof ItemBedCustomization)
			{
				colour = ((ItemBedCustomization)theStack.func_77973_b()).getColor(theStack);
				tooltip.add("\u00a77\u00a7o + " + Localization.get("color."+colour.func_176762_d()) + " " + Localization.get("item.multibeds.sheet.name"));
			}
		}
	}
}
