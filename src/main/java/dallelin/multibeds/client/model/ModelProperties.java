/*
 * Declares the two render-data keys, an NBT tag and a texture item stack, each built with
 * Objects::nonNull as its predicate.
 */
package dallelin.multibeds.client.model;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import dallelin.core.client.model.data.DataKey;

public final class ModelProperties
{
	public static final DataKey<CompoundTag> NBT = new DataKey<>(Objects::nonNull);
	public static final DataKey<ItemStack> TEXTURE = new DataKey<>(Objects::nonNull);
}
