// Stand-in for Minecraft 1.12.2's BlockColors: the colour handlers of blocks (-1, untinted, without one).
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockColors
{
	private final Map<Block, IBlockColor> handlers = new HashMap<>();

	/** registerBlockColorHandler */
	public void func_186722_a(IBlockColor handler, Block... blocks)
	{
		for (Block block : blocks) handlers.put(block, handler);
	}

	/** colorMultiplier */
	public int func_186724_a(IBlockState state, @Nullable IBlockAccess world, @Nullable BlockPos pos, int tintIndex)
	{
		IBlockColor handler = handlers.get(state.func_177230_c());
		return handler == null ? -1 : handler.func_186720_a(state, world, pos, tintIndex);
	}
}
