// Stand-in for Forge 1.12.2's ForgeHooksClient: the render layer the chunk builder is filling.
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class ForgeHooksClient
{
	static final ThreadLocal<BlockRenderLayer> renderLayer = new ThreadLocal<>();

	public static void setRenderLayer(BlockRenderLayer layer) { renderLayer.set(layer); }
}
