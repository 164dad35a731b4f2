/*
 * Enumerates blanket variants as pairs of a pattern and a dye colour, plus NONE and BANNER, which
 * carry no pattern and use white. Each entry serializes as its lowercase constant name through the
 * IStringSerializable method, and byName reverses that. The dye colour feeds both the map colour
 * and the display colour taken from the proxy. The nested Pattern enum gives the six pattern kinds
 * with lowercase names and an index lookup.
 */
package dallelin.multibeds_new.common.misc;

import net.minecraft.block.material.MapColor;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.IStringSerializable;

import dallelin.multibeds.MultiBeds;

public enum EnumBlanket implements IStringSerializable
{
	/**
	 * NONE and BANNER have a null pattern, so getPattern returns null for them; their white dye is
	 * used only by getMapColor and getColor.
	 */
	NONE (null, EnumDyeColor.WHITE),
	BANNER (null, EnumDyeColor.WHITE),
		
	/**
	 * Sixteen entries per pattern in the same colour order and six patterns make 98 constants.
	 * Ordinals therefore run PLAIN_WHITE 2, ARGYLE_WHITE 18, up to VERTICAL_LINES_BLACK 97, that
	 * is 2 plus 16 times the pattern's ordinal plus the position in its group. Inserting or
	 * reordering entries shifts every later ordinal.
	 */
	PLAIN_WHITE	(Pattern.PLAIN, EnumDyeColor.WHITE),
	PLAIN_ORANGE	(Pattern.PLAIN, EnumDyeColor.ORANGE),
	PLAIN_MAGENTA	(Pattern.PLAIN, EnumDyeColor.MAGENTA),
	PLAIN_LIGHT_BLUE	(Pattern.PLAIN, EnumDyeColor.LIGHT_BLUE),
	PLAIN_YELLOW	(Pattern.PLAIN, EnumDyeColor.YELLOW),
	PLAIN_LIME	(Pattern.PLAIN, EnumDyeColor.LIME),
	PLAIN_PINK	(Pattern.PLAIN, EnumDyeColor.PINK),
	PLAIN_GRAY	(Pattern.PLAIN, EnumDyeColor.GRAY),
	PLAIN_SILVER	(Pattern.PLAIN, EnumDyeColor.SILVER),
	PLAIN_CYAN	(Pattern.PLAIN, EnumDyeColor.CYAN),
	PLAIN_PURPLE	(Pattern.PLAIN, EnumDyeColor.PURPLE),
	PLAIN_BLUE	(Pattern.PLAIN, EnumDyeColor.BLUE),
	PLAIN_BROWN	(Pattern.PLAIN, EnumDyeColor.BROWN),
	PLAIN_GREEN	(Pattern.PLAIN, EnumDyeColor.GREEN),
	PLAIN_RED	(Pattern.PLAIN, EnumDyeColor.RED),
	PLAIN_BLACK	(Pattern.PLAIN, EnumDyeColor.BLACK),
	
	ARGYLE_WHITE	(Pattern.ARGYLE, EnumDyeColor.WHITE),
	ARGYLE_ORANGE	(Pattern.ARGYLE, EnumDyeColor.ORANGE),
	ARGYLE_MAGENTA	(Pattern.ARGYLE, EnumDyeColor.MAGENTA),
	ARGYLE_LIGHT_BLUE	(Pattern.ARGYLE, EnumDyeColor.LIGHT_BLUE),
	ARGYLE_YELLOW	(Pattern.ARGYLE, EnumDyeColor.YELLOW),
	ARGYLE_LIME	(Pattern.ARGYLE, EnumDyeColor.LIME),
	ARGYLE_PINK	(Pattern.ARGYLE, EnumDyeColor.PINK),
	ARGYLE_GRAY	(Pattern.ARGYLE, EnumDyeColor.GRAY),
	ARGYLE_SILVER	(Pattern.ARGYLE, EnumDyeColor.SILVER),
	ARGYLE_CYAN	(Pattern.ARGYLE, EnumDyeColor.CYAN),
	ARGYLE_PURPLE	(Pattern.ARGYLE, EnumDyeColor.PURPLE),
	ARGYLE_BLUE	(Pattern.ARGYLE, EnumDyeColor.BLUE),
	ARGYLE_BROWN	(Pattern.ARGYLE, EnumDyeColor.BROWN),
	ARGYLE_GREEN	(Pattern.ARGYLE, EnumDyeColor.GREEN),
	ARGYLE_RED	(Pattern.ARGYLE, EnumDyeColor.RED),
	ARGYLE_BLACK	(Pattern.ARGYLE, EnumDyeColor.BLACK),
	
