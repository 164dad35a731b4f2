// Stand-in for the maker's core library (dallelin.core, not available here): common helpers the
// mod calls: syncing a tile entity to clients, dropping and giving items, comparing stacks, ore
// lookups and the dye ore names.
package dallelin.core.common;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class Function
{
	/** The dye ore names in dye metadata order, white to black. */
	public static final String[] dyeNamesWB = { "dyeWhite", "dyeOrange", "dyeMagenta", "dyeLightBlue", "dyeYellow", "dyeLime", "dyePink", "dyeGray", "dyeLightGray", "dyeCyan", "dyePurple", "dyeBlue", "dyeBrown", "dyeGreen", "dyeRed", "dyeBlack" };

	/** Marks the tile dirty and sends its block update, so clients get the tile's data. */
	public static void syncTile(TileEntity tile)
	{
		tile.func_70296_d();
		World world = tile.func_145831_w();
		if (world != null)
		{
			IBlockState state = world.func_180495_p(tile.func_174877_v());
			world.func_184138_a(tile.func_174877_v(), state, state, 3);
		}
	}

	/** Drops the stack as an item at the middle of the block (server only). */
	public static void dropItem(World world, BlockPos pos, ItemStack stack)
	{
		if (world.field_72995_K || stack.func_190926_b()) return;
		world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
	}

	public static void giveItem(EntityPlayer player, ItemStack stack) { giveItem(player, stack, null); }

	/** Into the player's inventory; what doesn't fit is dropped at the player. The sound, if any, plays at the player. */
	public static void giveItem(EntityPlayer player, ItemStack stack, SoundEvent sound)
	{
		if (stack.func_190926_b()) return;
		player.func_191521_c(stack);
		if (!stack.func_190926_b()) player.func_71019_a(stack, false);
		if (sound != null) player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, sound, SoundCategory.PLAYERS, 0.2F, 1.0F);
	}

	/** Same item, damage (the ore wildcard matches any) and tag; counts are not compared. */
	public static boolean areItemStacksEqual(ItemStack a, ItemStack b) { return areItemStacksEqual(a, b, false); }

	/** As above; with ignoreNBT the tags are not compared either. */
	public static boolean areItemStacksEqual(ItemStack a, ItemStack b, boolean ignoreNBT)
	{
		if (a.func_190926_b() || b.func_190926_b()) return a.func_190926_b() && b.func_190926_b();
		if (a.func_77973_b() != b.func_77973_b()) return false;
		int damageA = a.func_77960_j(), damageB = b.func_77960_j();
		if (damageA != damageB && damageA != OreDictionary.WILDCARD_VALUE && damageB != OreDictionary.WILDCARD_VALUE) return false;
		return ignoreNBT || ItemStack.func_77970_a(a, b);
	}

	/** The stacks under an ore name. */
	public static NonNullList<ItemStack> getOres(String name) { return OreDictionary.getOres(name); }
}
