// Stand-in for Minecraft 1.12.2's IItemPropertyGetter: a model property of an item stack.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public interface IItemPropertyGetter
{
	/** apply */
	float func_185085_a(ItemStack stack, World world, EntityLivingBase entity);
}
