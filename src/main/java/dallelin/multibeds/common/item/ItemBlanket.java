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

/**
 * A blanket whose look combines the item's colour with a pattern component.
 */
public class ItemBlanket extends ItemBedCustomization implements ITabFiller
{
	/**
	 * Returned for an empty stack.
	 */
	public static final Pair<EnumBlanket, EnumSpreadArt> NO_DATA = Pair.of(EnumBlanket.NONE, EnumSpreadArt.NONE);

	public ItemBlanket(Properties properties, DyeColor color)
	{
		super(properties, color, EnumType.BLANKET);

		SideExecutor.runOnClient(() -> () ->
		{
			ColorHandler.colorize(this);
			// The model uses the pattern's ordinal, so reordering Pattern changes which model each
			// stack shows.
			ClientHelpers.addProperty(this, "pattern", (itemStack, world, livingEntity, unused) -> { return getBlanket(itemStack).getPattern().ordinal(); });
		});
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		// The creative tab gets one stack per pattern.
		for (EnumBlanket.Pattern pattern : EnumBlanket.Pattern.values())
		{
			ItemStack stack = new ItemStack(this);
			stack.set(Roster.Components.PATTERN_DATA.get(), pattern);
			entries.accept(stack);
		}
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack entityItem)
	{
		super.verifyComponentsAfterLoad(entityItem);
		if (SideExecutor.isLogicalServer())
			StackMigrationHelper.migrateBlanket(entityItem);
	}

	public static String getPatternName(ItemStack entityItem)
	{
		if (!entityItem.isEmpty())
			return entityItem.getOrDefault(Roster.Components.PATTERN_DATA.get(), EnumBlanket.Pattern.PLAIN).getSerializedName();

		return "plain";
	}

	public static void setPatternName(ItemStack entityItem, EnumBlanket.Pattern pattern)
	{
		if (!entityItem.isEmpty())
			entityItem.set(Roster.Components.PATTERN_DATA.get(), pattern);
	}

	/**
	 * Builds names like "plain_red" from the pattern and the colour. Items that are not blankets
	 * always use "red" as the colour.
	 */
	private static String getBlanketName(ItemStack entityItem)
	{
		return getPatternName(entityItem) + "_" + (entityItem.getItem() instanceof ItemBlanket ? ((ItemBlanket) entityItem.getItem()).getColor(entityItem).getName() : "red");
	}

	public static EnumBlanket getBlanket(ItemStack entityItem)
	{
		EnumBlanket blanket = EnumBlanket.byName(getBlanketName(entityItem));
		// Unknown names fall back to PLAIN_RED. getBlanketData has no such fallback and may return
		// NONE.
		return blanket != EnumBlanket.NONE ? blanket : EnumBlanket.PLAIN_RED;
	}

	public static Pair<EnumBlanket, EnumSpreadArt> getBlanketData(ItemStack entityItem)
	{
		if (entityItem.isEmpty()) return NO_DATA;
		// Banners map to the BANNER blanket, keeping their artwork.
		if (entityItem.getItem() instanceof BannerItem) return Pair.of(EnumBlanket.BANNER, ItemEmbroideryThread.getArtwork(entityItem));

		return Pair.of(EnumBlanket.byName(getBlanketName(entityItem)), ItemEmbroideryThread.getArtwork(entityItem));
	}

	@Override
	public void appendHoverText(ItemStack entityItem, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		super.appendHoverText(entityItem, context, tooltip, flag);

		// Plain blankets add no pattern line.
		if (!getPatternName(entityItem).equalsIgnoreCase("plain"))
			tooltip.add(Component.translatable("misc.multibeds.pattern").append(Component.literal(": ")).append(Component.translatable("misc.multibeds.pattern." + getPatternName(entityItem))));

		EnumSpreadArt art = ItemEmbroideryThread.getArtwork(entityItem);
		if (art != EnumSpreadArt.NONE)
			tooltip.add(Component.literal("\u00A77\u00A7o" + " * ").append(Component.translatable("misc.multibeds.art")).append(Component.literal(": ")).append(Component.translatable("misc.multibeds.art." + art.toString())));
	}
}
