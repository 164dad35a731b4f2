/*
 * Adds extra tooltip lines for banner items on the client by reading the banner's stored block
 * entity data and handing its multibeds compound to ItemEmbroideryThread.addArtToTooltip, which
 * writes into the event's tooltip list.
 */
package dallelin.multibeds_new.client.misc;

import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.multibeds_new.common.item.ItemEmbroideryThread;

@SideOnly(Side.CLIENT)
public class EventHandlerClient
{
	@SubscribeEvent
	public void itemTooltip(ItemTooltipEvent event)
	{
		ItemStack stack = event.getItemStack();

		// Empty stacks and any item that is not a banner are skipped, so other tooltips are left
		// as they are.
		if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemBanner)
		{
			// Banners keep it under BlockEntityTag/ForgeData/multibeds; read without creating tags.
			NBTTagCompound nbtTag = stack.func_179543_a("BlockEntityTag");

			// A banner without stored block entity data gets no extra lines.
			if (nbtTag != null)
			{
				ItemEmbroideryThread.addArtToTooltip(event.getToolTip(), nbtTag.func_74775_l("ForgeData").func_74775_l("multibeds"));
			}
		}
	}
}
