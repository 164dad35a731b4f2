package dallelin.multibeds_new.common.block;

import net.minecraft.block.BlockLadder;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;

import dallelin.multibeds_new.common.item.ItemBlockLadder;
import dallelin.multibeds_new.common.tileentity.TileEntityLadder;

/**
 * A ladder in the texture of a block, kept in its tile. Ladders stacked on each other show as
 * bottom, middle and top pieces.
 */
public class BlockLadderBase extends BlockLadder
{
	/**
	 * The model data: ladder_type (single, bottom, middle or top) and ladder_material (the texture
	 * stack).
	 */
	public static final IUnlistedProperty<NBTTagCompound> MODEL_DATA = new IUnlistedProperty<NBTTagCompound>()
	{
		@Override public String getName() { return "model_data"; }
		@Override public boolean isValid(NBTTagCompound value) { return true; }
		@Override public Class<NBTTagCompound> getType() { return NBTTagCompound.class; }
		@Override public String valueToString(NBTTagCompound value) { return value.toString(); }
	};

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new ExtendedBlockState(this, new IProperty[] { field_176382_a }, new IUnlistedProperty[] { MODEL_DATA });
	}

	@Override
	public boolean hasTileEntity(IBlockState state)
	{
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return new TileEntityLadder();
	}

	@Override
	public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		TileEntity tile = world.func_175625_s(pos);
		if (!(tile instanceof TileEntityLadder) || !(state instanceof IExtendedBlockState)) return state;
		NBTTagCompound nbtTag = new NBTTagCompound();
		nbtTag.func_74778_a("ladder_type", ((TileEntityLadder) tile).getLadderType());
		nbtTag.func_74782_a("ladder_material", ((TileEntityLadder) tile).getTextureBlock().func_77955_b(new NBTTagCompound()));
		return ((IExtendedBlockState) state).withProperty(MODEL_DATA, nbtTag);
	}

	@Override
	public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer)
	{
		return layer == BlockRenderLayer.TRANSLUCENT || layer == BlockRenderLayer.CUTOUT || layer == BlockRenderLayer.SOLID;
	}

	/**
	 * The ladder in its texture; without a tile, in the default one.
	 */
	@Override
	public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune)
	{
		drops.add(getLadderStack(world.func_175625_s(pos)));
	}

	/**
	 * A block broken by a player is gone before its drops are made, so they come from the tile
	 * read before.
	 */
	@Override
	public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack)
	{
		func_180635_a(world, pos, getLadderStack(te));
	}

	@Override
	public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state)
	{
		return getLadderStack(world.func_175625_s(pos));
	}

	private ItemStack getLadderStack(TileEntity tile)
	{
		return ItemBlockLadder.createStack(this, tile instanceof TileEntityLadder ? ((TileEntityLadder) tile).getTextureBlock() : ItemStack.field_190927_a);
	}
}
