// Stand-in for Minecraft 1.12.2's Minecraft (the client): one instance; its item colours.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.color.ItemColors;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();
	private final ItemColors itemColors = new ItemColors();
	/** player: the client's own player (null until a game starts) */
	public EntityPlayerSP field_71439_g;
	/** gameDir: run/ under the working folder (the project root) unless set */
	public File field_71412_D = new File("run");

	/** getMinecraft */
	public static Minecraft func_71410_x() { return INSTANCE; }

	public ItemColors getItemColors() { return itemColors; }
}
