// Stand-in for Minecraft 1.12.2's GlStateManager: the GL state calls draw nothing here; only the
// matrix stack depth is kept, so that an unbalanced push or pop shows.
package net.minecraft.client.renderer;

public class GlStateManager
{
	/** How many matrices are pushed. */
	public static int matrixDepth;

	/** pushMatrix */
	public static void func_179094_E() { matrixDepth++; }
	/** popMatrix */
	public static void func_179121_F() { if (--matrixDepth < 0) throw new IllegalStateException("Stack underflow"); }
	/** color */
	public static void func_179131_c(float red, float green, float blue, float alpha) {}
	/** translate */
	public static void func_179109_b(float x, float y, float z) {}
	/** translate */
	public static void func_179137_b(double x, double y, double z) {}
	/** scale */
	public static void func_179152_a(float x, float y, float z) {}
	/** rotate */
	public static void func_179114_b(float angle, float x, float y, float z) {}
	/** enableBlend */
	public static void func_179147_l() {}
	/** disableBlend */
	public static void func_179084_k() {}
	/** enableTexture2D */
	public static void func_179098_w() {}
	/** disableTexture2D */
	public static void func_179090_x() {}
	/** enableAlpha */
	public static void func_179141_d() {}
	/** disableAlpha */
	public static void func_179118_c() {}
	/** blendFunc */
	public static void func_179112_b(int srcFactor, int dstFactor) {}
	/** tryBlendFuncSeparate */
	public static void func_179120_a(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {}
	/** shadeModel */
	public static void func_179103_j(int mode) {}
}
