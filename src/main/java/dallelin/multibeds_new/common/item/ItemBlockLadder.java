/*
 * Implements the item form of a ladder block that remembers which item's look it copies. That item
 * is stored as a full stack inside the BlockEntityTag sub-compound under "texture_item".
 * createStack and onCreated write this entry, while getTextureStack and the tooltip read it. Each
 * path falls back to the same default texture block when the entry is missing. getColorFor tints
 * the ladder with the texture item's own color.
 */
package dallelin.multibeds_new.common.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.core.common.IColored;
import dallelin.multibeds_new.Values;

public class ItemBlockLadder extends ItemBlock implements IColored
{
	public ItemBlockLadder(Block block)
	{
		super(block);
		func_77637_a(Values.tabMultiBeds);
	}
	
	@Override
	public CreativeTabs[] getCreativeTabs()
	{
		// Lists the ladder only in the mod's tab, matching the tab set in the constructor.
		return new CreativeTabs[] { Values.tabMultiBeds };
	}
	
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
	{
		if (func_194125_a(tab))
		{
			// The creative tab offers a single ladder using the default texture.
			list.add(createStack(func_179223_d(), new ItemStack(Blocks.field_150344_f)));
		}
	}
	
	@Override
	public void func_77622_d(ItemStack stack, World world, EntityPlayer player)
	{
		// Ladders that did not come from createStack, such as crafted ones, get the default
		// texture here so they never lack the key; an existing texture is kept.
		NBTTagCompound tag = getTag(stack);
		
		if (!tag.func_74764_b(getTextureKey()))
		{
			ItemStack textureStack = new ItemStack(Blocks.field_150344_f);
			NBTTagCompound texture = new NBTTagCompound();
			textureStack.func_77955_b(texture);
			tag.func_74782_a(getTextureKey(), texture);
		}
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack ladderStack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	{
		if (!ladderStack.func_190926_b())
		{
			NBTTagCompound tag = getTag(ladderStack);
			ItemStack tagStack;
			
			// There are three cases. A readable texture shows its name. A stored entry that loads
			// as an empty stack shows an invalid-texture warning, and a missing entry shows a
			// missing-texture warning; both warnings name the default texture used instead.
			if (tag.func_74764_b(getTextureKey()))
			{
				tagStack = new ItemStack(tag.func_74775_l(getTextureKey()));
				
				if (!tagStack.func_190926_b())
				{
					tooltip.add(" * " + tagStack.func_82833_r());
				}
				else
				{
					tagStack = new ItemStack(Blocks.field_150344_f);
					tooltip.add(" * /!\\ " + Localization.get("info.multibeds.invalid_texture") + " /!\\");
					tooltip.add(" ** " + Localization.get("info.multibeds.default_texture") + tagStack.func_82833_r());
				}
			}
			else
			{
				tagStack = new ItemStack(Blocks.field_150344_f);
				tooltip.add(" * /!\\ " + Localization.get("info.multibeds.no_texture") + " /!\\");
				tooltip.add(" ** " + Localization.get("info.multibeds.default_texture") + tagStack.func_82833_r());
			}
		}
	}
	
	///// STATIC METHODS /////
	public static ItemStack createStack(Block block, ItemStack textureStack)
	{
		if (block != null)
		{
			ItemStack ladderStack = new ItemStack(block);
			
			if (!ladderStack.func_190926_b())
			{
				NBTTagCompound tag = getTag(ladderStack);
				
				// An empty texture is replaced by the default, so every stack built here carries a
				// non-empty texture.
				if (textureStack.func_190926_b()) textureStack = new ItemStack(Blocks.field_150344_f);
				
				NBTTagCompound texture = new NBTTagCompound();
				textureStack.func_77955_b(texture);
				tag.func_74782_a(getTextureKey(), texture);
				
				return ladderStack;
			}
		}
		
		return ItemStack.field_190927_a;
	}
	
	public static ItemStack getTextureStack(ItemStack ladderStack)
	{
		if (!ladderStack.func_190926_b())
		{
			NBTTagCompound tag = getTag(ladderStack);
			
			// Falls back to the default only when the key is missing; a stored entry is returned
			// as loaded, even if it loads as an empty stack.
			if (tag.func_74764_b(getTextureKey())) return new ItemStack(tag.func_74775_l(getTextureKey()));
		}
		
		return new ItemStack(Blocks.field_150344_f);
	}
	
	///// DATA INTERFACING /////
	private static String getTextureKey()
	{
		return "texture_item";
	}
	
	private static NBTTagCompound getTag(ItemStack stack)
	{
		// Uses the BlockEntityTag sub-compound, created if absent, which vanilla block items copy
		// onto the placed block's tile entity.
		return stack.func_190925_c("BlockEntityTag");
	}
	
	/**
	 * The various color indexes as follows:<br>
	 * 0 - The texture stack's item color<br>
	 * @return An ARGB value representing a color
	 **/
	@SideOnly(Side.CLIENT)
	@Override
	public int getColorFor(Data data, int index)
	{
		// Index 0 asks the client's item color handlers for tint layer 0 of the texture stack, so
		// a ladder textured with a colored item takes that color; other indexes return white with
		// zero alpha.
		if (index == 0) return Minecraft.func_71410_x().getItemColors().func_186728_a(getTextureStack(data.stack), 0);
		else return 0x00FFFFFF;
	}
}
