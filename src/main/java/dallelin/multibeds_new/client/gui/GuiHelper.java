/*
 * Draws flat, untextured coloured rectangles. Each corner can have its own ARGB colour, and the GL
 * state blends the colours across the quad. Both short forms forward to the four-colour version,
 * which sets up blending and no texture, emits one quad and then resets that state. Afterwards
 * texturing and alpha testing are on and blending is off, whatever they were before.
 */
package dallelin.multibeds_new.client.gui;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiHelper
{
	public static void drawGradientRect(double left, double top, double right, double bottom, float zLevel, int colorTop, int colorBottom)
	{
		// The first colour goes to both upper corners and the second to both lower ones, giving a
		// vertical gradient.
		drawGradientRect(left, top, right, bottom, zLevel, colorTop, colorTop, colorBottom, colorBottom);
	}

	public static void drawRect(double left, double top, double right, double bottom, float zLevel, int color)
	{
		drawGradientRect(left, top, right, bottom, zLevel, color, color, color, color);
	}

	public static void drawGradientRect(double left, double top, double right, double bottom, float zLevel, int colorTopRight, int colorTopLeft, int colorBottomLeft, int colorBottomRight)
	{
		GlStateManager.func_179090_x();
		GlStateManager.func_179147_l();
		GlStateManager.func_179118_c();
		GlStateManager.func_179120_a(770, 771, 1, 0);
		GlStateManager.func_179103_j(7425);
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder renderer = tessellator.func_178180_c();
		renderer.func_181668_a(7, DefaultVertexFormats.field_181706_f);
		// Corners go top-right, top-left, bottom-left, bottom-right, so each colour argument
		// matches the corner in its name.
		addColoredVertex(renderer, right, top, zLevel, colorTopRight);
		addColoredVertex(renderer, left, top, zLevel, colorTopLeft);
		addColoredVertex(renderer, left, bottom, zLevel, colorBottomLeft);
		addColoredVertex(renderer, right, bottom, zLevel, colorBottomRight);
		tessellator.func_78381_a();
		GlStateManager.func_179103_j(7424);
		GlStateManager.func_179084_k();
		GlStateManager.func_179141_d();
		GlStateManager.func_179098_w();
	}

	private static void addColoredVertex(BufferBuilder renderer, double x, double y, float zLevel, int color)
	{
		// Unpacks ARGB into 0 to 1 floats: 0x80FFFF00 gives alpha 128/255 ≈ 0.50, red 1, green 1,
		// blue 0.
		final float alpha = (float)(color >> 24 & 255) / 255.0F;
		final float red = (float)(color >> 16 & 255) / 255.0F;
		final float green = (float)(color >> 8 & 255) / 255.0F;
		final float blue = (float)(color & 255) / 255.0F;
		renderer.func_181662_b(x, y, zLevel).func_181666_a(red, green, blue, alpha).func_181675_d();
	}
}
