// Stand-in for the maker's core library (dallelin.core, not available here): the 2D drawing helpers
// the screens use, over the game's GL state and tessellator (which draw nothing here).
package dallelin.core.client;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import dallelin.multibeds_new.client.gui.GuiHelper;

public class GuiFunctions
{
	/** Textured, alpha-blended drawing: white, blend on (source alpha, one minus source alpha). */
	public static void enterDrawTextureStateWithBlend()
	{
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.func_179147_l();
		GlStateManager.func_179120_a(770, 771, 1, 0);
	}

	public static void exitDrawTextureStateWithBlend()
	{
		GlStateManager.func_179084_k();
	}

	/**
	 * Draws the u, v, width, height part of the bound texture at x, y, scaled. texSize is the
	 * texture's size in pixels: 256 (a GUI sheet) when left out.
	 */
	public static void drawTextureScaled(int x, int y, int u, int v, int width, int height, double scale, float alpha, int... texSize)
	{
		double pixel = 1.0D / (texSize.length > 0 ? texSize[0] : 256);
		double right = x + width * scale, bottom = y + height * scale;
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
		BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();
		buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
		buffer.func_181662_b(x, bottom, 0.0D).func_187315_a(u * pixel, (v + height) * pixel).func_181675_d();
		buffer.func_181662_b(right, bottom, 0.0D).func_187315_a((u + width) * pixel, (v + height) * pixel).func_181675_d();
		buffer.func_181662_b(right, y, 0.0D).func_187315_a((u + width) * pixel, v * pixel).func_181675_d();
		buffer.func_181662_b(x, y, 0.0D).func_187315_a(u * pixel, v * pixel).func_181675_d();
		Tessellator.func_178181_a().func_78381_a();
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/** A shaded rectangle; the mod's GuiHelper draws the same one (ARGB, top-right, top-left, bottom-left, bottom-right). */
	public static void drawGradientRect(double left, double top, double right, double bottom, float z, int topRight, int topLeft, int bottomLeft, int bottomRight)
	{
		GuiHelper.drawGradientRect(left, top, right, bottom, z, topRight, topLeft, bottomLeft, bottomRight);
	}
}
