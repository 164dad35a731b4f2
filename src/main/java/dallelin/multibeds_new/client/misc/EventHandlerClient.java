package dallelin.multibeds.client.misc;

import net.minecraft.item.BannerItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dallelin.multibeds.common.item.ItemEmbroideryThread;

@OnlyIn(Dist.CLIENT)
public class EventHandlerClient
{
	/**
	 * Adds the embroidery art lines to banner tooltips. A banner without a "multibeds" tag, and
	 * any other item, is left unchanged.
	 */
	@SubscribeEvent
	public void itemTooltip(ItemTooltipEvent event)
	{
		ItemStack stack = event.getItemStack();

		if (!stack.func_190926_b() && stack.func_77973_b() instanceof BannerItem)
		{
			CompoundNBT nbtTag = stack.func_179543_a("multibeds");

			if (nbtTag != null)
			{
				ItemEmbroideryThread.addArtToTooltip(event.getToolTip(), nbtTag);
			}
		}
	}
}
