// Stand-in for Minecraft 1.12.2's Entity: world, position, facing, sneaking, and being dead. Members the mod doesn't name keep plain names.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity
{
	/** world */
	public World field_70170_p;
	/** posX, posY, posZ */
	public double field_70165_t, field_70163_u, field_70161_v;
	/** rotationYaw, rotationPitch */
	public float field_70177_z, field_70125_A;
	/** dimension */
	public int field_71093_bK;
	/** isDead */
	public boolean field_70128_L;
	/** rand */
	protected Random field_70146_Z = new Random();
	private boolean sneaking;

	/**
	 * Only stores the world; the real constructor also sets up the entity's size, position,
	 * dimension and tracked data.
	 */
	public Entity(World world) { field_70170_p = world; }

	/** setPosition */
	public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }
	/** setLocationAndAngles */
	public void func_70012_b(double x, double y, double z, float yaw, float pitch) { func_70107_b(x, y, z); field_70177_z = yaw; field_70125_A = pitch; }
	/** setDead */
	public void func_70106_y() { field_70128_L = true; }
	/** isEntityAlive */
	public boolean func_70089_S() { return !field_70128_L; }
	/** getDistanceSq */
	public double func_70092_e(double x, double y, double z) { double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z; return dx * dx + dy * dy + dz * dz; }
	/** getDistanceSq */
	public double func_174818_b(BlockPos pos) { return pos.func_177954_c(field_70165_t, field_70163_u, field_70161_v); }
	/** getEntityWorld */
	public World func_130014_f_() { return field_70170_p; }
	/** getPosition */
	public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v); }
	/** getPositionVector */
	public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }
	/** getEyeHeight */
	public float func_70047_e() { return 0.85F; }
	/** isSneaking */
	public boolean func_70093_af() { return sneaking; }
	/** setSneaking */
	public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }
	/** getName */
	public String func_70005_c_() { return getClass().getSimpleName(); }
	/** sendMessage */
	public void func_145747_a(ITextComponent component) {}
	/** onUpdate */
	public void func_70071_h_() {}

	/** entityDropItem */
	public EntityItem func_70099_a(ItemStack stack, float offsetY)
	{
		if (stack.func_190926_b()) return null;
		// No pickup delay is set here, unlike the real method, which gives the dropped item its
		// default delay before spawning it.
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
		field_70170_p.func_72838_d(item);
		return item;
	}
}
