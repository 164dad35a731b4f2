package dallelin.multibeds.common.block;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

/**
 * The old earth bed block, kept registered under its old id.
 */
public class BlockEarthBed extends Block
{
	public BlockEarthBed()
	{
		super(Material.field_151580_n);
		this.func_149672_a(SoundType.field_185854_g);
		this.func_149711_c(0.2F);
	}
}
