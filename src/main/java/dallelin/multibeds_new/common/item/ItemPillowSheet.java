package dallelin.multibeds_new.common.item;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.RGB16;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.multibeds.MultiBeds;

/**
 * Models pillow and sheet customization items whose colour is an RGB16 index kept on the stack,
 * with white as the base dye colour. The creative list holds one stack per dye colour, and
 * crafting assigns the starting index when a stack has none. The render colour comes from the
 * RGB16 value, or from the dye colour when none is set. The item allows dyeing, with a per-step
 * use chance that drops as more dye is applied.
 */
public class ItemPillowSheet extends ItemBedCustomization implements IRGB16_Item_Ext
//===================================================================================
{
	public ItemPillowSheet(EnumType type)
	//-----------------------------------
	{
		super(EnumDyeColor.WHITE, type);
	}
	
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
	//----------------------------------------------------------------------
	{
		// Adds one stack per dye colour, each given the RGB16 value matching that colour's name.
		if (this.func_194125_a(tab)) for (EnumDyeColor color : EnumDyeColor.values()) list.add(RGB16StackHelper.setRGB16(new ItemStack(this), color.func_176610_l()));
	}
	
	@Override
	public void func_77622_d(ItemStack stack, World world, EntityPlayer player)
	//------------------------------------------------------------------------
	{
		super.func_77622_d(stack, world, player);
		// Runs the parent's crafting logic first, then assigns the starting index only when no
		// RGB16 value exists, so a crafted colour is kept.
		if (RGB16StackHelper.getRGB16(stack) == null) RGB16StackHelper.setRGB16(stack, this.getStartingIndex(stack));
	}
	
	@Override
	public EnumDyeColor getColor(ItemStack stack)
	//-------------------------------------------
	{
		return EnumDyeColor.func_176764_b(RGB16StackHelper.readSimpleColorTag(stack));
	}
	
	public int getRenderColor(ItemStack stack)
	//----------------------------------------
	{
		if (!stack.func_190926_b())
		{
			RGB16 rgb16 = RGB16StackHelper.getRGB16(stack);
			// Falls back to the proxy's value for the stack's dye colour when no RGB16 value is
			// stored.
			return (rgb16 != null) ? rgb16.getColor() : MultiBeds.proxy_new.getColorValue(this.getColor(stack));
		}
		// Empty stacks give -1.
		return -1;
	}
	
	@Override
	public int getColorFor(IColored.Data data, int pass)
	//-----------------------------------------
	{
		// Non-empty stacks use the same colour for every tint layer; empty stacks defer to the
		// parent.
		if (!data.stack.func_190926_b()) return this.getRenderColor(data.stack);
		else return super.getColorFor(data, pass);
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag advancedTooltips)
	//-----------------------------------------------------------------------------------------------------------
	{
		tooltip.add(RGB16Helper.getTooltip(this.getRGB16(stack)));
		super.func_77624_a(stack, worldIn, tooltip, advancedTooltips);
	}
	
	@Override
	public boolean enableDyeRecipe(ItemStack stack)
	//---------------------------------------------
	{
		return true;
	}
	
	@Override
	public boolean dyeUseChance(ItemStack stack)
	//------------------------------------------
	{
		return true;
	}
	
	@Override
	public double getDyeUseChance(ItemStack result, ItemStack dye, int dyeCounter)
	//---------------------------------------------------------------------------
	{
		// A result still at its starting index always uses dye (chance 1). Otherwise the chance
		// drops by 0.15 per dye already applied: counter 3 gives 1 - 0.45 = 0.55, and from counter
		// 7 onward, where 1 - 1.05 is negative, it is clamped to 0.
		return (result.func_77973_b() == this && RGB16StackHelper.getRGB16Index(result) == this.getStartingIndex(result)) ? 1d : Math.max(0d, 1d - 0.15d * dyeCounter);
	}
}
