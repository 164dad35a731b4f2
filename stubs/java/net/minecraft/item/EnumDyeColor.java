// Stand-in for Minecraft 1.12.2's EnumDyeColor, with the game's names, metadata, dye damage and colour values.
package net.minecraft.item;

import net.minecraft.block.material.MapColor;
import net.minecraft.util.IStringSerializable;

public enum EnumDyeColor implements IStringSerializable
{
	WHITE(0, 15, "white", "white", 16383998),
	ORANGE(1, 14, "orange", "orange", 16351261),
	MAGENTA(2, 13, "magenta", "magenta", 13061821),
	LIGHT_BLUE(3, 12, "light_blue", "lightBlue", 3847130),
	YELLOW(4, 11, "yellow", "yellow", 16701501),
	LIME(5, 10, "lime", "lime", 8439583),
	PINK(6, 9, "pink", "pink", 15961002),
	GRAY(7, 8, "gray", "gray", 4673362),
	SILVER(8, 7, "silver", "silver", 10329495),
	CYAN(9, 6, "cyan", "cyan", 1481884),
	PURPLE(10, 5, "purple", "purple", 8991416),
	BLUE(11, 4, "blue", "blue", 3949738),
	BROWN(12, 3, "brown", "brown", 8606770),
	GREEN(13, 2, "green", "green", 6192150),
	RED(14, 1, "red", "red", 11546150),
	BLACK(15, 0, "black", "black", 1908001);

	/**
	 * The game's enum also keeps a fixed map colour and chat text colour for each dye; here the
	 * map colour is read from MapColor's array by metadata, and there is no text colour.
	 */
	private final int meta, dyeDamage, colorValue;
	private final String name, unlocalizedName;
	private final float[] colorComponentValues;

	EnumDyeColor(int meta, int dyeDamage, String name, String unlocalizedName, int colorValue)
	{
		this.meta = meta;
		this.dyeDamage = dyeDamage;
		this.name = name;
		this.unlocalizedName = unlocalizedName;
		this.colorValue = colorValue;
		this.colorComponentValues = new float[] { ((colorValue & 16711680) >> 16) / 255.0F, ((colorValue & 65280) >> 8) / 255.0F, (colorValue & 255) / 255.0F };
	}

	/** getMetadata */
	public int func_176765_a() { return meta; }
	/** getDyeDamage */
	public int func_176767_b() { return dyeDamage; }
	/** getUnlocalizedName */
	public String func_176762_d() { return unlocalizedName; }
	/** getColorValue */
	public int func_193350_e() { return colorValue; }
	/** getColorComponentValues */
	public float[] func_193349_f() { return colorComponentValues; }
	/** getMapColor */
	public MapColor func_176768_e() { return MapColor.field_193575_b[meta]; }

	@Override
	public String func_176610_l() { return name; }

	@Override
	public String toString() { return unlocalizedName; }

	/** byDyeDamage */
	public static EnumDyeColor func_176766_a(int damage) { return values()[15 - (damage < 0 || damage >= 16 ? 0 : damage)]; }
	/** byMetadata */
	public static EnumDyeColor func_176764_b(int meta) { return values()[meta < 0 || meta >= 16 ? 0 : meta]; }
}
