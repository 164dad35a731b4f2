// Stand-in for Minecraft 1.12.2's SoundEvents: the sounds the mod names.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents
{
	/** ENTITY_ITEM_PICKUP */
	public static final SoundEvent field_187638_cR = new SoundEvent(new ResourceLocation("entity.item.pickup"));
}
