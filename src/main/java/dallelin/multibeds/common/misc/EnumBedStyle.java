/*
 * Lists the bed styles, each with a lowercase name, two capability flags and a base type, and
 * resolves a style from a name, an ordinal or a block, falling back to COT whenever nothing
 * matches.
 */
package dallelin.multibeds.common.misc;

import net.minecraft.block.Block;

import dallelin.multibeds.common.block.BlockMultiBedBase;

public enum EnumBedStyle
{
	/**
	 * Arguments are name, gangable, bunkable, base; so CUSTOM and SLAB are gangable but not
	 * bunkable.
	 */
	CUSTOM("custom", true, false, BaseType.SLAT),
	SLAB("slab", true, false, BaseType.NONE),
	COT("cot", true, true, BaseType.SLAT),
	CLASSIC("classic", true, true, BaseType.SLAT),
	VINTAGE("vintage", true, true, BaseType.SLAT),
	MODERN("modern", true, true, BaseType.SLAT),
	RUSTIC("rustic", true, true, BaseType.SLAT),

	;

	private final String name;
	private final boolean bunkable;
	private final boolean gangable;
	private final BaseType baseType;

	private EnumBedStyle(final String name, final boolean gangable, final boolean bunkable, final BaseType base)
	{
		this.name = name;
		this.gangable = gangable;
		this.bunkable = bunkable;
		this.baseType = base;
	}

	@Override
	public String toString()
	{
		return this.name;
	}

	public String getName()
	{
		return this.name;
	}

	public boolean isGangable()
	{
		return this.gangable;
	}

	public boolean isBunkable()
	{
		return this.bunkable;
	}

	public String getBaseType()
	{
		// Gives the base type's constant name in lower case, so SLAT becomes "slat".
		return this.baseType.name().toLowerCase();
	}

	/**
	 * Matching ignores case; null or an unknown name gives COT.
	 */
	public static EnumBedStyle byName(final String name)
	{
		for (EnumBedStyle entry : EnumBedStyle.values())
		{
			if (entry.getName().equalsIgnoreCase(name)) return entry;
		}

		return EnumBedStyle.COT;
	}

	/**
	 * An index outside 0 to 6, such as -1 or 7, gives COT.
	 */
	public static EnumBedStyle byIndex(final int index)
	{
		for (EnumBedStyle entry : EnumBedStyle.values())
		{
			if (entry.ordinal() == index) return entry;
		}

		return EnumBedStyle.COT;
	}

	public static EnumBedStyle byBlock(final Block block)
	{
		// Any block that is not a BlockMultiBedBase, including null, gives COT.
		return block instanceof BlockMultiBedBase ? ((BlockMultiBedBase) block).getBedStyle() : EnumBedStyle.COT;
	}

	private static enum BaseType
	{
		SLAT,
		FLAT,
		NONE,

		;

	}
}
