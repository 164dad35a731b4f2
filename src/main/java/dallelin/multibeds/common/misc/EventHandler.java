/*
 * Forge event subscribers that steer player interactions with beds and related items. A sneaking
 * left-click strips bedding from a bed. Right-clicks put a banner onto a bed, open the blanket
 * loom screen when a blanket is used on a loom, or pass builder-kit use to the kit. Placing a
 * banner carries the "multibeds" tag from the item to the banner tile. Each interaction handler
 * does nothing on the client side, and a handled click is cancelled with a SUCCESS result.
 */
package dallelin.multibeds.common.misc;

import net.minecraft.block.BannerBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.LoomBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BannerItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.BannerTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.NetworkHooks;

import dallelin.multibeds.common.block.BlockMultiBedBase;
import dallelin.multibeds.common.inventory.ContainerProviders;
import dallelin.multibeds.common.item.ItemBedCustomization;
import dallelin.multibeds.common.item.ItemBlanket;
import dallelin.multibeds.common.item.ItemBuilderKit;

public class EventHandler
{
	/**
	 * Acts only on the server and only while the player sneaks; blocks that are not beds are
	 * ignored, and the event is never cancelled here.
	 */
	@SubscribeEvent
	public void playerLeftClickBlock(final PlayerInteractEvent.LeftClickBlock event)
	{
		if (!event.getWorld().field_72995_K)
		{
			PlayerEntity player = event.getEntityPlayer();
			if (player != null && player.func_70093_af())
			{
				BlockState state = event.getWorld().func_180495_p(event.getPos());
				Block block = state.func_177230_c();

				if (block instanceof BlockMultiBedBase) ((BlockMultiBedBase) block).removeBedding(event.getWorld(), event.getPos(), player);
			}
		}
	}

	/**
	 * The three checks below are separate ifs rather than else-ifs, and each one cancels the event
	 * on its own success.
	 */
	@SubscribeEvent
	public void playerRightClickBlock(final PlayerInteractEvent.RightClickBlock event)
	{
		if (!event.getWorld().field_72995_K)
		{
			PlayerEntity player = event.getEntityPlayer();
			if (player != null)
			{
				ItemStack heldItem = event.getItemStack();
				if (!heldItem.func_190926_b())
				{

					BlockState state = event.getWorld().func_180495_p(event.getPos());
					Block block = state.func_177230_c();

					if (player.func_70093_af() && heldItem.func_77973_b() instanceof BannerItem && block instanceof BlockMultiBedBase)
					{
						// putOnBed gets a copy, so the held stack changes only through the shrink
						// below: by one item, only on success, and never in creative mode.
						if (ItemBedCustomization.putOnBed(heldItem.func_77946_l(), player, event.getWorld(), event.getPos(), event.getFace(), true))
						{
							if (!player.field_71075_bZ.field_75098_d) heldItem.func_190918_g(1);

							event.setCancellationResult(ActionResultType.SUCCESS);
							event.setCanceled(true);

							// Swings the hand that made the click, which matches the hand given to
							// the builder kit.
							player.func_184609_a(event.getHand());
						}
					}

					if (heldItem.func_77973_b() instanceof ItemBlanket && block instanceof LoomBlock)
					{
						// The cast to ServerPlayerEntity depends on the client-side guard above;
						// the loom screen is opened for the clicked world and position.
						NetworkHooks.openGui((ServerPlayerEntity) player, new ContainerProviders.BlanketLoom(event.getWorld(), event.getPos()));

						event.setCancellationResult(ActionResultType.SUCCESS);
						event.setCanceled(true);
					}

					// handleRightClick decides whether the click is consumed; a false return
					// leaves the event untouched.
					if (heldItem.func_77973_b() instanceof ItemBuilderKit && ((ItemBuilderKit) heldItem.func_77973_b()).handleRightClick(event.getWorld(), player, event.getHand()))
					{
						event.setCancellationResult(ActionResultType.SUCCESS);
						event.setCanceled(true);
					}
				}
			}
		}
	}

	/**
	 * Same builder-kit path as the block click, but for a click that targets no block.
	 */
	@SubscribeEvent
	public void playerRightClickItem(final PlayerInteractEvent.RightClickItem event)
	{
		if (!event.getWorld().field_72995_K)
		{
			PlayerEntity player = event.getEntityPlayer();
			if (player != null)
			{
				ItemStack heldItem = event.getItemStack();
				if (!heldItem.func_190926_b() && heldItem.func_77973_b() instanceof ItemBuilderKit)
				{
					if (((ItemBuilderKit) heldItem.func_77973_b()).handleRightClick(event.getWorld(), player, event.getHand()))
					{
						event.setCancellationResult(ActionResultType.SUCCESS);
						event.setCanceled(true);
					}
				}
			}
		}
	}

	@SubscribeEvent
	public void blockPlace(final BlockEvent.EntityPlaceEvent event)
	{
		// When a player places a banner, the "multibeds" compound on the banner in the main hand,
		// else in the off hand, is copied onto the banner tile's data. Nothing is copied if that
		// item lacks the tag or the tile is not a BannerTileEntity.
		if (event.getPlacedBlock().func_177230_c() instanceof BannerBlock && event.getEntity() instanceof PlayerEntity)
		{
			ItemStack stack = ((PlayerEntity) event.getEntity()).func_184614_ca();
			// The off-hand stack is taken without a type check; only whether it is empty is tested
			// next.
			if (!(stack.func_77973_b() instanceof BannerItem)) stack = ((PlayerEntity) event.getEntity()).func_184592_cb();
			if (!stack.func_190926_b())
			{
				CompoundNBT tag = stack.func_179543_a("multibeds");
				if (tag != null)
				{
					// The tile is looked up in the placing entity's world at the event's position.
					TileEntity tileEntity = event.getEntity().field_70170_p.func_175625_s(event.getPos());
					if (tileEntity instanceof BannerTileEntity) ((BannerTileEntity) tileEntity).getTileData().func_218657_a("multibeds", tag);
				}
			}
		}
	}
}
