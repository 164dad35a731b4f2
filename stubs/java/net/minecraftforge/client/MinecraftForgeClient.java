// Stand-in for Forge 1.12.2's MinecraftForgeClient: the render layer being built (null outside
// chunk building; the caller sets it through ForgeHooksClient.setRenderLayer).
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class MinecraftForgeClient
{
	public static BlockRenderLayer getRenderLayer() { return ForgeHooksClient.renderLayer.get(); }
}
