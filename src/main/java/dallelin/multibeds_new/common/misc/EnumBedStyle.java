/*
 * Lists the bed styles, each with a lowercase name, two flags and a base type. It resolves a style
 * from a name, an ordinal or a block, falling back to COT whenever nothing matches.
 */
package dallelin.multibeds_new.common.misc;

import net.minecraft.block.Block;

import dallelin.multibeds_new.common.block.BlockMultiBedBase;

public enum EnumBedStyle
{
	/**
	 * Columns follow the constructor, so the first flag is gangable and the second bunkable:
	 * CUSTOM and SLAB are gangable but not bunkable.
	 */
	CUSTOM	("custom", 		true, 	false, 	BaseType.SLAT),
	SLAB	("slab", 		true, 	false, 	BaseType.NONE),
	COT		("cot", 		true, 	true, 	BaseType.SLAT),
	CLASSIC	("classic", 	true, 	true, 	BaseType.SLAT),
	VINTAGE	("vintage", 	true, 	true, 	BaseType.SLAT),
	MODERN	("modern", 		true, 	true, 	BaseType.SLAT),
	RUSTIC	("rustic", 		true, 	true,   BaseType.SLAT);

	private enum BaseType { SLAT, FLAT, NONE }

	private final String name;
	private final boolean bunkable;
	private final boolean gangable;
	private final BaseType baseType;

	private EnumBedStyle(String name, boolean gangable, boolean bunkable, BaseType base)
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

	/**
	 * Gives the base type's constant name in lower case, e.g. SLAT becomes slat and NONE becomes
	 * none.
	 */
	public String getBaseType()
	{
		return this.baseType.name().toLowerCase();
	}

	/**
	 * Matching ignores case, so Modern finds MODERN; null or unknown names give COT.
	 */
	public static EnumBedStyle byName(String name)
	{
		for (EnumBedStyle entry : values())
			if (entry.getName().equalsIgnoreCase(name)) return entry;

		return COT; //Default
	}

	/**
	 * Any index outside 0 to 6, such as 7 or -1, gives COT.
	 */
	public static EnumBedStyle byIndex(int index)
	{
		for (EnumBedStyle entry : values())
			if (entry.ordinal() == index) return entry;

		return COT; // Default
	}

	/**
	 * Any block that is not a BlockMultiBedBase, null included, gives COT.
	 */
	public static EnumBedStyle byBlock(Block block)
	{
		return block instanceof BlockMultiBedBase ? ((BlockMultiBedBase)block).getBedStyle() : COT;
	}
}
