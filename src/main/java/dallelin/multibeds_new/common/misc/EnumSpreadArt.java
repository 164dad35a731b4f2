package dallelin.multibeds_new.common.misc;

import java.util.Base64;

import net.minecraft.util.IStringSerializable;

import dallelin.multibeds_new.common.item.ItemEmbroideryThread;

/**
 * Embroidery art on a blanket. NONE is no art, CUSTOM is a player's own design (its indices are
 * kept on the blanket); the others are the built-in designs, in the order of the old spreads'
 * art index (0 to 15).
 */
public enum EnumSpreadArt implements IStringSerializable
{
	NONE,
	CUSTOM,
	ATOM_BOMB_BABY,
	DA_BOMB,
	NEW_LEAF,
	DELILAH,
	BLUE_CLUE,
	GRAPE_GELATIN,
	IN_THE_ROUGH,
	DARK_SIDE,
	EMBRACE_TRANQUILITY,
	LAST_CHRISTMAS,
	JEEPERS_CREEPER,
	LAWN_DEFENCE,
	SOCIALITE,
	IS_THIS_A_BIRD,
	PRAISE_THE_SUN,
	LE_JOLI_ROUGE;

	private String shareTag;

	/**
	 * Lower-case constant name, used in NBT, lang keys and texture names.
	 */
	@Override
	public String func_176610_l()
	{
		return this.toString().toLowerCase();
	}

	/**
	 * Tint of the thread layer of a bedding package. The designs' own colours are not in the
	 * tree, so every design tints white.
	 */
	public int getColor()
	{
		return 0xFFFFFF;
	}

	/**
	 * The design as a share tag: Base64 of its deflated 16x16 indices. The built-in designs'
	 * pixels are not in the tree, so each is a blank design.
	 */
	public String getShareTag()
	{
		if (shareTag == null) shareTag = Base64.getEncoder().encodeToString(ItemEmbroideryThread.compressArtWork(new byte[256]).getValue());
		return shareTag;
	}

	/**
	 * Case-insensitive; a null or unknown name gives NONE.
	 */
	public static EnumSpreadArt byName(String name)
	{
		for (EnumSpreadArt entry : values())
			if (entry.func_176610_l().equalsIgnoreCase(name)) return entry;

		return NONE;
	}

	/**
	 * Inverse of ordinal(); an index out of range gives NONE.
	 */
	public static EnumSpreadArt byIndex(int index)
	{
		return index >= 0 && index < values().length ? values()[index] : NONE;
	}
}
