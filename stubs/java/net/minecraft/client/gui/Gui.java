// Stand-in for Minecraft 1.12.2's Gui: the 2D drawing helpers; text goes through the font, the rest draws nothing.
package net.minecraft.client.gui;

public class Gui
{
	/** zLevel */
	protected float field_73735_i;

	/** drawRect */
	public static void func_73734_a(int left, int top, int right, int bottom, int color) {}

	/** drawTexturedModalRect */
	public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {}

	/** drawCenteredString */
	public void func_73732_a(FontRenderer font, String text, int x, int y, int color)
	{
		font.func_175063_a(text, (float) (x - font.func_78256_a(text) / 2), (float) y, color);
	}

	/** drawString */
	public void func_73731_b(FontRenderer font, String text, int x, int y, int color) { font.func_175063_a(text, (float) x, (float) y, color); }
}
