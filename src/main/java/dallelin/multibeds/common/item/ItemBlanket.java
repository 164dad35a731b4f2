/*
 * A blanket item whose look is its dye color plus a pattern stored as a data component. Its
 * helpers turn a stack into an EnumBlanket by joining the pattern name and the color name and
 * looking that name up, and pair the result with embroidered artwork; banners map to a BANNER
 * blanket. The creative tab lists one stack per pattern. The tooltip names any non-plain pattern
 * and any artwork.
 */
package dallelin.multibeds.common.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.apache.commons.lang3.tuple.Pair;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.ITabFiller;
import dallelin.multibeds.Roster;
import dallelin.multibeds.common.misc.EnumBlanket;
import dallelin.multibeds.common.misc.EnumSpreadArt;

public class ItemBlanket extends ItemBedCustomization implements ITabFiller
{
	/**
	 * Returned by getBlanketData for an empty stack.
	 */
	public static final Pair<EnumBlanket, EnumSpreadArt> NO_DATA = Pair.of(EnumBlanket.NONE, EnumSpreadArt.NONE);

	public ItemBlanket(Properties properties, DyeColor color)
	{
		super(properties, color, EnumType.BLANKET);

		SideExecutor.runOnClient(() -> () ->
		{
			ColorHandler.colorize(this);
			// The pattern property is the ordinal of the resolved blanket's pattern.
			ClientHelpers.addProperty(this, "pattern", (itemStack, world, livingEntity, unused) -> { return getBlanket(itemStack).getPattern().ordinal(); });
		});
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		// Adds one stack per pattern value, all in this item's color.
		for (EnumBlanket.Pattern pattern : EnumBlanket.Pattern.values())
		{
			ItemStack stack = new ItemStack(this);
			stack.set(Roster.Components.PATTERN_DATA.get(), pattern);
			entries.accept(stack);
		}
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		if (SideExecutor.isLogicalServer())
			StackMigrationHelper.migrateBlanket(stack);
	}

	public static String getPatternName(ItemStack stack)
	{
		// A stack without pattern data reads as PLAIN; an empty stack gives the literal plain.
		if (!stack.isEmpty())
			return stack.getOrDefault(Roster.Components.PATTERN_DATA.get(), EnumBlanket.Pattern.PLAIN).getSerializedName();

		return "plain";
	}

	public static void setPatternName(ItemStack stack, EnumBlanket.Pattern pattern)
	{
		if (!stack.isEmpty())
			stack.set(Roster.Components.PATTERN_DATA.get(), pattern);
	}

	private static String getBlanketName(ItemStack stack)
	{
		// Example: a blue blanket with no pattern data gives plain_blue. A stack that is not an
		// ItemBlanket uses red as its color part.
		return getPatternName(stack) + "_" + (stack.getItem() instanceof ItemBlanket ? ((ItemBlanket) stack.getItem()).getColor(stack).getName() : "red");
	}

	public static EnumBlanket getBlanket(ItemStack stack)
	{
		EnumBlanket blanket = EnumBlanket.byName(getBlanketName(stack));
		// A name with no matching blanket falls back to PLAIN_RED, so this never returns NONE.
		return blanket != EnumBlanket.NONE ? blanket : EnumBlanket.PLAIN_RED;
	}

	public static Pair<EnumBlanket, EnumSpreadArt> getBlanketData(ItemStack stack)
	{
		if (stack.isEmpty()) return NO_DATA;
		if (stack.getItem() instanceof BannerItem) return Pair.of(EnumBlanket.BANNER, ItemEmbroideryThread.getArtwork(stack));

		// Unlike getBlanket, this keeps NONE when the lookup finds no match.
		return Pair.of(EnumBlanket.byName(getBlanketName(stack)), ItemEmbroideryThread.getArtwork(stack));
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		super.appendHoverText(stack, context, tooltip, flag);

		// The pattern line is skipped for plain blankets.
		if (!getPatternName(stack).equalsIgnoreCase("plain"))
			tooltip.add(Component.translatable("misc.multibeds.pattern").append(Component.literal(": ")).append(Component.translatable("misc.multibeds.pattern." + getPatternName(stack))));

		EnumSpreadArt art = ItemEmbroideryThread.getArtwork(stack);
		// The art line starts with legacy section-sign formatting codes, and the art's toString is
		// used as the key suffix.
		if (art != EnumSpreadArt.NONE)
			tooltip.add(Component.literal("\u00A77\u00A7o" + " * ").append(Component.translatable("misc.multibeds.art")).append(Component.literal(": ")).append(Component.translatable("misc.multibeds.art." + art.toString())));
	}
}
