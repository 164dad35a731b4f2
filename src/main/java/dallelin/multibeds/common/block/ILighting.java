/*
 * Resolves a block's packed lighting once, on the server, from a texture item, storing its
 * luminosity clamped to 0–15 and whether it is transmissive.
 */
package dallelin.multibeds.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.common.BlockLightingHelper;

interface ILighting
{
	default void setLighting(BlockState state, Level world, BlockPos pos, ItemStack texture)
	{
		if (state.getValue(BlockLightingHelper.LIGHTING) == BlockLightingHelper.PackedData.UNKNOWEN && world != null && !world.isClientSide() && !texture.isEmpty())
		{
			BlockLightingHelper.PackedData data = state.getValue(BlockLightingHelper.LIGHTING);
			state = BlockLightingHelper.setLighting(state, Mth.clamp(BlockLightingHelper.getLuminosity(texture), 0, 15), BlockLightingHelper.isTransmissive(texture));
			// The block is only rewritten when the packed value actually changed.
			if (state.getValue(BlockLightingHelper.LIGHTING) != data) world.setBlock(pos, state, 3);
		}
	}
}
