// Stand-in for Forge 1.12.2's BlockEvent: breaking a block and placing blocks (both cancelable).
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event
{
	private final World world;
	private final BlockPos pos;
	private final IBlockState state;

	public BlockEvent(World world, BlockPos pos, IBlockState state)
	{
		this.world = world;
		this.pos = pos;
		this.state = state;
	}

	public World getWorld() { return world; }
	public BlockPos getPos() { return pos; }
	public IBlockState getState() { return state; }

	/**
	 * Forge's BreakEvent also carries the experience to drop (getExpToDrop, setExpToDrop), which
	 * this stub lacks.
	 */
	public static class BreakEvent extends BlockEvent
	{
		private final EntityPlayer player;

		public BreakEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player)
		{
			super(world, pos, state);
			this.player = player;
		}

		@Override
		public boolean isCancelable() { return true; }

		public EntityPlayer getPlayer() { return player; }
	}

	public static class PlaceEvent extends BlockEvent
	{
		private final EntityPlayer player;
		private final BlockSnapshot blockSnapshot;
		private final IBlockState placedAgainst;
		private final EnumHand hand;

		public PlaceEvent(BlockSnapshot blockSnapshot, IBlockState placedAgainst, EntityPlayer player, EnumHand hand)
		{
			super(blockSnapshot.getWorld(), blockSnapshot.getPos(), blockSnapshot.getCurrentBlock());
			this.player = player;
			this.blockSnapshot = blockSnapshot;
			this.placedAgainst = placedAgainst;
			this.hand = hand;
		}

		@Override
		public boolean isCancelable() { return true; }

		public EntityPlayer getPlayer() { return player; }
		public ItemStack getItemInHand() { return player.func_184586_b(hand); }
		public BlockSnapshot getBlockSnapshot() { return blockSnapshot; }
		public IBlockState getPlacedBlock() { return getState(); }
		public IBlockState getPlacedAgainst() { return placedAgainst; }
		public EnumHand getHand() { return hand; }
	}

	public static class MultiPlaceEvent extends PlaceEvent
	{
		private final List<BlockSnapshot> blockSnapshots;

		public MultiPlaceEvent(List<BlockSnapshot> blockSnapshots, IBlockState placedAgainst, EntityPlayer player, EnumHand hand)
		{
			super(blockSnapshots.get(0), placedAgainst, player, hand);
			this.blockSnapshots = blockSnapshots;
		}

		public List<BlockSnapshot> getReplacedBlockSnapshots() { return blockSnapshots; }
	}
}
