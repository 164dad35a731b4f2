// Stand-in for Minecraft 1.12.2's Vec3d.
package net.minecraft.util.math;

public class Vec3d
{
	public final double field_72450_a, field_72448_b, field_72449_c;

	public Vec3d(double x, double y, double z)
	{
		// Keeps -0.0; Minecraft's Vec3d stores it as 0.0.
		field_72450_a = x;
		field_72448_b = y;
		field_72449_c = z;
	}

	public Vec3d(Vec3i vec) { this(vec.func_177958_n(), vec.func_177956_o(), vec.func_177952_p()); }

	/** add */
	public Vec3d func_72441_c(double x, double y, double z) { return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }
}
