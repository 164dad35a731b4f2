// Stand-in for Minecraft 1.12.2's BlockLadder: hangs on the solid side of the block behind it
// and falls off (dropping itself) when that side goes.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockLadder extends Block
{
	/** FACING */
	public static final PropertyDirection field_176382_a = BlockHorizontal.field_185512_D;
	protected static final AxisAlignedBB LADDER_EAST_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.1875D, 1.0D, 1.0D);
	protected static final AxisAlignedBB LADDER_WEST_AABB = new AxisAlignedBB(0.8125D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	protected static final AxisAlignedBB LADDER_SOUTH_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.1875D);
	protected static final AxisAlignedBB LADDER_NORTH_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.8125D, 1.0D, 1.0D, 1.0D);

	protected BlockLadder()
	{
		super(Material.field_151594_q);
		func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176382_a, EnumFacing.NORTH));
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		switch (state.func_177229_b(field_176382_a))
		{
			case NORTH: return LADDER_NORTH_AABB;
			case SOUTH: return LADDER_SOUTH_AABB;
			case WEST: return LADDER_WEST_AABB;
			default: return LADDER_EAST_AABB;
		}
	}

	@Override
	public boolean func_149662_c(IBlockState state) { return false; }
	@Override
	public boolean func_149686_d(IBlockState state) { return false; }

	@Override
	public boolean func_176198_a(World world, BlockPos pos, EnumFacing side)
	{
		for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL) if (canAttachTo(world, pos.func_177972_a(facing), facing)) return true;
		return false;
	}

	/** A full, solid block can hold a ladder. */
	private boolean canAttachTo(World world, BlockPos pos, EnumFacing facing)
	{
		IBlockState state = world.func_180495_p(pos);
		// The facing argument is ignored in this stub, which accepts any neighbour whose material
		// is solid and which is a full cube; the game instead asks the neighbour for the shape of
		// its face toward the ladder and needs that face to be solid.
		return state.func_185904_a().func_76220_a() && state.func_185917_h();
	}

	@Override
	public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
	{
		if (facing.func_176740_k().func_176722_c() && canAttachTo(world, pos.func_177972_a(facing.func_176734_d()), facing)) return func_176223_P().func_177226_a(field_176382_a, facing);
		for (EnumFacing horizontal : EnumFacing.Plane.HORIZONTAL)
			if (canAttachTo(world, pos.func_177972_a(horizontal.func_176734_d()), horizontal)) return func_176223_P().func_177226_a(field_176382_a, horizontal);
		return func_176223_P();
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos)
	{
		EnumFacing facing = state.func_177229_b(field_176382_a);
		if (!canAttachTo(world, pos.func_177972_a(facing.func_176734_d()), facing))
		{
			func_176226_b(world, pos, state, 0);
			world.func_175698_g(pos);
		}
		super.func_189540_a(state, world, pos, block, fromPos);
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		EnumFacing facing = EnumFacing.func_82600_a(meta);
		return func_176223_P().func_177226_a(field_176382_a, facing.func_176740_k() == EnumFacing.Axis.Y ? EnumFacing.NORTH : facing);
	}

	@Override
	public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176382_a).func_176745_a(); }

	@Override
	public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

	@Override
	protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, new IProperty[] { field_176382_a }); }

	@Override
	public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return true; }
}
