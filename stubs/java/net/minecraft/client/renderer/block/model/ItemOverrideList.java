// Stand-in for Minecraft 1.12.2's ItemOverrideList (with Forge's handleItemState): picks the model
// for a given stack. The plain list keeps the model it is given (JSON overrides are not read).
package net.minecraft.client.renderer.block.model;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemOverrideList
{
	/** NONE */
	public static final ItemOverrideList field_188022_a = new ItemOverrideList(Collections.emptyList());

	public ItemOverrideList(List<?> overrides) {}

	public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity)
	{
		return originalModel;
	}
}