	BUFFALO_PLAID_WHITE	(Pattern.BUFFALO_PLAID, EnumDyeColor.WHITE),
	BUFFALO_PLAID_ORANGE	(Pattern.BUFFALO_PLAID, EnumDyeColor.ORANGE),
	BUFFALO_PLAID_MAGENTA	(Pattern.BUFFALO_PLAID, EnumDyeColor.MAGENTA),
	BUFFALO_PLAID_LIGHT_BLUE	(Pattern.BUFFALO_PLAID, EnumDyeColor.LIGHT_BLUE),
	BUFFALO_PLAID_YELLOW	(Pattern.BUFFALO_PLAID, EnumDyeColor.YELLOW),
	BUFFALO_PLAID_LIME	(Pattern.BUFFALO_PLAID, EnumDyeColor.LIME),
	BUFFALO_PLAID_PINK	(Pattern.BUFFALO_PLAID, EnumDyeColor.PINK),
	BUFFALO_PLAID_GRAY	(Pattern.BUFFALO_PLAID, EnumDyeColor.GRAY),
	BUFFALO_PLAID_SILVER	(Pattern.BUFFALO_PLAID, EnumDyeColor.SILVER),
	BUFFALO_PLAID_CYAN	(Pattern.BUFFALO_PLAID, EnumDyeColor.CYAN),
	BUFFALO_PLAID_PURPLE	(Pattern.BUFFALO_PLAID, EnumDyeColor.PURPLE),
	BUFFALO_PLAID_BLUE	(Pattern.BUFFALO_PLAID, EnumDyeColor.BLUE),
	BUFFALO_PLAID_BROWN	(Pattern.BUFFALO_PLAID, EnumDyeColor.BROWN),
	BUFFALO_PLAID_GREEN	(Pattern.BUFFALO_PLAID, EnumDyeColor.GREEN),
	BUFFALO_PLAID_RED	(Pattern.BUFFALO_PLAID, EnumDyeColor.RED),
	BUFFALO_PLAID_BLACK	(Pattern.BUFFALO_PLAID, EnumDyeColor.BLACK),
	
	GRID_WHITE	(Pattern.GRID, EnumDyeColor.WHITE),
	GRID_ORANGE	(Pattern.GRID, EnumDyeColor.ORANGE),
	GRID_MAGENTA	(Pattern.GRID, EnumDyeColor.MAGENTA),
	GRID_LIGHT_BLUE	(Pattern.GRID, EnumDyeColor.LIGHT_BLUE),
	GRID_YELLOW	(Pattern.GRID, EnumDyeColor.YELLOW),
	GRID_LIME	(Pattern.GRID, EnumDyeColor.LIME),
	GRID_PINK	(Pattern.GRID, EnumDyeColor.PINK),
	GRID_GRAY	(Pattern.GRID, EnumDyeColor.GRAY),
	GRID_SILVER	(Pattern.GRID, EnumDyeColor.SILVER),
	GRID_CYAN	(Pattern.GRID, EnumDyeColor.CYAN),
	GRID_PURPLE	(Pattern.GRID, EnumDyeColor.PURPLE),
	GRID_BLUE	(Pattern.GRID, EnumDyeColor.BLUE),
	GRID_BROWN	(Pattern.GRID, EnumDyeColor.BROWN),
	GRID_GREEN	(Pattern.GRID, EnumDyeColor.GREEN),
	GRID_RED	(Pattern.GRID, EnumDyeColor.RED),
	GRID_BLACK	(Pattern.GRID, EnumDyeColor.BLACK),
	
	HORIZONTAL_LINES_WHITE	(Pattern.HORIZONTAL_LINES, EnumDyeColor.WHITE),
	HORIZONTAL_LINES_ORANGE	(Pattern.HORIZONTAL_LINES, EnumDyeColor.ORANGE),
	HORIZONTAL_LINES_MAGENTA	(Pattern.HORIZONTAL_LINES, EnumDyeColor.MAGENTA),
	HORIZONTAL_LINES_LIGHT_BLUE	(Pattern.HORIZONTAL_LINES, EnumDyeColor.LIGHT_BLUE),
	HORIZONTAL_LINES_YELLOW	(Pattern.HORIZONTAL_LINES, EnumDyeColor.YELLOW),
	HORIZONTAL_LINES_LIME	(Pattern.HORIZONTAL_LINES, EnumDyeColor.LIME),
	HORIZONTAL_LINES_PINK	(Pattern.HORIZONTAL_LINES, EnumDyeColor.PINK),
	HORIZONTAL_LINES_GRAY	(Pattern.HORIZONTAL_LINES, EnumDyeColor.GRAY),
	HORIZONTAL_LINES_SILVER	(Pattern.HORIZONTAL_LINES, EnumDyeColor.SILVER),
	HORIZONTAL_LINES_CYAN	(Pattern.HORIZONTAL_LINES, EnumDyeColor.CYAN),
	HORIZONTAL_LINES_PURPLE	(Pattern.HORIZONTAL_LINES, EnumDyeColor.PURPLE),
	HORIZONTAL_LINES_BLUE	(Pattern.HORIZONTAL_LINES, EnumDyeColor.BLUE),
	HORIZONTAL_LINES_BROWN	(Pattern.HORIZONTAL_LINES, EnumDyeColor.BROWN),
	HORIZONTAL_LINES_GREEN	(Pattern.HORIZONTAL_LINES, EnumDyeColor.GREEN),
	HORIZONTAL_LINES_RED	(Pattern.HORIZONTAL_LINES, EnumDyeColor.RED),
	HORIZONTAL_LINES_BLACK	(Pattern.HORIZONTAL_LINES, EnumDyeColor.BLACK),
	
