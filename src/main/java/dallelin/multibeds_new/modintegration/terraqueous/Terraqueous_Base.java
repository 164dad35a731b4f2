/*
 * Shared singleton whose cloud check answers false for every state and position.
 */
package dallelin.multibeds_new.modintegration.terraqueous;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Terraqueous_Base
{
	public static Terraqueous_Base INSTANCE = new Terraqueous_Base();
	
	/**
	 * Parameters are unused, so the result never depends on world contents.
	 */
	public boolean isBlockCloud(final IBlockState state, final World world, final BlockPos pos)
	{
		return false;
	}
}
