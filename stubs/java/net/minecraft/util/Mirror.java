// Stand-in for Minecraft 1.12.2's Mirror.
package net.minecraft.util;

public enum Mirror
{
	NONE, LEFT_RIGHT, FRONT_BACK;
}
