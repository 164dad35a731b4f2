// Stand-in for Forge 1.12.2's PlayerInteractEvent and the kinds the game posts: right-click on a
// block, right-click with an item, left-click on a block. Canceling one stops the game's own use
// and gives getCancellationResult() as the result.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Forge's base PlayerInteractEvent is not cancelable and only its annotated kinds are, so its
 * RightClickEmpty and LeftClickEmpty cannot be canceled; this stub returns true from isCancelable
 * for the base and every subclass, and it has only three of Forge's kinds, leaving out
 * EntityInteract, EntityInteractSpecific, RightClickEmpty and LeftClickEmpty.
 */
public class PlayerInteractEvent extends PlayerEvent
{
	private final EnumHand hand;
	private final BlockPos pos;
	private final EnumFacing face;
	private EnumActionResult cancellationResult = EnumActionResult.PASS;

	protected PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face)
	{
		super(player);
		this.hand = hand;
		this.pos = pos;
		this.face = face;
	}

	@Override
	public boolean isCancelable() { return true; }

	public EnumHand getHand() { return hand; }
	public ItemStack getItemStack() { return getEntityPlayer().func_184586_b(hand); }
	public BlockPos getPos() { return pos; }
	public EnumFacing getFace() { return face; }
	public World getWorld() { return getEntityPlayer().func_130014_f_(); }
	public Side getSide() { return getWorld().field_72995_K ? Side.CLIENT : Side.SERVER; }
	public EnumActionResult getCancellationResult() { return cancellationResult; }
	public void setCancellationResult(EnumActionResult result) { cancellationResult = result; }

	public static class RightClickBlock extends PlayerInteractEvent
	{
		private Result useBlock = Result.DEFAULT;
		private Result useItem = Result.DEFAULT;
		private final Vec3d hitVec;

		public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hitVec)
		{
			super(player, hand, pos, face);
			this.hitVec = hitVec;
		}

		public Vec3d getHitVec() { return hitVec; }
		public Result getUseBlock() { return useBlock; }
		public Result getUseItem() { return useItem; }
		public void setUseBlock(Result value) { useBlock = value; }
		public void setUseItem(Result value) { useItem = value; }

		@Override
		public void setCanceled(boolean canceled)
		{
			super.setCanceled(canceled);
			if (canceled)
			{
				useBlock = Result.DENY;
				useItem = Result.DENY;
			}
		}
	}

	public static class RightClickItem extends PlayerInteractEvent
	{
		public RightClickItem(EntityPlayer player, EnumHand hand) { super(player, hand, new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v), null); }
	}

	public static class LeftClickBlock extends PlayerInteractEvent
	{
		private Result useBlock = Result.DEFAULT;
		private Result useItem = Result.DEFAULT;
		private final Vec3d hitVec;

		public LeftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face, Vec3d hitVec)
		{
			super(player, EnumHand.MAIN_HAND, pos, face);
			this.hitVec = hitVec;
		}

		public Vec3d getHitVec() { return hitVec; }
		public Result getUseBlock() { return useBlock; }
		public Result getUseItem() { return useItem; }
		public void setUseBlock(Result value) { useBlock = value; }
		public void setUseItem(Result value) { useItem = value; }

		@Override
		public void setCanceled(boolean canceled)
		{
			super.setCanceled(canceled);
			if (canceled)
			{
				useBlock = Result.DENY;
				useItem = Result.DENY;
			}
		}
	}
}
