// Stand-in for Minecraft 1.12.2's ItemOverrideList (with Forge's handleItemState): picks the model
// for a given stack, the one the last of the model file's overrides that the stack meets names.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class ItemOverrideList
{
	/** NONE */
	public static final ItemOverrideList field_188022_a = new ItemOverrideList(Collections.emptyList());

	/** The overrides, last first. */
	private final List<ItemOverride> field_188023_b = new ArrayList<>();

	public ItemOverrideList(List<ItemOverride> overrides)
	{
		for (int i = overrides.size() - 1; i >= 0; i--) field_188023_b.add(overrides.get(i));
	}

	/** applyOverride: the model of the last override the stack meets, or null */
	@Nullable
	public ResourceLocation func_188021_a(ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity)
	{
		for (ItemOverride override : field_188023_b) if (override.func_188027_a(stack, world, entity)) return override.func_188026_a();
		return null;
	}

	public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity)
	{
		if (stack.func_190926_b() || !stack.func_77973_b().func_185040_i()) return originalModel;
		ResourceLocation location = func_188021_a(stack, world, entity);
		return location == null ? originalModel : Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178083_a().getOverrideModel(location);
	}
}
