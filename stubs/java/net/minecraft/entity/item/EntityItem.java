// Stand-in for Minecraft 1.12.2's EntityItem: an item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity
{
	private ItemStack item = ItemStack.field_190927_a;
	/** hoverStart */
	public float field_70290_d = (float) (Math.random() * Math.PI * 2.0D);

	public EntityItem(World world) { super(world); }

	/**
	 * Only sets the position; the real constructor also gives a random yaw and motion.
	 */
	public EntityItem(World world, double x, double y, double z)
	{
		super(world);
		func_70107_b(x, y, z);
	}

	public EntityItem(World world, double x, double y, double z, ItemStack stack)
	{
		this(world, x, y, z);
		func_92058_a(stack);
	}

	/** getItem */
	public ItemStack func_92059_d() { return item; }
	/** setItem */
	public void func_92058_a(ItemStack stack) { item = stack; }
	/** setPickupDelay */
	public void func_174867_a(int ticks) {}
	/** setNoPickupDelay */
	public void func_174868_q() {}
}
