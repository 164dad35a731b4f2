// Stand-in for Minecraft 1.12.2's MathHelper: the helpers the mod and the stand-in call.
package net.minecraft.util.math;

public class MathHelper
{
	/** floor */
	public static int func_76141_d(float value) { int i = (int) value; return value < i ? i - 1 : i; }
	/** floor */
	public static int func_76128_c(double value) { int i = (int) value; return value < i ? i - 1 : i; }
	/** abs */
	public static int func_76130_a(int value) { return value >= 0 ? value : -value; }
	/** abs */
	public static float func_76135_e(float value) { return value >= 0.0F ? value : -value; }
	/** clamp */
	public static int func_76125_a(int num, int min, int max) { return num < min ? min : (num > max ? max : num); }
	/** clamp */
	public static float func_76131_a(float num, float min, float max) { return num < min ? min : (num > max ? max : num); }
	/** clamp */
	public static double func_151237_a(double num, double min, double max) { return num < min ? min : (num > max ? max : num); }
	/** sqrt */
	public static float func_76129_c(float value) { return (float) Math.sqrt(value); }
	/** sqrt */
	public static float func_76133_a(double value) { return (float) Math.sqrt(value); }
	/** ceil */
	public static int func_76123_f(double value) { int i = (int) value; return value > i ? i + 1 : i; }
}
