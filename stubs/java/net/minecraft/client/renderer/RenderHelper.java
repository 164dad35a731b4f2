// Stand-in for Minecraft 1.12.2's RenderHelper: item lighting switches; they draw nothing.
package net.minecraft.client.renderer;

public class RenderHelper
{
	/** enableStandardItemLighting */
	public static void func_74519_b() {}
	/** enableGUIStandardItemLighting */
	public static void func_74520_c() {}
	/** disableStandardItemLighting */
	public static void func_74518_a() {}
}
