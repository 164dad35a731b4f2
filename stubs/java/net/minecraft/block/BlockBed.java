// Stand-in for Minecraft 1.12.2's BlockBed: two halves (foot and head) facing one way; using the
// head lets a player sleep; a half without its other half goes away (the head drops the bed).
// The vanilla bed's own tile entity and colours are left out.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Unlike the game's bed, this one doesn't halve fall damage or bounce entities that land on it,
 * since no landing hooks are overridden.
 */
public class BlockBed extends BlockHorizontal implements ITileEntityProvider
{
	/** PART */
	public static final PropertyEnum<EnumPartType> field_176472_a = PropertyEnum.func_177709_a("part", EnumPartType.class);
	/** OCCUPIED */
	public static final PropertyBool field_176471_b = PropertyBool.func_177716_a("occupied");
	/** BED_AABB */
	protected static final AxisAlignedBB field_185513_c = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.5625D, 1.0D);

	public BlockBed()
	{
		super(Material.field_151580_n);
		func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176472_a, EnumPartType.FOOT).func_177226_a(field_176471_b, false));
	}

	@Override
	protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, new IProperty[] { field_185512_D, field_176472_a, field_176471_b }); }

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		if (world.field_72995_K) return true;

		if (state.func_177229_b(field_176472_a) != EnumPartType.HEAD)
		{
			pos = pos.func_177972_a(state.func_177229_b(field_185512_D));
			state = world.func_180495_p(pos);
			if (state.func_177230_c() != this) return true;
		}

		// The game first checks that the dimension allows respawning and the biome isn't the
		// Nether, and otherwise removes both halves and sets off an explosion; this stub skips
		// that check and lets the player try to sleep anywhere.
		if (state.func_177229_b(field_176471_b))
		{
			if (getPlayerInBed(world, pos) != null)
			{
				player.func_146105_b(new TextComponentTranslation("tile.bed.occupied"), true);
				return true;
			}
			state = state.func_177226_a(field_176471_b, false);
			world.func_180501_a(pos, state, 4);
		}

		EntityPlayer.SleepResult result = player.func_180469_a(pos);
		if (result == EntityPlayer.SleepResult.OK)
		{
			world.func_180501_a(pos, state.func_177226_a(field_176471_b, true), 4);
			return true;
		}

		// The game also answers NOT_SAFE with the tile.bed.notSafe message; here that result, like
		// any other not handled, shows no message yet still returns true.
		if (result == EntityPlayer.SleepResult.NOT_POSSIBLE_NOW) player.func_146105_b(new TextComponentTranslation("tile.bed.noSleep"), true);
		else if (result == EntityPlayer.SleepResult.TOO_FAR_AWAY) player.func_146105_b(new TextComponentTranslation("tile.bed.tooFarAway"), true);
		return true;
	}

	private EntityPlayer getPlayerInBed(World world, BlockPos pos)
	{
		for (EntityPlayer player : world.field_73010_i)
			if (player.func_70608_bn() && player.field_71081_bT.equals(pos)) return player;
		return null;
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos)
	{
		EnumFacing facing = state.func_177229_b(field_185512_D);

		if (state.func_177229_b(field_176472_a) == EnumPartType.FOOT)
		{
			if (world.func_180495_p(pos.func_177972_a(facing)).func_177230_c() != this) world.func_175698_g(pos);
		}
		else if (world.func_180495_p(pos.func_177972_a(facing.func_176734_d())).func_177230_c() != this)
		{
			if (!world.field_72995_K) func_176226_b(world, pos, state, 0);
			world.func_175698_g(pos);
		}
	}

	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) { return state.func_177229_b(field_176472_a) == EnumPartType.FOOT ? Items.field_190931_a : Items.field_151104_aV; }

	@Override
	public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player)
	{
		if (player.field_71075_bZ.field_75098_d && state.func_177229_b(field_176472_a) == EnumPartType.FOOT)
		{
			BlockPos head = pos.func_177972_a(state.func_177229_b(field_185512_D));
			if (world.func_180495_p(head).func_177230_c() == this) world.func_175698_g(head);
		}
	}

	/** getSafeExposedLocation: a free place to stand next to the bed, or null */
	public static BlockPos func_176468_a(World world, BlockPos pos, int tries)
	{
		EnumFacing facing = world.func_180495_p(pos).func_177229_b(field_185512_D);
		for (int l = 0; l <= 1; ++l)
		{
			int minX = pos.func_177958_n() - facing.func_82601_c() * l - 1, minZ = pos.func_177952_p() - facing.func_82599_e() * l - 1;
			for (int x = minX; x <= minX + 2; ++x) for (int z = minZ; z <= minZ + 2; ++z)
			{
				BlockPos spot = new BlockPos(x, pos.func_177956_o(), z);
				if (hasRoomForPlayer(world, spot))
				{
					if (tries <= 0) return spot;
					--tries;
				}
			}
		}
		return null;
	}

	protected static boolean hasRoomForPlayer(World world, BlockPos pos)
	{
		return world.func_180495_p(pos.func_177977_b()).func_185896_q() && !world.func_180495_p(pos).func_185904_a().func_76220_a() && !world.func_180495_p(pos.func_177984_a()).func_185904_a().func_76220_a();
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		EnumFacing facing = EnumFacing.func_176731_b(meta);
		return (meta & 8) > 0 ? func_176223_P().func_177226_a(field_176472_a, EnumPartType.HEAD).func_177226_a(field_185512_D, facing).func_177226_a(field_176471_b, (meta & 4) > 0) : func_176223_P().func_177226_a(field_176472_a, EnumPartType.FOOT).func_177226_a(field_185512_D, facing);
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		int meta = state.func_177229_b(field_185512_D).func_176736_b();
		if (state.func_177229_b(field_176472_a) == EnumPartType.HEAD)
		{
			meta |= 8;
			if (state.func_177229_b(field_176471_b)) meta |= 4;
		}
		return meta;
	}

	@Override
	public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		if (state.func_177229_b(field_176472_a) == EnumPartType.FOOT)
		{
			IBlockState head = world.func_180495_p(pos.func_177972_a(state.func_177229_b(field_185512_D)));
			if (head.func_177230_c() == this) state = state.func_177226_a(field_176471_b, head.func_177229_b(field_176471_b));
		}
		return state;
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) { return null; }

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185513_c; }
	@Override
	public boolean func_149686_d(IBlockState state) { return false; }
	@Override
	public boolean func_149662_c(IBlockState state) { return false; }
	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.ENTITYBLOCK_ANIMATED; }

	public enum EnumPartType implements IStringSerializable
	{
		HEAD("head"), FOOT("foot");

		private final String name;

		EnumPartType(String name) { this.name = name; }

		@Override
		public String func_176610_l() { return name; }

		@Override
		public String toString() { return name; }
	}
}
