/*
 * Defines dyed bedding pieces (sheet, pillow or blanket) and the routine that fits one onto both
 * halves of a multi-bed. useOn forwards the click to the static putOnBed, which also accepts
 * vanilla banners as blankets, so other code can call it directly. putOnBed works out the piece
 * type and checks that the player may edit both bed halves. On the server it then drops the old
 * piece, writes the new one into both tile entities and syncs them. Color and display name come
 * from the fixed color and type given at construction.
 */
package dallelin.multibeds.common.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;

import dallelin.core.SideExecutor;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.multibeds.common.block.BlockMultiBed;
import dallelin.multibeds.common.tileentity.TileEntityMultiBed;

public class ItemBedCustomization extends Item implements IColored
{
	private final DyeColor color;
	private final EnumType type;

	/**
	 * Package-private, so instances come from subclasses or classes in this package; the tint is
	 * registered with ColorHandler only through SideExecutor.runOnClient.
	 */
	ItemBedCustomization(Properties properties, DyeColor color, EnumType type)
	{
		super(properties);
		this.color = color;
		this.type = type;
		SideExecutor.runOnClient(() -> () -> ColorHandler.colorize(this));
	}

	@Override
	public InteractionResult useOn(UseOnContext data)
	{
		// Never mirrors the blanket; returns SUCCESS only when putOnBed reports that the piece was
		// placed.
		return putOnBed(data.getItemInHand(), data.getPlayer(), data.getLevel(), data.getClickedPos(), data.getClickedFace(), false) ? InteractionResult.SUCCESS : InteractionResult.PASS;
	}

	public static boolean putOnBed(ItemStack stack, Player player, Level world, BlockPos pos, Direction face, boolean mirror)
	{
		if (stack.isEmpty())
			return false;

		Item item = stack.getItem();
		// Banners count as blankets; any other item gives null and the call returns false.
		EnumType type = (item instanceof ItemBedCustomization) ? ((ItemBedCustomization) item).getType() : (item instanceof BannerItem) ? EnumType.BLANKET : null;
		if (type == null)
			return false;

		if (world.getBlockState(pos).getBlock() instanceof BlockMultiBed)
		{
			BlockPos[] beds = BlockMultiBed.getBlocks(world, pos);
			// Both halves must pass the permission check, since the piece is written to both.
			if (player.mayUseItemAt(beds[0], face, stack) && player.mayUseItemAt(beds[1], face, stack))
			{
				TileEntityMultiBed[] tiles = BlockMultiBed.getTiles(world, pos);
				if (tiles != null)
				{
					if (!world.isClientSide())
					{
						// Creative players get nothing back. Others get the old piece dropped: the
						// loop checks half 0 and then half 1, drops the first existing piece it
						// finds and breaks, so at most one item is dropped.
						if (!player.getAbilities().instabuild)
						{
							ItemStack returned = ItemStack.EMPTY;

							for (int i = 0; i < 2; i++)
							{
								switch (type)
								{
								case SHEET:
									if (tiles[i].hasSheet()) returned = tiles[i].getSheetItem();
									break;
								case PILLOW:
									if (tiles[i].hasPillow()) returned = tiles[i].getPillowItem();
									break;
								case BLANKET:
									if (tiles[i].hasBlanket()) returned = tiles[i].getBlanketItem();
									break;
								}

								if (!returned.isEmpty())
								{
									Helpers.dropItem(world, beds[i], returned);
									break;
								}
							}
						}

						// The same stack is written into both halves so they stay matched.
						switch (type)
						{
						case SHEET:
							tiles[0].setSheetItem(stack);
							tiles[1].setSheetItem(stack);
							break;
						case PILLOW:
							tiles[0].setPillowItem(stack);
							tiles[1].setPillowItem(stack);
							break;
						case BLANKET:
							tiles[0].setBlanketItem(stack, mirror);
							tiles[1].setBlanketItem(stack, mirror);
							break;
						default:
							break;
						}

						// Both tiles are synced after the write so the change reaches clients.
						Helpers.syncTile(tiles[0]);
						Helpers.syncTile(tiles[1]);
					}

					// Sound and shrink sit outside the server-only block, so they run on both
					// sides and the held count drops by one even in creative.
					SoundType soundtype = SoundType.WOOL;
					world.playSound(player, pos, soundtype.getPlaceSound(), SoundSource.BLOCKS, (soundtype.getVolume() + 1.0F) / 2.0F, soundtype.getPitch() * 0.8F);
					stack.shrink(1);

					return true;
				}
			}
		}

		return false;
	}

	public enum EnumType
	{
		SHEET,
		PILLOW,
		BLANKET;

		private String getName()
		{
			return this.toString().toLowerCase();
		}
	}

	public EnumType getType()
	{
		return type;
	}

	/**
	 * Ignores the stack; the color is fixed for each item instance.
	 */
	public DyeColor getColor(ItemStack stack)
	{
		return color;
	}

	@Override
	public int getColorFor(Data data, int index)
	{
		return color.getTextureDiffuseColor();
	}

	@Override
	public Component getName(ItemStack stack)
	{
		// Example: a PILLOW item of any color gets the key item.multibeds.pillow.
		return Component.translatable("item.multibeds." + getType().getName());
	}
}
