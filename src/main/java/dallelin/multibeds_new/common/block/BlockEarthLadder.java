/*
 * Builds the bunk ladder block with a step sound and a break hardness of 0.4.
 */
package dallelin.multibeds_new.common.block;

import net.minecraft.block.SoundType;

/**
 * The bunk ladder.
 */
public class BlockEarthLadder extends BlockLadderBase
{
	public BlockEarthLadder()
	{
		this.func_149672_a(SoundType.field_185857_j);
		this.func_149711_c(0.4F);
	}
}
