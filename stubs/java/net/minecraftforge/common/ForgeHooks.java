// Stand-in for Forge 1.12.2's ForgeHooks: the interaction events the game posts, and the use of
// an item on the server, which records the blocks it places, posts BlockEvent.PlaceEvent (or
// MultiPlaceEvent) for them and undoes them when the event is canceled.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.Lists;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

public class ForgeHooks
{
	public static PlayerInteractEvent.RightClickBlock onRightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hitVec)
	{
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, face, hitVec);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}

	public static PlayerInteractEvent.LeftClickBlock onLeftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face, Vec3d hitVec)
	{
		PlayerInteractEvent.LeftClickBlock event = new PlayerInteractEvent.LeftClickBlock(player, pos, face, hitVec);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}

	/** null when not canceled, else the result to give */
	public static EnumActionResult onItemRightClick(EntityPlayer player, EnumHand hand)
	{
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
		return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : null;
	}

	/** -1 when the break is canceled */
	public static int onBlockBreakEvent(World world, EntityPlayer player, BlockPos pos)
	{
		// A break that goes ahead gives 0 here, where Forge gives the event's experience to drop,
		// and this stub skips Forge's game-mode checks (adventure, spectator, sword in creative).
		BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(world, pos, world.func_180495_p(pos), player);
		return MinecraftForge.EVENT_BUS.post(event) ? -1 : 0;
	}

	/**
	 * Unlike Forge, this stub does not first check an adventure-mode player's canPlaceOn, captures
	 * snapshots for buckets too, and adds no item-use statistic on success.
	 */
	public static EnumActionResult onPlaceItemIntoWorld(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand)
	{
		int meta = stack.func_77952_i();
		int size = stack.func_190916_E();
		NBTTagCompound nbt = stack.func_77978_p() == null ? null : stack.func_77978_p().func_74737_b();
		world.captureBlockSnapshots = true;
		EnumActionResult result = stack.func_77973_b().func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ);
		world.captureBlockSnapshots = false;

		if (result == EnumActionResult.SUCCESS)
		{
			int newMeta = stack.func_77952_i();
			int newSize = stack.func_190916_E();
			NBTTagCompound newNBT = stack.func_77978_p() == null ? null : stack.func_77978_p().func_74737_b();
			List<BlockSnapshot> snapshots = new ArrayList<>(world.capturedBlockSnapshots);
			world.capturedBlockSnapshots.clear();

			// The event sees the stack as it was before the use
			stack.func_77964_b(meta);
			stack.func_190920_e(size);
			if (nbt != null) stack.func_77982_d(nbt);

			IBlockState placedAgainst = world.func_180495_p(pos.func_177972_a(side.func_176734_d()));
			boolean canceled = false;
			if (snapshots.size() > 1) canceled = MinecraftForge.EVENT_BUS.post(new BlockEvent.MultiPlaceEvent(snapshots, placedAgainst, player, hand));
			else if (snapshots.size() == 1) canceled = MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(snapshots.get(0), placedAgainst, player, hand));

			if (canceled)
			{
				result = EnumActionResult.FAIL;
				for (BlockSnapshot snapshot : Lists.reverse(snapshots))
				{
					world.restoringBlockSnapshots = true;
					snapshot.restore(true, false);
					world.restoringBlockSnapshots = false;
				}
			}
			else
			{
				stack.func_77964_b(newMeta);
				stack.func_190920_e(newSize);
				if (nbt != null) stack.func_77982_d(newNBT);
				for (BlockSnapshot snapshot : snapshots)
				{
					IBlockState placed = world.func_180495_p(snapshot.getPos());
					if (!placed.func_177230_c().hasTileEntity(placed)) placed.func_177230_c().func_176213_c(world, snapshot.getPos(), placed);
					world.markAndNotifyBlock(snapshot.getPos(), snapshot.getReplacedBlock(), placed, snapshot.getFlag());
				}
			}
		}
		world.capturedBlockSnapshots.clear();
		return result;
	}
}
