/*
 * Builds the bed block for one given style, with a step sound and a break hardness of 0.2.
 */
package dallelin.multibeds_new.common.block;

import net.minecraft.block.SoundType;

import dallelin.multibeds_new.common.misc.EnumBedStyle;

/**
 * The multi-bed block of one style.
 */
public class BlockEarthBed extends BlockMultiBedBase
{
	public BlockEarthBed(EnumBedStyle style)
	{
		super(style);
		this.func_149672_a(SoundType.field_185848_a);
		this.func_149711_c(0.2F);
	}
}
