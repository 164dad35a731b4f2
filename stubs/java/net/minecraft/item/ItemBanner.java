// Stand-in for Minecraft 1.12.2's ItemBanner: a banner (metadata = dye damage of its base colour) placed as a standing banner.
package net.minecraft.item;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The game's banner lists one stack per dye colour; this one inherits a single-stack getSubItems.
 */
public class ItemBanner extends ItemBlock
{
	public ItemBanner()
	{
		super(Blocks.field_180393_cK);
		field_77777_bU = 16;
		func_77627_a(true);
		func_77656_e(0);
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		IBlockState clicked = world.func_180495_p(pos);
		boolean replaceable = clicked.func_177230_c().func_176200_f(world, pos);
		if (facing == EnumFacing.DOWN || (!clicked.func_185904_a().func_76220_a() && !replaceable) || (replaceable && facing != EnumFacing.UP)) return EnumActionResult.FAIL;
		pos = replaceable ? pos : pos.func_177972_a(facing);
		ItemStack stack = player.func_184586_b(hand);
		if (!player.func_175151_a(pos, facing, stack) || !field_150939_a.func_176196_c(world, pos)) return EnumActionResult.FAIL;
		if (world.field_72995_K) return EnumActionResult.SUCCESS;

		// This always places the default standing state, while the game rotates it to the player's
		// yaw, or places a wall banner on a side face.
		world.func_180501_a(pos, field_150939_a.func_176223_P(), 3);
		TileEntity tile = world.func_175625_s(pos);
		if (tile instanceof TileEntityBanner) ((TileEntityBanner) tile).func_175112_a(stack, false);
		if (player instanceof EntityPlayerMP) CriteriaTriggers.field_193137_x.func_193173_a((EntityPlayerMP) player, pos, stack);
		stack.func_190918_g(1);
		return EnumActionResult.SUCCESS;
	}

	@Override
	public String func_77667_c(ItemStack stack) { return "item.banner"; }

	@Override
	public String func_77653_i(ItemStack stack) { return net.minecraft.util.text.translation.I18n.func_74838_a("item.banner." + func_179225_h(stack).func_176762_d() + ".name"); }

	/** getBaseColor */
	public static EnumDyeColor func_179225_h(ItemStack stack) { return EnumDyeColor.func_176766_a(stack.func_77960_j() & 15); }
}