	VERTICAL_LINES_WHITE	(Pattern.VERTICAL_LINES, EnumDyeColor.WHITE),
	VERTICAL_LINES_ORANGE	(Pattern.VERTICAL_LINES, EnumDyeColor.ORANGE),
	VERTICAL_LINES_MAGENTA	(Pattern.VERTICAL_LINES, EnumDyeColor.MAGENTA),
	VERTICAL_LINES_LIGHT_BLUE	(Pattern.VERTICAL_LINES, EnumDyeColor.LIGHT_BLUE),
	VERTICAL_LINES_YELLOW	(Pattern.VERTICAL_LINES, EnumDyeColor.YELLOW),
	VERTICAL_LINES_LIME	(Pattern.VERTICAL_LINES, EnumDyeColor.LIME),
	VERTICAL_LINES_PINK	(Pattern.VERTICAL_LINES, EnumDyeColor.PINK),
	VERTICAL_LINES_GRAY	(Pattern.VERTICAL_LINES, EnumDyeColor.GRAY),
	VERTICAL_LINES_SILVER	(Pattern.VERTICAL_LINES, EnumDyeColor.SILVER),
	VERTICAL_LINES_CYAN	(Pattern.VERTICAL_LINES, EnumDyeColor.CYAN),
	VERTICAL_LINES_PURPLE	(Pattern.VERTICAL_LINES, EnumDyeColor.PURPLE),
	VERTICAL_LINES_BLUE	(Pattern.VERTICAL_LINES, EnumDyeColor.BLUE),
	VERTICAL_LINES_BROWN	(Pattern.VERTICAL_LINES, EnumDyeColor.BROWN),
	VERTICAL_LINES_GREEN	(Pattern.VERTICAL_LINES, EnumDyeColor.GREEN),
	VERTICAL_LINES_RED	(Pattern.VERTICAL_LINES, EnumDyeColor.RED),
	VERTICAL_LINES_BLACK	(Pattern.VERTICAL_LINES, EnumDyeColor.BLACK);
	
	/**
	 * Null only for NONE and BANNER.
	 */
	private final Pattern pattern;
	private final EnumDyeColor dyeColor;
	
	private EnumBlanket(Pattern pattern, EnumDyeColor dyeColor)
	{
		this.pattern = pattern;
		this.dyeColor = dyeColor;
	}
	
	/**
	 * Lowercases the constant name, e.g. BUFFALO_PLAID_LIGHT_BLUE becomes
	 * buffalo_plaid_light_blue; this string is what byName matches.
	 */
	@Override
	public String func_176610_l()
	{
		return this.toString().toLowerCase();
	}
	
	/**
	 * Indexes the library's map colour table with the dye colour's numeric value; NONE and BANNER
	 * resolve through WHITE, just as PLAIN_WHITE does.
	 */
	public MapColor getMapColor()
	{
		return MapColor.field_193575_b[this.dyeColor.func_176765_a()];
	}
	
	public Pattern getPattern()
	{
		return this.pattern;
	}
	
	/**
	 * Delegates to the proxy instance held by MultiBeds, so the number comes from that proxy's
	 * getColorValue for this entry's dye.
	 */
	public int getColor()
	{
		return MultiBeds.proxy_new.getColorValue(this.dyeColor);
	}
	
	/**
	 * Compares case-insensitively against the serialized name, so PLAIN_RED and plain_red both
	 * match; null or unknown names give NONE.
	 */
	public static EnumBlanket byName(String name)
	{
		for (EnumBlanket entry : values())
			if (entry.func_176610_l().equalsIgnoreCase(name)) return entry;
		
		return NONE;
	}
	
	/**
	 * Pattern ordinals run PLAIN 0 to VERTICAL_LINES 5, the same order as the blanket groups
	 * above.
	 */
	public static enum Pattern
	{
		PLAIN,
		ARGYLE,
		BUFFALO_PLAID,
		GRID,
		HORIZONTAL_LINES,
		VERTICAL_LINES;
		
		/**
		 * Lowercase constant name, e.g. HORIZONTAL_LINES gives horizontal_lines.
		 */
		public String getName()
		{
			return this.toString().toLowerCase();
		}
		
		/**
		 * Any index outside 0 to 5 gives PLAIN.
		 */
		public static Pattern byIndex(int index)
		{
			for (Pattern entry : values())
				if (entry.ordinal() == index) return entry;
			
			return PLAIN; // Default
		}
	}
}
