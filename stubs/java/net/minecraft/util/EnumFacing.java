// Stand-in for Minecraft 1.12.2's EnumFacing: the six directions, their offsets, axes and horizontal order.
package net.minecraft.util;

import java.util.Iterator;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3i;

public enum EnumFacing implements IStringSerializable
{
	DOWN(0, 1, -1, "down", Axis.Y, new Vec3i(0, -1, 0)),
	UP(1, 0, -1, "up", Axis.Y, new Vec3i(0, 1, 0)),
	NORTH(2, 3, 2, "north", Axis.Z, new Vec3i(0, 0, -1)),
	SOUTH(3, 2, 0, "south", Axis.Z, new Vec3i(0, 0, 1)),
	WEST(4, 5, 1, "west", Axis.X, new Vec3i(-1, 0, 0)),
	EAST(5, 4, 3, "east", Axis.X, new Vec3i(1, 0, 0));

	/** VALUES */
	public static final EnumFacing[] field_82609_l = new EnumFacing[6];
	/** HORIZONTALS, by horizontal index: south, west, north, east */
	public static final EnumFacing[] field_176754_o = new EnumFacing[4];

	private final int index, opposite, horizontalIndex;
	private final String name;
	private final Axis axis;
	private final Vec3i vec;

	EnumFacing(int index, int opposite, int horizontalIndex, String name, Axis axis, Vec3i vec)
	{
		this.index = index;
		this.opposite = opposite;
		this.horizontalIndex = horizontalIndex;
		this.name = name;
		this.axis = axis;
		this.vec = vec;
	}

	/** getIndex */
	public int func_176745_a() { return index; }
	/** getHorizontalIndex */
	public int func_176736_b() { return horizontalIndex; }
	/** getOpposite */
	public EnumFacing func_176734_d() { return field_82609_l[opposite]; }
	/** rotateY (clockwise seen from above) */
	public EnumFacing func_176746_e()
	{
		switch (this)
		{
			case NORTH: return EAST;
			case EAST: return SOUTH;
			case SOUTH: return WEST;
			case WEST: return NORTH;
			default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		}
	}
	/** rotateYCCW */
	public EnumFacing func_176735_f() { return func_176746_e().func_176734_d(); }
	/** getFrontOffsetX */
	public int func_82601_c() { return vec.func_177958_n(); }
	/** getFrontOffsetY */
	public int func_96559_d() { return vec.func_177956_o(); }
	/** getFrontOffsetZ */
	public int func_82599_e() { return vec.func_177952_p(); }
	/** getDirectionVec */
	public Vec3i func_176730_m() { return vec; }
	/** getAxis */
	public Axis func_176740_k() { return axis; }
	/** getHorizontalAngle */
	public float func_185119_l() { return (float) ((horizontalIndex & 3) * 90); }

	@Override
	public String func_176610_l() { return name; }

	@Override
	public String toString() { return name; }

	/** byName */
	public static EnumFacing func_176739_a(String name)
	{
		// Case-sensitive here; Minecraft lowercases the name first, so "UP" finds UP there but
		// null here.
		for (EnumFacing facing : values()) if (facing.name.equals(name)) return facing;
		return null;
	}

	/** getFront */
	public static EnumFacing func_82600_a(int index) { return field_82609_l[MathHelper.func_76130_a(index % 6)]; }
	/** getHorizontal */
	public static EnumFacing func_176731_b(int horizontalIndex) { return field_176754_o[MathHelper.func_76130_a(horizontalIndex % 4)]; }
	/** fromAngle */
	public static EnumFacing func_176733_a(double angle) { return func_176731_b(MathHelper.func_76128_c(angle / 90.0D + 0.5D) & 3); }

	static
	{
		for (EnumFacing facing : values())
		{
			field_82609_l[facing.index] = facing;
			if (facing.axis != Axis.Y) field_176754_o[facing.horizontalIndex] = facing;
		}
	}

	public enum Axis implements IStringSerializable
	{
		X, Y, Z;

		@Override
		public String func_176610_l() { return name().toLowerCase(); }
		/** isHorizontal */
		public boolean func_176722_c() { return this != Y; }
	}

	public enum Plane implements Predicate<EnumFacing>, Iterable<EnumFacing>
	{
		HORIZONTAL, VERTICAL;

		/** facings */
		public EnumFacing[] func_179516_a()
		{
			return this == HORIZONTAL ? new EnumFacing[] { NORTH, EAST, SOUTH, WEST } : new EnumFacing[] { UP, DOWN };
		}

		@Override
		public boolean apply(EnumFacing facing) { return facing != null && (facing.axis == Axis.Y) == (this == VERTICAL); }

		@Override
		public Iterator<EnumFacing> iterator() { return Iterators.forArray(func_179516_a()); }
	}
}
