// Stand-in for the maker's core library (dallelin.core, not available here): an RGB16 colour
// index, 4 bits per channel (0xRGB), each channel spread over 0-255.
package dallelin.core.common.rgb16;

import net.minecraft.item.EnumDyeColor;

public class RGB16
{
	private final short index;

	public RGB16(short index) { this.index = (short) (index & 0xFFF); }

	public short getIndex() { return index; }

	public int getRed() { return ((index >> 8) & 0xF) * 17; }
	public int getGreen() { return ((index >> 4) & 0xF) * 17; }
	public int getBlue() { return (index & 0xF) * 17; }

	/** 0xRRGGBB */
	public int getColor() { return getRed() << 16 | getGreen() << 8 | getBlue(); }

	/** The index nearest to a 0xRRGGBB colour. */
	public static RGB16 fromColor(int color)
	{
		int r = Math.round(((color >> 16) & 0xFF) / 17f), g = Math.round(((color >> 8) & 0xFF) / 17f), b = Math.round((color & 0xFF) / 17f);
		return new RGB16((short) (r << 8 | g << 4 | b));
	}

	/** The dye whose colour is nearest to this one. */
	public EnumDyeColor getNearestDye()
	{
		EnumDyeColor nearest = EnumDyeColor.WHITE;
		long best = Long.MAX_VALUE;
		for (EnumDyeColor dye : EnumDyeColor.values())
		{
			int c = dye.func_193350_e();
			long dr = ((c >> 16) & 0xFF) - getRed(), dg = ((c >> 8) & 0xFF) - getGreen(), db = (c & 0xFF) - getBlue();
			long distance = dr * dr + dg * dg + db * db;
			if (distance < best)
			{
				best = distance;
				nearest = dye;
			}
		}
		return nearest;
	}
}
