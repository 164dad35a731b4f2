// Stand-in for Minecraft 1.12.2's AxisAlignedBB: an immutable box.
package net.minecraft.util.math;

public class AxisAlignedBB
{
	public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

	public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		field_72340_a = Math.min(x1, x2);
		field_72338_b = Math.min(y1, y2);
		field_72339_c = Math.min(z1, z2);
		field_72336_d = Math.max(x1, x2);
		field_72337_e = Math.max(y1, y2);
		field_72334_f = Math.max(z1, z2);
	}

	public AxisAlignedBB(BlockPos pos) { this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1); }

	public AxisAlignedBB(BlockPos pos1, BlockPos pos2) { this(pos1.func_177958_n(), pos1.func_177956_o(), pos1.func_177952_p(), pos2.func_177958_n(), pos2.func_177956_o(), pos2.func_177952_p()); }

	/** offset */
	public AxisAlignedBB func_186670_a(BlockPos pos) { return new AxisAlignedBB(field_72340_a + pos.func_177958_n(), field_72338_b + pos.func_177956_o(), field_72339_c + pos.func_177952_p(), field_72336_d + pos.func_177958_n(), field_72337_e + pos.func_177956_o(), field_72334_f + pos.func_177952_p()); }

	/** union */
	public AxisAlignedBB func_111270_a(AxisAlignedBB other) { return new AxisAlignedBB(Math.min(field_72340_a, other.field_72340_a), Math.min(field_72338_b, other.field_72338_b), Math.min(field_72339_c, other.field_72339_c), Math.max(field_72336_d, other.field_72336_d), Math.max(field_72337_e, other.field_72337_e), Math.max(field_72334_f, other.field_72334_f)); }

	/** grow */
	public AxisAlignedBB func_72321_a(double x, double y, double z) { return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z); }

	/** intersects */
	public boolean func_72326_a(AxisAlignedBB other) { return field_72340_a < other.field_72336_d && field_72336_d > other.field_72340_a && field_72338_b < other.field_72337_e && field_72337_e > other.field_72338_b && field_72339_c < other.field_72334_f && field_72334_f > other.field_72339_c; }

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof AxisAlignedBB)) return false;
		AxisAlignedBB b = (AxisAlignedBB) o;
		// Compares with ==, so 0.0 equals -0.0 and NaN never equals itself; Minecraft's
		// Double.compare gives the opposite in both cases.
		return field_72340_a == b.field_72340_a && field_72338_b == b.field_72338_b && field_72339_c == b.field_72339_c && field_72336_d == b.field_72336_d && field_72337_e == b.field_72337_e && field_72334_f == b.field_72334_f;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f); }

	@Override
	public String toString() { return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]"; }
}
