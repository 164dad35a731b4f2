// Stand-in for Minecraft 1.12.2's Vec3i: an immutable integer vector.
package net.minecraft.util.math;

public class Vec3i implements Comparable<Vec3i>
{
	/** NULL_VECTOR */
	public static final Vec3i field_177959_e = new Vec3i(0, 0, 0);

	private final int x, y, z;

	public Vec3i(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3i(double x, double y, double z)
	{
		this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
	}

	/** getX */
	public int func_177958_n() { return x; }
	/** getY */
	public int func_177956_o() { return y; }
	/** getZ */
	public int func_177952_p() { return z; }

	/** distanceSq */
	public double func_177954_c(double toX, double toY, double toZ)
	{
		double dx = x - toX, dy = y - toY, dz = z - toZ;
		return dx * dx + dy * dy + dz * dz;
	}

	/** distanceSq */
	public double func_177951_i(Vec3i to) { return func_177954_c(to.x, to.y, to.z); }

	/** distanceSqToCenter */
	public double func_177957_d(double toX, double toY, double toZ)
	{
		double dx = x + 0.5D - toX, dy = y + 0.5D - toY, dz = z + 0.5D - toZ;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other) return true;
		if (!(other instanceof Vec3i)) return false;
		Vec3i vec = (Vec3i) other;
		return x == vec.x && y == vec.y && z == vec.z;
	}

	@Override
	public int hashCode() { return (y + z * 31) * 31 + x; }

	@Override
	public int compareTo(Vec3i other)
	{
		if (y != other.y) return y - other.y;
		return z == other.z ? x - other.x : z - other.z;
	}

	@Override
	public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
