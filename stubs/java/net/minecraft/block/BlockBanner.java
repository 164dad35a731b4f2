// Stand-in for Minecraft 1.12.2's BlockBanner (standing form only): holds a TileEntityBanner and drops the banner it holds.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockBanner extends Block implements ITileEntityProvider
{
	public BlockBanner() { super(Material.field_151575_d); }

	@Override
	public TileEntity func_149915_a(World world, int meta) { return new TileEntityBanner(); }

	@Override
	public boolean func_149662_c(IBlockState state) { return false; }
	@Override
	public boolean func_149686_d(IBlockState state) { return false; }

	private ItemStack getTileDataItem(IBlockAccess world, BlockPos pos)
	{
		TileEntity tile = world.func_175625_s(pos);
		return tile instanceof TileEntityBanner ? ((TileEntityBanner) tile).func_190615_l() : ItemStack.field_190927_a;
	}

	@Override
	public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state)
	{
		ItemStack stack = getTileDataItem(world, pos);
		// With no banner stored, the game gives a plain banner item; this stub falls back to the
		// stack of the block's own item instead.
		return stack.func_190926_b() ? super.func_185473_a(world, pos, state) : stack;
	}

	@Override
	public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune)
	{
		ItemStack stack = getTileDataItem(world, pos);
		if (!stack.func_190926_b()) drops.add(stack);
		else super.getDrops(drops, world, pos, state, fortune);
	}

	@Override
	public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest)
	{
		// As Forge: keep the tile until the drops are made
		if (willHarvest) return true;
		return super.removedByPlayer(state, world, pos, player, willHarvest);
	}

	@Override
	public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack)
	{
		super.func_180657_a(world, player, pos, state, te, stack);
		world.func_175698_g(pos);
	}
}
