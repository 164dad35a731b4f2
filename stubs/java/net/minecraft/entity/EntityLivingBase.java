// Stand-in for Minecraft 1.12.2's EntityLivingBase: attributes and the held items.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity
{
	/**
	 * Made on first request at the default value; the real class gives null for an unregistered
	 * attribute.
	 */
	private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();

	public EntityLivingBase(World world) { super(world); }

	/** getEntityAttribute */
	public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.computeIfAbsent(attribute, IAttributeInstance::of); }

	/** getHeldItem */
	public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.MAIN_HAND ? func_184614_ca() : func_184592_cb(); }
	/** getHeldItemMainhand */
	public ItemStack func_184614_ca() { return ItemStack.field_190927_a; }
	/** getHeldItemOffhand */
	public ItemStack func_184592_cb() { return ItemStack.field_190927_a; }
	/** setHeldItem */
	public void func_184611_a(EnumHand hand, ItemStack stack) {}
	/** swingArm */
	public void func_184609_a(EnumHand hand) {}
}
