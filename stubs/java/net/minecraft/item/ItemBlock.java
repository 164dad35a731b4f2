// Stand-in for Minecraft 1.12.2's ItemBlock (with Forge 1.12.2's placeBlockAt): places its block
// where the player clicks and copies the stack's "BlockEntityTag" into the new tile entity.
package net.minecraft.item;

import java.util.Map;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item
{
	/** block */
	protected final Block field_150939_a;

	public ItemBlock(Block block) { field_150939_a = block; }

	/** getBlock */
	public Block func_179223_d() { return field_150939_a; }

	/** Forge: registering the item block maps its block to it. */
	public void registerBlocks(Map<Block, Item> blockToItem, Item item) { blockToItem.put(field_150939_a, item); }

	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		IBlockState clicked = world.func_180495_p(pos);
		if (!clicked.func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(facing);
		ItemStack stack = player.func_184586_b(hand);

		if (!stack.func_190926_b() && player.func_175151_a(pos, facing, stack) && world.func_190527_a(field_150939_a, pos, false, facing, null))
		{
			int meta = func_77647_b(stack.func_77960_j());
			IBlockState state = field_150939_a.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, player, hand);
			if (placeBlockAt(stack, player, world, pos, facing, hitX, hitY, hitZ, state))
			{
				state = world.func_180495_p(pos);
				SoundType sound = state.func_177230_c().getSoundType(state, world, pos, player);
				world.func_184133_a(player, pos, sound.func_185841_e(), SoundCategory.BLOCKS, (sound.func_185843_a() + 1.0F) / 2.0F, sound.func_185847_b() * 0.8F);
				stack.func_190918_g(1);
			}
			return EnumActionResult.SUCCESS;
		}
		return EnumActionResult.FAIL;
	}

	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState)
	{
		if (!world.func_180501_a(pos, newState, 11)) return false;
		IBlockState state = world.func_180495_p(pos);
		if (state.func_177230_c() == field_150939_a)
		{
			func_179224_a(world, player, pos, stack);
			field_150939_a.func_180633_a(world, pos, state, player, stack);
			if (player instanceof EntityPlayerMP) CriteriaTriggers.field_193137_x.func_193173_a((EntityPlayerMP) player, pos, stack);
		}
		return true;
	}

	/** setTileEntityNBT: merges the stack's BlockEntityTag into the tile entity's NBT */
	public static boolean func_179224_a(World world, EntityPlayer player, BlockPos pos, ItemStack stack)
	{
		// The game's version first returns false when the world has no server, and refuses
		// operator-only tile entities to players who can't use command blocks; this stub checks
		// neither.
		NBTTagCompound tag = stack.func_179543_a("BlockEntityTag");
		TileEntity tile = world.func_175625_s(pos);
		if (tag == null || tile == null) return false;

		NBTTagCompound compound = tile.func_189515_b(new NBTTagCompound());
		NBTTagCompound before = compound.func_74737_b();
		compound.func_179237_a(tag);
		compound.func_74768_a("x", pos.func_177958_n());
		compound.func_74768_a("y", pos.func_177956_o());
		compound.func_74768_a("z", pos.func_177952_p());
		if (compound.equals(before)) return false;
		tile.func_145839_a(compound);
		tile.func_70296_d();
		return true;
	}

	/** canPlaceBlockOnSide: what the client checks before it sends a placement */
	public boolean func_179222_a(World world, BlockPos pos, EnumFacing side, EntityPlayer player, ItemStack stack)
	{
		// The game also treats a replaceable snow layer as clicked from above and passes UP as the
		// side; this stub keeps the clicked side.
		if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(side);
		return world.func_190527_a(field_150939_a, pos, false, side, null);
	}

	@Override
	public int func_77647_b(int damage) { return field_77787_bX ? damage : 0; }

	@Override
	public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }

	@Override
	public String func_77658_a() { return field_150939_a.func_149739_a(); }

	@Override
	public CreativeTabs func_77640_w() { return field_150939_a.func_149708_J(); }

	/**
	 * The game asks the block for its sub-blocks here; this stub adds a single stack of damage 0.
	 */
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) { if (func_194125_a(tab)) items.add(new ItemStack(this)); }
}
