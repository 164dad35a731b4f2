// Stand-in for Minecraft 1.12.2's RenderManager: rendering an entity draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class RenderManager
{
	/** renderEntity */
	public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debug) {}
}
