/*
 * A bedding package stores a bed's blanket, pillow and sheet in one stack and swaps that set with
 * a multi-bed's current bedding on use. useOn splits one package off the held stack. On the
 * server, setTagFrom reads the bed's pieces into that package while writing the package's own
 * pieces onto both bed halves, and the filled package then goes to the player or the world.
 * createFor builds a package from a bed without changing the bed. The model's fill state and the
 * layer tints are read from the stored pieces through the TagData accessors.
 */
package dallelin.multibeds.common.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.multibeds.Roster;
import dallelin.multibeds.common.block.BlockMultiBed;
import dallelin.multibeds.common.component.Bedding;
import dallelin.multibeds.common.tileentity.TileEntityMultiBed;

public class ItemBeddingPackage extends Item implements IColored, TagData
{
	public ItemBeddingPackage(Properties properties)
	{
		super(properties);
		SideExecutor.runOnClient(() -> () ->
		{
			ColorHandler.colorize(this);
			// The fill property packs which pieces are present into bits: art 1, blanket 2, pillow
			// 4, sheet 8. A package holding a blanket and a sheet gives 2 + 8 = 10.
			ClientHelpers.addProperty(this, "fill", (itemStack, world, livingEntity, unused) -> (hasArt(itemStack) ? 1 : 0) + (getBlanket(itemStack).isEmpty() ? 0 : 2) + (getPillow(itemStack).isEmpty() ? 0 : 4) + (getSheet(itemStack).isEmpty() ? 0 : 8));
		});
	}

