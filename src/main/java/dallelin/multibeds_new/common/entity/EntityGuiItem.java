package dallelin.multibeds_new.common.entity;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * An item entity that is never spawned. The builder screen draws it as the spinning preview of
 * its output; it never ticks, so it keeps age 0 and the screen does all the turning.
 */
public class EntityGuiItem extends EntityItem
{
	public EntityGuiItem(World world, double x, double y, double z, ItemStack stack)
	{
		super(world, x, y, z, stack);
	}
}
