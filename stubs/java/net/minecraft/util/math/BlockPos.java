// Stand-in for Minecraft 1.12.2's BlockPos: an immutable block position and its neighbours.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i
{
	/** ORIGIN */
	public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) { super(x, y, z); }

	public BlockPos(double x, double y, double z) { super(x, y, z); }

	public BlockPos(Vec3i source) { this(source.func_177958_n(), source.func_177956_o(), source.func_177952_p()); }

	/** add */
	public BlockPos func_177982_a(int x, int y, int z)
	{
		return x == 0 && y == 0 && z == 0 ? this : new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z);
	}

	/** add */
	public BlockPos func_177971_a(Vec3i vec) { return func_177982_a(vec.func_177958_n(), vec.func_177956_o(), vec.func_177952_p()); }
	/** subtract */
	public BlockPos func_177973_b(Vec3i vec) { return func_177982_a(-vec.func_177958_n(), -vec.func_177956_o(), -vec.func_177952_p()); }
	/** up */
	public BlockPos func_177984_a() { return func_177981_b(1); }
	/** up */
	public BlockPos func_177981_b(int n) { return func_177967_a(EnumFacing.UP, n); }
	/** down */
	public BlockPos func_177977_b() { return func_177979_c(1); }
	/** down */
	public BlockPos func_177979_c(int n) { return func_177967_a(EnumFacing.DOWN, n); }
	/** north */
	public BlockPos func_177978_c() { return func_177972_a(EnumFacing.NORTH); }
	/** south */
	public BlockPos func_177968_d() { return func_177972_a(EnumFacing.SOUTH); }
	/** west */
	public BlockPos func_177976_e() { return func_177972_a(EnumFacing.WEST); }
	/** east */
	public BlockPos func_177974_f() { return func_177972_a(EnumFacing.EAST); }
	/** east */
	public BlockPos func_177965_g(int n) { return func_177967_a(EnumFacing.EAST, n); }
	/** offset */
	public BlockPos func_177972_a(EnumFacing facing) { return func_177967_a(facing, 1); }

	/** offset */
	public BlockPos func_177967_a(EnumFacing facing, int n)
	{
		return n == 0 ? this : new BlockPos(func_177958_n() + facing.func_82601_c() * n, func_177956_o() + facing.func_96559_d() * n, func_177952_p() + facing.func_82599_e() * n);
	}

	/** toLong: x in 26 bits, y in 12, z in 26 */
	public long func_177986_g()
	{
		return ((long) func_177958_n() & 0x3FFFFFFL) << 38 | ((long) func_177956_o() & 0xFFFL) << 26 | ((long) func_177952_p() & 0x3FFFFFFL);
	}

	/** fromLong */
	public static BlockPos func_177969_a(long serialized)
	{
		return new BlockPos((int) (serialized << 0 >> 38), (int) (serialized << 26 >> 52), (int) (serialized << 38 >> 38));
	}

	/** toImmutable */
	public BlockPos func_185334_h() { return this; }
}