	@Override
	public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack carrying, Slot slot, ClickAction action, Player player, SlotAccess slotAccess)
	{
		if (!carrying.isEmpty())
			ItemStack.isSameItemSameComponents(stack, carrying);

		return super.overrideOtherStackedOnMe(stack, carrying, slot, action, player, slotAccess);
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		// Stack migration runs only on the logical server.
		if (SideExecutor.isLogicalServer())
			StackMigrationHelper.migrateBedding(stack);
	}

	@Override
	public InteractionResult useOn(UseOnContext data)
	{
		Level world = data.getLevel();
		BlockPos pos = data.getClickedPos();
		ItemStack heldItem = data.getItemInHand();

		if ((world.getBlockState(pos).getBlock() instanceof BlockMultiBed) && (heldItem.getItem() instanceof ItemBeddingPackage))
		{
			Player player = data.getPlayer();
			Direction face = data.getClickedFace();
			BlockPos[] beds = BlockMultiBed.getBlocks(world, pos);

			// When the use context has no player, the permission check is skipped.
			if (player == null || (player.mayUseItemAt(beds[0], face, heldItem) && player.mayUseItemAt(beds[1], face, heldItem)))
			{
				TileEntityMultiBed[] tiles = BlockMultiBed.getTiles(world, pos);
				if (tiles != null)
				{
					// split(1) takes one package off the held stack on both sides; this single
					// copy receives the bed's current bedding below.
					ItemStack returned = heldItem.split(1);

					if (!world.isClientSide())
					{
						// Swaps contents: the bed's pieces go into returned, and the package's
						// pieces go onto the bed.
						setTagFrom(returned, tiles, true);

						boolean creative = (player == null) ? false : player.getAbilities().instabuild;
						if (creative)
						{
							// In creative the held stack is refilled only when the split emptied
							// it. The collected package is given only if an equal stack is not
							// already in the main inventory, so repeated use does not pile up
							// copies.
							if (heldItem.getCount() < 1) heldItem.setCount(1);

							boolean give = true;
							NonNullList<ItemStack> stacks = player.getInventory().items;
							for (ItemStack stack : stacks)
								if (Helpers.areItemStacksEqual(stack, returned))
								{
									give = false;
									break;
								}
							if (give) Helpers.giveItem(player, returned);
						}
						else if (player != null)
						{
							// The pickup sound is passed only while the held stack still has
							// items; otherwise null is passed.
							Helpers.giveItem(player, returned, heldItem.getCount() > 0 ? SoundEvents.ITEM_PICKUP : null);
						}
						else Helpers.dropItem(world, pos, returned);

					}

					// The wool place sound is outside the server-only block, so it plays on both
					// sides.
					SoundType soundtype = SoundType.WOOL;
					world.playSound(player, pos, soundtype.getPlaceSound(), SoundSource.BLOCKS, (soundtype.getVolume() + 1.0F) / 2.0F, soundtype.getPitch() * 0.8F);

					return InteractionResult.SUCCESS;
				}
			}
		}

		return InteractionResult.PASS;
	}

	private void setTagFrom(ItemStack stack, TileEntityMultiBed[] tiles, boolean alterBed)
	{
		// A null tiles array leaves the stack untouched.
		if (tiles != null)
		{
			boolean mirror = false;
			ItemStack blanket = ItemStack.EMPTY;
			ItemStack pillow = ItemStack.EMPTY;
			ItemStack sheet = ItemStack.EMPTY;

			// Each piece comes from the first half that has it, half 0 before half 1. The mirror
			// flag comes from the half that supplied the blanket.
			for (int i = 0; i < 2; i++)
			{
				if (blanket.isEmpty() && tiles[i].hasBlanket())
				{
					blanket = tiles[i].getBlanketItem();
					mirror = tiles[i].isMirrored();
				}

				if (pillow.isEmpty() && tiles[i].hasPillow()) pillow = tiles[i].getPillowItem();
				if (sheet.isEmpty() && tiles[i].hasSheet()) sheet = tiles[i].getSheetItem();
			}

			// The package's own pieces are read from the stack here, before its bedding data is
			// replaced at the end; that order is what turns the call into a swap. For each piece,
			// half 0 is set first and, if it accepts, half 1 copies half 0's result; if half 0
			// rejects it, the piece is removed from both halves.
			if (alterBed)
			{
				if (tiles[0].setBlanketItem(getBlanket(stack), getMirrored(stack)))
					tiles[1].setBlanketItem(tiles[0].getBlanketItem(), tiles[0].isMirrored());
				else
				{
					tiles[0].removeBlanket();
					tiles[1].removeBlanket();
				}

				if (tiles[0].setPillowItem(getPillow(stack)))
					tiles[1].setPillowItem(tiles[0].getPillowItem());
				else
				{
					tiles[0].removePillow();
					tiles[1].removePillow();
				}

				if (tiles[0].setSheetItem(getSheet(stack)))
					tiles[1].setSheetItem(tiles[0].getSheetItem());
				else
				{
					tiles[0].removeSheet();
					tiles[1].removeSheet();
				}

				Helpers.syncTile(tiles[0]);
				Helpers.syncTile(tiles[1]);
			}

			// Stores the pieces collected from the bed, not the ones just written to it.
			stack.set(Roster.Components.BEDDING_DATA.get(), new Bedding(blanket, pillow, sheet, mirror));
		}
	}

	public static ItemStack createFor(TileEntityMultiBed[] tiles)
	{
		if (tiles != null)
		{
			ItemStack bedding = new ItemStack(Roster.Items.BEDDING_PACKAGE.get());
			// Returns EMPTY when the registered item is not a package, as well as when tiles is
			// null.
			if (!bedding.isEmpty() && bedding.getItem() instanceof ItemBeddingPackage)
			{
				((ItemBeddingPackage) bedding.getItem()).setTagFrom(bedding, tiles, false);
				return bedding;
			}
			else
				return ItemStack.EMPTY;
		}

		return ItemStack.EMPTY;
	}

	@Override
	public int getColorFor(Data data, int index)
	{
		// Layer indices 1 to 4 map to sheet, blanket, pillow and art; index 0 and any other index
		// return -1.
		if (index > 0 && index < 5)
		{
			ItemStack stack = getColorStack(data.stack, index);

			if (!stack.isEmpty())
			{
				// The art layer uses the artwork's own color. The other layers use the color of
				// the stored item, chosen by its type, and an unknown type falls through to -1.
				if (index == 4) return ItemEmbroideryThread.getArtwork(stack).getColor();

				Item item = stack.getItem();
				if (item instanceof BannerItem) return ((BannerItem) item).getColor().getTextureDiffuseColor();
				if (item instanceof ItemPillowSheet) return ((ItemPillowSheet) item).getRenderColor(stack);
				if (item instanceof ItemBedCustomization) return ((ItemBedCustomization) item).getColor(stack).getTextureDiffuseColor();
			}
		}

		return -1;
	}

	private ItemStack getColorStack(ItemStack packageStack, int slot)
	{
		ItemStack result = ItemStack.EMPTY;

		// A slot outside 1 to 4, or a stack that is not a package, gives EMPTY.
		if (!packageStack.isEmpty() && (packageStack.getItem() instanceof ItemBeddingPackage))
			switch (slot)
			{
			case 1:
				result = getSheet(packageStack);
				break;
			case 2:
				result = getBlanket(packageStack);
				break;
			case 3:
				result = getPillow(packageStack);
				break;
			case 4:
				result = getArt(packageStack);
				break;
			}

		return result;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		super.appendHoverText(stack, context, tooltip, flag);
		// Lines from addInformation are appended after the base tooltip.
		addInformation(stack, tooltip);
	}
}
