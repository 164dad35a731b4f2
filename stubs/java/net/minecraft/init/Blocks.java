// Stand-in for Minecraft 1.12.2's Blocks: the vanilla blocks the mod and the stand-in name (Bootstrap registers them).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBanner;
import net.minecraft.block.BlockBed;
import net.minecraft.block.BlockWorkbench;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;

/**
 * Builds each block here instead of reading it from the registry; unlike the game's Blocks, which
 * throws if read before Bootstrap, reading a field here needs no Bootstrap.
 */
public class Blocks
{
	/** AIR */
	public static final Block field_150350_a = new Block(Material.field_151579_a)
	{
		@Override public boolean func_149662_c(IBlockState state) { return false; }
		@Override public boolean func_149686_d(IBlockState state) { return false; }
		@Override public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.INVISIBLE; }
	};
	/** STONE */
	public static final Block field_150348_b = new Block(Material.field_151576_e).func_149663_c("stone");
	/** PLANKS */
	public static final Block field_150344_f = new Block(Material.field_151575_d).func_149672_a(SoundType.field_185848_a).func_149663_c("wood");
	/** WOOL */
	public static final Block field_150325_L = new Block(Material.field_151580_n).func_149672_a(SoundType.field_185854_g).func_149663_c("cloth");
	/** GLASS */
	public static final Block field_150359_w = new Block(Material.field_151592_s)
	{
		@Override public boolean func_149662_c(IBlockState state) { return false; }
		@Override public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }
	}.func_149672_a(SoundType.field_185853_f).func_149663_c("glass");
	/** CRAFTING_TABLE */
	public static final Block field_150462_ai = new BlockWorkbench().func_149663_c("workbench");
	/** BED */
	public static final Block field_150324_C = new BlockBed().func_149663_c("bed");
	/** STANDING_BANNER */
	public static final Block field_180393_cK = new BlockBanner().func_149663_c("banner");
}
