// Stand-in for Forge 1.12.2's ItemTooltipEvent: posted after an item's own tooltip lines are made.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemTooltipEvent extends PlayerEvent
{
	private final ITooltipFlag flags;
	private final ItemStack itemStack;
	private final List<String> toolTip;

	public ItemTooltipEvent(ItemStack itemStack, EntityPlayer player, List<String> toolTip, ITooltipFlag flags)
	{
		super(player);
		this.itemStack = itemStack;
		this.toolTip = toolTip;
		this.flags = flags;
	}

	public ITooltipFlag getFlags() { return flags; }
	public ItemStack getItemStack() { return itemStack; }
	public List<String> getToolTip() { return toolTip; }
}
