/*
 * Reacts to player clicks and banner placement to let players customise multi-beds. Both
 * block-click handlers and the item-click handler act only when the world's field_72995_K flag is
 * false, then send the held item to the matching branch. A branch that succeeds marks the event
 * SUCCESS and cancels it, which stops the default interaction. blockPlace has no field_72995_K
 * check, and copies the tag that ItemEmbroideryThread stores on a banner stack into the placed
 * banner tile entity. ProxyCommon.registerEventHandlers registers one instance on the Forge event
 * bus.
 */
package dallelin.multibeds_new.common.misc;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBanner;
import net.minecraft.block.BlockWorkbench;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import dallelin.multibeds.MultiBeds;
import dallelin.multibeds_new.common.block.BlockMultiBedBase;
import dallelin.multibeds_new.common.item.ItemBedCustomization;
import dallelin.multibeds_new.common.item.ItemBlanket;
import dallelin.multibeds_new.common.item.ItemBuilderKit;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;

public class EventHandler
{
	/**
	 * The event is never cancelled here, so the default left-click handling still runs after
	 * removeBedding.
	 */
	@SubscribeEvent
	public void playerLeftClickBlock(PlayerInteractEvent.LeftClickBlock event)
	{
		if (!event.getWorld().field_72995_K)
		{
			EntityPlayer player = event.getEntityPlayer();

			if (player != null && player.func_70093_af())
			{
				IBlockState state = event.getWorld().func_180495_p(event.getPos());
				Block block = state.func_177230_c();

				// Nothing happens for any other block, or when func_70093_af is false.
				if (block instanceof BlockMultiBedBase) ((BlockMultiBedBase) block).removeBedding(event.getWorld(), event.getPos(), player);
			}
		}
	}

	@SubscribeEvent
	public void playerRightClickBlock(PlayerInteractEvent.RightClickBlock event)
	{
		if (!event.getWorld().field_72995_K)
		{
			EntityPlayer player = event.getEntityPlayer();

			if (player != null)
			{
				ItemStack heldItem = event.getItemStack();

				// An empty held stack skips all three item branches.
				if (!heldItem.func_190926_b())
				{
					World world = event.getWorld();
					BlockPos pos = event.getPos();
					IBlockState state = world.func_180495_p(pos);
					Block block = state.func_177230_c();

					// Needs func_70093_af, a banner in hand and a multi-bed block together.
					// putOnBed gets the stack from func_77946_l, and the held stack shrinks by one
					// only after putOnBed returns true and only while field_75098_d is false.
					if (player.func_70093_af() && heldItem.func_77973_b() instanceof ItemBanner && block instanceof BlockMultiBedBase)
					{
						if (ItemBedCustomization.putOnBed(heldItem.func_77946_l(), player, world, pos, event.getFace(), true))
						{
							if (!player.field_71075_bZ.field_75098_d) heldItem.func_190918_g(1);
							event.setCancellationResult(EnumActionResult.SUCCESS);
							event.setCanceled(true);
							player.func_184609_a(event.getHand()); // Server side version
						}
					}

					// These checks are separate ifs rather than else-ifs, so each later check
					// still runs against the same held item after an earlier branch has cancelled
					// the event.
					if (heldItem.func_77973_b() instanceof ItemBlanket && block instanceof BlockWorkbench)
					{
						// GUI id 2 is the ContainerBlanketLoom case in
						// ProxyCommon.getServerGuiElement. The event is cancelled whether or not
						// the GUI call leads anywhere.
						if (!world.field_72995_K) player.openGui(MultiBeds.INSTANCE, 2, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
						event.setCancellationResult(EnumActionResult.SUCCESS);
						event.setCanceled(true);
					}

					// The builder kit works on any block and cancels only when handleRightClick
					// returns true.
					if (heldItem.func_77973_b() instanceof ItemBuilderKit)
						if (((ItemBuilderKit) heldItem.func_77973_b()).handleRightClick(world, player, event.getHand()))
					{
						event.setCancellationResult(EnumActionResult.SUCCESS);
						event.setCanceled(true);
					}
				}
			}
		}
	}

	/**
	 * Gives the builder kit the same handling as playerRightClickBlock when an item is
	 * right-clicked rather than a block.
	 */
	@SubscribeEvent
	public void playerRightClickItem(PlayerInteractEvent.RightClickItem event)
	{
		if (!event.getWorld().field_72995_K)
		{
			EntityPlayer player = event.getEntityPlayer();

			if (player != null)
			{
				ItemStack heldItem = event.getItemStack();

				if (!heldItem.func_190926_b() && heldItem.func_77973_b() instanceof ItemBuilderKit)
					if (((ItemBuilderKit) heldItem.func_77973_b()).handleRightClick(event.getWorld(), player, event.getHand()))
				{
					event.setCancellationResult(EnumActionResult.SUCCESS);
					event.setCanceled(true);
				}
			}
		}
	}

	/**
	 * Only banner blocks placed by a non-null player get this handling.
	 */
	@SubscribeEvent
	public void blockPlace(BlockEvent.PlaceEvent event)
	{
		if (event.getPlacedBlock().func_177230_c() instanceof BlockBanner)
		if (event.getPlayer() != null)
		{
			EntityPlayer entity = event.getPlayer();
			ItemStack stack = entity.func_184614_ca();

			// The stack from func_184614_ca is used when it holds an ItemBanner. Otherwise the
			// func_184592_cb stack is used, whatever its item.
			if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemBanner))
				stack = entity.func_184592_cb();

			if (!stack.func_190926_b())
			{
				NBTTagCompound tag = ItemEmbroideryThread.getStorageTag(stack);

				// A null tag means nothing is stored, and the banner tile is left unchanged.
				// Otherwise the tag is kept under the "multibeds" key in the tile's getTileData
				// compound.
				if (tag != null)
				{
					TileEntity tileEntity = entity.field_70170_p.func_175625_s(event.getPos());
					if (tileEntity instanceof TileEntityBanner) tileEntity.getTileData().func_74782_a("multibeds", tag);
				}
			}
		}
	}
}
