// Stand-in for Minecraft 1.12.2's ModelRotation: a model turned about the block's centre (the turns
// about Y the mod bakes with).
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.model.IModelState;

public enum ModelRotation implements IModelState
{
	X0_Y0(0), X0_Y90(1), X0_Y180(2), X0_Y270(3);

	/** Quarter turns clockwise seen from above. */
	private final int turns;

	ModelRotation(int turns) { this.turns = turns; }

	/** rotateFace */
	public EnumFacing func_177523_a(EnumFacing facing)
	{
		if (facing.func_176740_k() == EnumFacing.Axis.Y) return facing;
		for (int i = 0; i < turns; i++) facing = facing.func_176746_e();
		return facing;
	}

	/** Turns a point of the block (0 to 1 on each axis) in place: x, z about the centre. */
	public float[] rotate(float x, float y, float z)
	{
		for (int i = 0; i < turns; i++)
		{
			float old = x;
			x = 1.0F - z;
			z = old;
		}
		return new float[] {x, y, z};
	}
}
