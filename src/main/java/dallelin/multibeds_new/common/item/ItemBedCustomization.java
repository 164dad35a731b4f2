/*
 * Defines sheet, pillow and blanket items in a fixed dye colour. Using one on a multi-bed block
 * puts it on both halves of the bed. Banners are also accepted as blankets through the shared
 * static placement method. On the server, a survival player gets back one item of the same kind
 * that was there before, and both tile entities are updated and synced. Both sides play a cloth
 * sound and use up one item.
 */
package dallelin.multibeds_new.common.item;

import net.minecraft.block.SoundType;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dallelin.core.common.Function;
import dallelin.core.common.IColored;
import dallelin.multibeds.MultiBeds;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.block.BlockMultiBedBase;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

public class ItemBedCustomization extends Item implements IColored
{
	private final EnumDyeColor color;
	private final EnumType type;

	public ItemBedCustomization(EnumDyeColor color, EnumType type)
	{
		this.color = color;
		this.type = type;
		this.func_77637_a(Values.tabMultiBeds);
	}

	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
	{
		// Lists one stack only when the tab is this item's creative tab.
		if (this.func_194125_a(tab)) list.add(new ItemStack(this));
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// Uses the held stack with no mirroring; SUCCESS only when putOnBed placed something.
		return putOnBed(player.func_184586_b(hand), player, world, pos, facing, false) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
	}

	public static boolean putOnBed(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing face, boolean mirror)
	{
		if (stack.func_190926_b()) return false;

		Item item = stack.func_77973_b();
		// Banners count as blankets; any other item gives null and is refused.
		EnumType type = item instanceof ItemBedCustomization ? ((ItemBedCustomization) item).getType() : item instanceof ItemBanner ? EnumType.BLANKET : null;

		if (type == null) return false;

		if (world.func_180495_p(pos).func_177230_c() instanceof BlockMultiBedBase)
		{
			BlockPos[] bedBlocks = BlockMultiBedBase.getBlocks(world, pos);

			// The player must be allowed to edit both bed blocks; otherwise nothing happens.
			if (player.func_175151_a(bedBlocks[0], face, stack) && player.func_175151_a(bedBlocks[1], face, stack))
			{
				TileEntityMultiBed[] bedTiles = BlockMultiBedBase.getTiles(world, pos);

				if (bedTiles != null)
				{
					if (!world.field_72995_K)
					{
						if (!player.field_71075_bZ.field_75098_d)
						{
							ItemStack drop = ItemStack.field_190927_a;

							// Only the first half that already has this kind of item drops it, so
							// a sheet on both halves gives back one sheet, taken from half 0.
							for (int index = 0; index < 2; index++)
							{
								switch (type)
								{
									case SHEET:
										if (bedTiles[index].hasSheet()) drop = bedTiles[index].getSheetItem();
										break;

									case PILLOW:
										if (bedTiles[index].hasPillow()) drop = bedTiles[index].getPillowItem();
										break;

									case BLANKET:
										if (bedTiles[index].hasBlanket()) drop = bedTiles[index].getBlanketItem();
										break;

									default:
										break;
								}

								if (!drop.func_190926_b())
								{
									Function.dropItem(world, bedBlocks[index], drop);
									break;
								}
							}
						}

						switch (type)
						{
							case SHEET:
								// Both halves get the same stack, so they always match after
								// placement.
								bedTiles[0].setSheetItem(stack);
								bedTiles[1].setSheetItem(stack);
								break;

							case PILLOW:
								bedTiles[0].setPillowItem(stack);
								bedTiles[1].setPillowItem(stack);
								break;

							case BLANKET:
								bedTiles[0].setBlanketItem(stack, mirror);
								bedTiles[1].setBlanketItem(stack, mirror);
								break;

							default:
								break;
						}

						// Both tiles are synced because both were changed.
						Function.syncTile(bedTiles[0]);
						Function.syncTile(bedTiles[1]);
					}

					SoundType soundtype = SoundType.field_185854_g;
					world.func_184133_a(player, pos, soundtype.func_185841_e(), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
					// The stack shrinks on the client as well, so the held count updates without
					// waiting for the server.
					stack.func_190918_g(1);
					return true;
				}
			}
		}

		return false;
	}

	public EnumType getType()
	{
		return type;
	}

	@Override
	public EnumDyeColor getColor(ItemStack stack)
	{
		return color;
	}

	@Override
	public int getColorFor(Data data, int index)
	{
		// The colour value comes from the proxy for this item's fixed dye colour, whatever the
		// stack or index.
		return MultiBeds.proxy_new.getColorValue(color);
	}

	@Override
	public String func_77667_c(ItemStack stack)
	{
		// Gives keys such as "item.multibeds.pillow", shared by every colour of one type.
		return "item.multibeds." + this.getType().getName();
	}

	/**
	 * Attaches a new empty tag when the stack has none, so callers never get null.
	 */
	public static NBTTagCompound getOrCreateTag(ItemStack stack)
	{
		NBTTagCompound tag = stack.func_77978_p();

		if (tag == null)
		{
			tag = new NBTTagCompound();
			stack.func_77982_d(tag);
		}

		return tag;
	}

	public enum EnumType
	{
		SHEET,
		PILLOW,
		BLANKET;

		public String getName()
		{
			// Lower-cases the constant name, for example BLANKET becomes "blanket".
			return this.toString().toLowerCase();
		}
	}
}
