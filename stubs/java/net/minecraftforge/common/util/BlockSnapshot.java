// Stand-in for Forge 1.12.2's BlockSnapshot: a block as it was before a change, which can be put back.
package net.minecraftforge.common.util;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockSnapshot
{
	private final World world;
	private final BlockPos pos;
	private final IBlockState replacedBlock;
	private final int flag;

	public BlockSnapshot(World world, BlockPos pos, IBlockState replacedBlock, int flag)
	{
		this.world = world;
		this.pos = pos;
		this.replacedBlock = replacedBlock;
		this.flag = flag;
	}

	public World getWorld() { return world; }
	public BlockPos getPos() { return pos; }
	public IBlockState getReplacedBlock() { return replacedBlock; }
	public IBlockState getCurrentBlock() { return world.func_180495_p(pos); }
	public int getFlag() { return flag; }

	public boolean restore(boolean force, boolean notifyNeighbors)
	{
		// force is ignored here; Forge's restore returns false without force when the block there
		// has changed.
		return world.func_180501_a(pos, replacedBlock, notifyNeighbors ? 3 : 2);
	}
}
