// Stand-in for Minecraft 1.12.2's RayTraceResult: what the player looks at (a block and a side, or nothing).
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult
{
	public enum Type { MISS, BLOCK, ENTITY }

	private final BlockPos blockPos;
	/** typeOfHit */
	public final Type field_72313_a;
	/** sideHit */
	public final EnumFacing field_178784_b;
	/** hitVec */
	public final Vec3d field_72307_f;

	public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos pos)
	{
		this(Type.BLOCK, hitVec, side, pos);
	}

	public RayTraceResult(Type type, Vec3d hitVec, EnumFacing side, BlockPos pos)
	{
		field_72313_a = type;
		blockPos = pos;
		field_178784_b = side;
		field_72307_f = hitVec;
	}

	/** getBlockPos */
	public BlockPos func_178782_a() { return blockPos; }
}
