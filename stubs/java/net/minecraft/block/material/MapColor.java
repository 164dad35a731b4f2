// Stand-in for Minecraft 1.12.2's MapColor: map colours with the game's values; BLOCK_COLORS
// (field_193575_b) is indexed by dye metadata. Members the mod doesn't name keep plain names.
package net.minecraft.block.material;

public class MapColor
{
	/** COLORS by index */
	public static final MapColor[] field_76281_a = new MapColor[64];
	/** BLOCK_COLORS, by dye metadata */
	public static final MapColor[] field_193575_b = new MapColor[16];

	public static final MapColor AIR = new MapColor(0, 0), CLOTH = new MapColor(3, 13092807), SNOW = new MapColor(8, 16777215),
		STONE = new MapColor(11, 7368816), WOOD = new MapColor(13, 9402184), ADOBE = new MapColor(15, 14188339),
		MAGENTA = new MapColor(16, 11685080), LIGHT_BLUE = new MapColor(17, 6724056), YELLOW = new MapColor(18, 15066419),
		LIME = new MapColor(19, 8375321), PINK = new MapColor(20, 15892389), GRAY = new MapColor(21, 5000268),
		SILVER = new MapColor(22, 10066329), CYAN = new MapColor(23, 5013401), PURPLE = new MapColor(24, 8339378),
		BLUE = new MapColor(25, 3361970), BROWN = new MapColor(26, 6704179), GREEN = new MapColor(27, 6717235),
		RED = new MapColor(28, 10040115), BLACK = new MapColor(29, 1644825);

	/** colorValue */
	public final int field_76291_p;
	/** colorIndex */
	public final int field_76290_q;

	private MapColor(int index, int color)
	{
		field_76290_q = index;
		field_76291_p = color;
		field_76281_a[index] = this;
	}

	static
	{
		MapColor[] byDye = { SNOW, ADOBE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK };
		System.arraycopy(byDye, 0, field_193575_b, 0, 16);
	}
}
