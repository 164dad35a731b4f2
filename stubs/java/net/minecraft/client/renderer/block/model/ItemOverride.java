// Stand-in for Minecraft 1.12.2's ItemOverride: one entry of a model file's "overrides", the model
// it names and the least value of each item property it asks for.
package net.minecraft.client.renderer.block.model;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class ItemOverride
{
	private final ResourceLocation field_188028_a;
	private final Map<ResourceLocation, Float> field_188029_b;

	public ItemOverride(ResourceLocation location, Map<ResourceLocation, Float> predicates)
	{
		this.field_188028_a = location;
		this.field_188029_b = predicates;
	}

	/** getLocation */
	public ResourceLocation func_188026_a() { return field_188028_a; }

	/** matchesItemStack: the item has each property, at least at the predicate's value */
	public boolean func_188027_a(ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity)
	{
		for (Map.Entry<ResourceLocation, Float> predicate : field_188029_b.entrySet())
		{
			IItemPropertyGetter getter = stack.func_77973_b().func_185045_a(predicate.getKey());
			if (getter == null || getter.func_185085_a(stack, world, entity) < predicate.getValue()) return false;
		}
		return true;
	}
}
