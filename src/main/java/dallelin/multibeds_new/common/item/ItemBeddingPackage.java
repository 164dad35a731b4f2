/*
 * Implements a bedding package that stores a blanket, pillow and sheet, plus a mirror flag, as
 * item NBT and swaps them with the parts on a two-block multi bed. Using the package on a bed
 * splits one package off the held stack. On the server, setTagFrom then reads both bed tiles,
 * applies the package's stored parts to the bed, and rewrites the split package with what the bed
 * had before it goes to the player or the ground. createFor builds a package from a bed without
 * changing the bed. The TagData keys and getTag back every read and write, and getColorFor picks
 * tint colors from the stored parts.
 */
package dallelin.multibeds_new.common.item;

import java.util.List;

import net.minecraft.block.SoundType;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.Function;
import dallelin.core.common.IColored;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.block.BlockMultiBedBase;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

public class ItemBeddingPackage extends Item implements IColored, TagData
{
	public ItemBeddingPackage()
	{
		func_77637_a(Values.tabMultiBeds);
		
		// Registers a "fill" model property as a bit mask of stored parts (art 1, blanket 2,
		// pillow 4, sheet 8), so a package holding a blanket and a sheet reports 2 + 8 = 10.
		this.func_185043_a(new ResourceLocation("fill"), (stack, world, entity) ->
		{
			return (this.hasArt(stack) ? 1 : 0) + (this.hasBlanket(stack) ? 2 : 0) + (this.hasPillow(stack) ? 4 : 0) + (this.hasSheet(stack) ? 8 : 0);
		});
	}
	
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
	{
		if (func_194125_a(tab)) list.add(new ItemStack(this));
	}
	
	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ)
	{
		ItemStack dataItem = player.func_184586_b(hand);
		// Acts only when a multi bed block is clicked with a package in the hand; anything else
		// returns PASS so other handling can run.
		if (world.func_180495_p(pos).func_177230_c() instanceof BlockMultiBedBase && dataItem.func_77973_b() instanceof ItemBeddingPackage)
		{
			BlockPos[] bedBlocks = BlockMultiBedBase.getBlocks(world, pos);
			
			// The player must be allowed to edit both bed blocks, entries 0 and 1 from getBlocks,
			// so a package never alters a half the player could not touch.
			if (player == null || (player.func_175151_a(bedBlocks[0], side, dataItem) && player.func_175151_a(bedBlocks[1], side, dataItem)))
			{
				TileEntityMultiBed[] bedTiles = BlockMultiBedBase.getTiles(world, pos);
				
				if (bedTiles != null)
				{
					// One package is split off the held stack; this is the stack that receives the
					// bed's old parts, while dataItem keeps the remainder.
					ItemStack bedding = dataItem.func_77979_a(1);
					
					// Only the server changes the bed and hands out the package; the client
					// reaches just the sound below.
					if (!world.field_72995_K)
					{
						setTagFrom(bedding, bedTiles, true); // Swaps the customization of the package with that of the bed
						
						if (player != null)
						{
							// Creative players keep their package; other players receive the
							// swapped package, with a sound only while dataItem still has items
							// left.
							if (player.field_71075_bZ.field_75098_d)
							{
								// Splitting a held stack of one leaves it at zero, so the count is
								// put back and a creative player never uses the package up.
								if (dataItem.func_190916_E() < 1) dataItem.func_190920_e(1); // Reset to one
								
								// Only give the package if an equal one is not already in the inventory
								boolean give = true;
								// Only the main inventory is scanned, so repeated creative swaps
								// do not pile up identical packages there.
								for (ItemStack invStack : player.field_71071_by.field_70462_a)
								{
									if (Function.areItemStacksEqual(invStack, bedding))
									{
										give = false;
										break;
									}
								}
								if (give) Function.giveItem(player, bedding);
							}
							else Function.giveItem(player, bedding, dataItem.func_190916_E() > 0 ? SoundEvents.field_187638_cR : null); // Give, play sound if dataItem is not depleted
						}
						else Function.dropItem(world, pos, bedding);
					}
					
					// Play a placing sound. This will happen on both sides
					SoundType soundtype = SoundType.field_185854_g;
					// Volume is averaged toward 1 and pitch lowered, so a sound type with volume
					// 1.0 and pitch 1.0 plays at 1.0 and 0.8.
					world.func_184133_a(player, pos, soundtype.func_185841_e(), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
					
					return EnumActionResult.SUCCESS;
				}
			}
		}
		
		return EnumActionResult.PASS;
	}
	
	/**
	 * Reads the bed's parts first, optionally writes the package's own parts onto the bed, then
	 * replaces the package's tag with the parts read first. The bed must be read before it is
	 * changed, and the package's parts must be taken before its tag is cleared, or both sides
	 * would end up with the same parts.
	 */
	private void setTagFrom(ItemStack bedding, TileEntityMultiBed[] bedTiles, boolean alterBed)
	{
		if (bedTiles != null)
		{
			boolean mirror = false;
			ItemStack blanket = ItemStack.field_190927_a, pillow = ItemStack.field_190927_a, sheet = ItemStack.field_190927_a;
			
			// For each part the first half that has it wins, so half 0 takes priority; the mirror
			// flag comes from whichever half supplied the blanket.
			for (int half = 0; half < 2; ++half)
			{
				if (blanket.func_190926_b() && bedTiles[half].hasBlanket())
				{
					blanket = bedTiles[half].getBlanketItem();
					mirror = bedTiles[half].isMirrored();
				}
				
				if (pillow.func_190926_b() && bedTiles[half].hasPillow())
				{
					pillow = bedTiles[half].getPillowItem();
				}
				
				if (sheet.func_190926_b() && bedTiles[half].hasSheet())
				{
					sheet = bedTiles[half].getSheetItem();
				}
			}
			
			if (alterBed)
			{
				// Half 0 decides: if it accepts the package's part, half 1 copies half 0's stored
				// item and flag, otherwise both halves lose that part, which keeps the two halves
				// matching.
				if (bedTiles[0].setBlanketItem(getBlanket(bedding), getMirrored(bedding)))
					bedTiles[1].setBlanketItem(bedTiles[0].getBlanketItem(), bedTiles[0].isMirrored());
				else
				{
					bedTiles[0].removeBlanket();
					bedTiles[1].removeBlanket();
				}
				
				if (bedTiles[0].setPillowItem(getPillow(bedding)))
					bedTiles[1].setPillowItem(bedTiles[0].getPillowItem());
				else
				{
					bedTiles[0].removePillow();
					bedTiles[1].removePillow();
				}
				
				if (bedTiles[0].setSheetItem(getSheet(bedding)))
					bedTiles[1].setSheetItem(bedTiles[0].getSheetItem());
				else
				{
					bedTiles[0].removeSheet();
					bedTiles[1].removeSheet();
				}
				
				Function.syncTile(bedTiles[0]);
				Function.syncTile(bedTiles[1]);
			}
			
			// All four keys are removed first because the setters below skip empty stacks, so a
			// part the bed lacked would otherwise stay in the package.
			NBTTagCompound tag = getTag(bedding);
			
			// Clear existing data
			tag.func_82580_o("mirror");
			tag.func_82580_o("blanket");
			tag.func_82580_o("pillow");
			tag.func_82580_o("sheet");
			
			// Set new data
			setBlanket(bedding, blanket.func_77946_l());
			// The flag is written after the blanket because setMirrored stores it only when a
			// blanket is present.
			setMirrored(bedding, mirror);
			setPillow(bedding, pillow.func_77946_l());
			setSheet(bedding, sheet.func_77946_l());
		}
	}
	
	///// STATIC METHODS /////
	public static ItemStack createFor(TileEntityMultiBed[] bedTiles)
	{
		// Returns a package describing the bed's current parts without altering the bed, or an
		// empty stack when the package item is not registered or no tiles are given.
		if (Values.itemBeddingPackage != null && bedTiles != null)
		{
			ItemStack bedding = new ItemStack(Values.itemBeddingPackage);
			
			if (!bedding.func_190926_b() && bedding.func_77973_b() instanceof ItemBeddingPackage)
			{
				((ItemBeddingPackage)bedding.func_77973_b()).setTagFrom(bedding, bedTiles, false);
				return bedding;
			}
		}
		
		return ItemStack.field_190927_a;
	}
	
	///// DATA INTERFACING /////
	@Override
	public String getMirrorKey()
	{
		return "mirror";
	}
	
	@Override
	public NBTTagCompound getTag(ItemStack stack)
	{
		// Creates and attaches an empty tag when the stack has none, so callers can write to the
		// result directly and the change lands on the stack.
		NBTTagCompound tag = stack.func_77978_p();
		
		if (tag == null)
		{
			tag = new NBTTagCompound();
			stack.func_77982_d(tag);
		}
		
		return tag;
	}
	
	@Override
	public String getBlanketKey()
	{
		return "blanket";
	}
	
	@Override
	public String getPillowKey()
	{
		return "pillow";
	}
	
	@Override
	public String getSheetKey()
	{
		return "sheet";
	}
	
	private void setMirrored(ItemStack bedding, boolean mirrored)
	{
		// Without a blanket the flag is dropped, so a mirror key never exists on its own.
		if (hasBlanket(bedding)) getTag(bedding).func_74757_a(getMirrorKey(), mirrored);
	}
	
	public void setBlanket(ItemStack bedding, ItemStack blanket)
	{
		// Empty stacks are ignored and leave any existing key in place; each part is stored as the
		// stack's full NBT under its own key, and the pillow and sheet setters follow the same
		// rule.
		if (!bedding.func_190926_b() && !blanket.func_190926_b())
		{
			NBTTagCompound compoundNBT = new NBTTagCompound();
			blanket.func_77955_b(compoundNBT);
			getTag(bedding).func_74782_a(getBlanketKey(), compoundNBT);
		}
	}
	
	public void setPillow(ItemStack bedding, ItemStack pillow)
	{
		if (!bedding.func_190926_b() && !pillow.func_190926_b())
		{
			NBTTagCompound compoundNBT = new NBTTagCompound();
			pillow.func_77955_b(compoundNBT);
			getTag(bedding).func_74782_a(getPillowKey(), compoundNBT);
		}
	}
	
	public void setSheet(ItemStack bedding, ItemStack sheet)
	{
		if (!bedding.func_190926_b() && !sheet.func_190926_b())
		{
			NBTTagCompound compoundNBT = new NBTTagCompound();
			sheet.func_77955_b(compoundNBT);
			getTag(bedding).func_74782_a(getSheetKey(), compoundNBT);
		}
	}
	
	/**
	 * The various color indexes as follows:<br>
	 * 0 - This item<br>
	 * 1 - Sheet<br>
	 * 2 - Blanket<br>
	 * 3 - Pillow<br>
	 * 4 - Embroidery Thread<br>
	 * @return An ARGB value representing a color
	 **/
	@SideOnly(Side.CLIENT)
	@Override
	public int getColorFor(Data data, int index)
	{
		// Only indexes 1 to 4 have a color source; index 0, out-of-range indexes, missing parts
		// and unrecognised item types all fall back to white with zero alpha.
		if (index > 0 && index < 5)
		{
			ItemStack stack = getColorStack(data.stack, index);
			if (!stack.func_190926_b())
			{
				// The thread color comes from the artwork recorded on the art stack, not from the
				// stack's item.
				if (index == 4) return ItemEmbroideryThread.getArtwork(stack).getColor();
				else
				{
					Item item = stack.func_77973_b();
					// Banners use their base dye, pillows and sheets their own render color, and
					// other customization items their dye color.
					if (item instanceof ItemBanner) return ItemBanner.func_179225_h(stack).func_193350_e();
					else if (item instanceof ItemPillowSheet) return ((ItemPillowSheet)item).getRenderColor(stack);
					else if (item instanceof ItemBedCustomization) return ((ItemBedCustomization)item).getColor(stack).func_193350_e();
				}
			}
		}
		
		return 0x00FFFFFF;
	}
	
	private ItemStack getColorStack(ItemStack bedding, int index)
	{
		// Returns empty unless the stack really is a package, so getColorFor never reads parts
		// from another item.
		if (!bedding.func_190926_b() && bedding.func_77973_b() instanceof ItemBeddingPackage)
		{
			switch (index)
			{
				case 1: return getSheet(bedding);
				case 2: return getBlanket(bedding);
				case 3: return getPillow(bedding);
				case 4: return getArt(bedding);
				default: // Fall through for case 0
			}
		}
		
		return ItemStack.field_190927_a;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	{
		super.func_77624_a(stack, world, tooltip, advancedTooltips);
		// The inherited tooltip lines come first, then addInformation appends this item's own
		// lines.
		addInformation(stack, tooltip);
	}
}
