/*
 * Pillow and sheet customization items whose colour is an RGB16 value stored on the stack, with
 * the vanilla dye colour as a fallback. Creative listings get one stack per dye colour, and a
 * crafted stack without an RGB16 value gets the item's starting index. The same value drives both
 * the tint and the tooltip. The dye hooks let recipes recolour the item, with a dye-use chance
 * that falls as more dyes are used.
 */
package dallelin.multibeds.common.item;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeColor;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.common.rgb16.IRGB16_Item;
import dallelin.core.common.rgb16.RGB16;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.RGB16StackHelper;

public class ItemPillowSheet extends ItemBedCustomization implements IRGB16_Item
{
	public ItemPillowSheet(Properties properties, EnumType type)
	{
		super(properties, DyeColor.WHITE, type);
	}

	@Override
	public void func_150895_a(ItemGroup tab, NonNullList<ItemStack> list)
	{
		// Adds one stack per vanilla dye colour, each with its RGB16 value set from that colour's
		// name.
		if (this.func_194125_a(tab)) for (DyeColor _color : DyeColor.values())
			list.add(RGB16StackHelper.setRGB16(new ItemStack(this), _color.func_176610_l()));
	}

	@Override
	public void func_77622_d(ItemStack stack, World world, PlayerEntity player)
	{
		super.func_77622_d(stack, world, player);
		// Only fills in a colour when none is stored, so crafted stacks that already carry a
		// colour keep it.
		if (RGB16StackHelper.getRGB16(stack) == null)
			RGB16StackHelper.setRGB16(stack, this.getStartingIndex(stack));
	}

	@Override
	public DyeColor getColor(ItemStack stack)
	{
		return DyeColor.func_196056_a(RGB16StackHelper.readSimpleColorTag(stack));
	}

	public int getRenderColor(ItemStack stack)
	{
		if (!stack.func_190926_b())
		{
			RGB16 rgb16 = RGB16StackHelper.getRGB16(stack);
			// Prefers the stored RGB16 colour and falls back to the dye colour read from the
			// simple colour tag. An empty stack gives -1.
			if (rgb16 != null) return rgb16.getColor();
			return this.getColor(stack).func_196060_f();
		}
		return -1;
	}

	@Override
	public int getColorFor(Data data, int pass)
	{
		if (!data.stack.func_190926_b()) return this.getRenderColor(data.stack);
		return super.getColorFor(data, pass);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag advancedTooltips)
	{
		// The colour line is added before the parent's lines, so it appears first in this item's
		// part of the tooltip.
		tooltip.add(new StringTextComponent(RGB16Helper.getTooltip(this.getRGB16(stack))));
		super.func_77624_a(stack, worldIn, tooltip, advancedTooltips);
	}

	/*
	 * Compatibility for Dye in Recipe
	 */
	public boolean enableDyeRecipe(ItemStack stack)
	{
		return true;
	}

	public boolean dyeUseChance(ItemStack stack)
	{
		return true;
	}

	public double getDyeUseChance(ItemStack baseStack, ItemStack dyeStack, int dyeCount)
	{
		// A stack of this item still at its starting index always consumes the dye (chance 1).
		// Otherwise each dye lowers the chance by 0.15, with a floor of 0: 3 dyes give 0.55, and 7
		// dyes give 1 - 1.05, clamped to 0.
		if (baseStack.func_77973_b() == this && RGB16StackHelper.getRGB16Index(baseStack) == this.getStartingIndex(baseStack)) return 1d;
		else return Math.max(0d, 1d - 0.15d * dyeCount);
	}
}
