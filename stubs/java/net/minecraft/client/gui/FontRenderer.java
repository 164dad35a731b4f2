// Stand-in for Minecraft 1.12.2's FontRenderer: every glyph is 6 pixels wide (formatting codes
// none); drawing writes the text into the list of what the screen shows, so that a caller can
// read it as the player would, and draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer
{
	/** FONT_HEIGHT */
	public int field_78288_b = 9;
	/** The text drawn since the list was last cleared. */
	public final List<String> drawn = new ArrayList<>();

	/** getStringWidth */
	public int func_78256_a(String text) { return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * 6; }

	/** drawString */
	public int func_78276_b(String text, int x, int y, int color) { return func_175065_a(text, x, y, color, false); }

	/** drawStringWithShadow */
	public int func_175063_a(String text, float x, float y, int color) { return func_175065_a(text, x, y, color, true); }

	/** drawString */
	public int func_175065_a(String text, float x, float y, int color, boolean dropShadow)
	{
		if (text == null) return 0;
		drawn.add(text);
		return (int) x + func_78256_a(text) + (dropShadow ? 1 : 0);
	}
}
