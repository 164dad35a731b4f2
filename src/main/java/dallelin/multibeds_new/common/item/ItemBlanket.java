/*
 * Provides a dyed blanket whose pattern name is kept as an NBT string and combined with its color
 * to look up an EnumBlanket. The creative list offers one stack per pattern, the "pattern" model
 * property reads the resolved blanket's pattern, and the tooltip adds pattern and embroidery-art
 * lines.
 */
package dallelin.multibeds_new.common.item;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.multibeds_new.common.misc.EnumBlanket;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;

public class ItemBlanket extends ItemBedCustomization
{
	public ItemBlanket(EnumDyeColor color)
	{
		super(color, ItemBedCustomization.EnumType.BLANKET);
		
		this.func_185043_a(new ResourceLocation("pattern"), (stack, world, entity) ->
		{
			// The value is the pattern's ordinal, so reordering EnumBlanket.Pattern changes the
			// value each pattern reports.
			return getBlanket(stack).getPattern().ordinal();
		});
	}
	
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
	{
		if (func_194125_a(tab))
		{
			for (EnumBlanket.Pattern pattern : EnumBlanket.Pattern.values())
			{
				ItemStack stack = new ItemStack(this);
				
				// Plain stacks get no pattern key, since getPatternName already reads a missing
				// key as "plain".
				if (pattern != EnumBlanket.Pattern.PLAIN)
				{
					NBTTagCompound tag = getOrCreateTag(stack);
					tag.func_74778_a("pattern", pattern.getName());
				}
				
				list.add(stack);
			}
		}
	}
	
	public static String getPatternName(ItemStack stack)
	{
		NBTTagCompound tag = getOrCreateTag(stack);
		
		if (tag.func_74764_b("pattern")) return tag.func_74779_i("pattern");
		
		return "plain";
	}
	
	public static void setPatternName(ItemStack stack, EnumBlanket.Pattern pattern)
	{
		NBTTagCompound tag = getOrCreateTag(stack);
		tag.func_74778_a("pattern", pattern.getName());
	}
	
	private static String getBlanketName(ItemStack stack)
	{
		// Builds pattern_color, for example a plain blanket with a blue dye gives "plain_blue";
		// stacks of any other item use red as the color.
		return (getPatternName(stack) + "_" + ((stack.func_77973_b() instanceof ItemBlanket) ? ((ItemBlanket)stack.func_77973_b()).getColor(stack).func_176610_l() : "red"));
	}
	
	public static EnumBlanket getBlanket(ItemStack stack)
	{
		EnumBlanket blanket = EnumBlanket.byName(getBlanketName(stack));
		// A name EnumBlanket does not know resolves to NONE and falls back to PLAIN_RED, so
		// callers never receive NONE.
		return (blanket != EnumBlanket.NONE ? blanket : EnumBlanket.PLAIN_RED);
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	{
		super.func_77624_a(stack, world, tooltip, advancedTooltips);
		
		// "plain" is compared case-insensitively, and the stored name goes straight into the
		// localization key.
		if (!getPatternName(stack).equalsIgnoreCase("plain")) tooltip.add(Localization.get("misc.multibeds.pattern") + ": " + Localization.get("misc.multibeds.pattern." + getPatternName(stack)));
		
		EnumSpreadArt art = ItemEmbroideryThread.getArtwork(stack);
		if (art != EnumSpreadArt.NONE) tooltip.add("\u00a77\u00a7o * " + Localization.get("misc.multibeds.art") + ": " + Localization.get("misc.multibeds.art." + art.func_176610_l()));
	}
}
