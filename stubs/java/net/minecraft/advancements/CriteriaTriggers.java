// Stand-in for Minecraft 1.12.2's CriteriaTriggers: the placed-block trigger, which remembers what it was told (no advancements are kept).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public class CriteriaTriggers
{
	/** PLACED_BLOCK */
	public static final PlacedBlockTrigger field_193137_x = new PlacedBlockTrigger();

	public static class PlacedBlockTrigger
	{
		/** The positions triggered, newest last. */
		public final List<BlockPos> triggered = new ArrayList<>();

		/** trigger */
		public void func_193173_a(EntityPlayerMP player, BlockPos pos, ItemStack stack) { triggered.add(pos); }
	}
}
