// Stand-in for Minecraft 1.12.2's IBlockState: a block with values for its properties.
package net.minecraft.block.state;

import java.util.Collection;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * In this stub, isTopSolid is computed directly from the material's opacity and isFullCube. In
 * Minecraft it asks the block's own isTopSolid, so a block that overrides that method is not
 * consulted here.
 */
public interface IBlockState
{
	/** getPropertyKeys */
	Collection<IProperty<?>> func_177227_a();
	/** getValue */
	<T extends Comparable<T>> T func_177229_b(IProperty<T> property);
	/** withProperty */
	<T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);
	/** cycleProperty */
	<T extends Comparable<T>> IBlockState func_177231_a(IProperty<T> property);
	/** getProperties */
	ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();
	/** getBlock */
	Block func_177230_c();

	/** getMaterial */
	default Material func_185904_a() { return func_177230_c().func_149688_o(this); }
	/** isFullCube */
	default boolean func_185917_h() { return func_177230_c().func_149686_d(this); }
	/** isOpaqueCube */
	default boolean func_185914_p() { return func_177230_c().func_149662_c(this); }
	/** isTopSolid */
	default boolean func_185896_q() { return func_185904_a().func_76218_k() && func_185917_h(); }
	/** getActualState */
	default IBlockState func_185899_b(IBlockAccess world, BlockPos pos) { return func_177230_c().func_176221_a(this, world, pos); }
	/** getBoundingBox */
	default AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return func_177230_c().func_185496_a(this, world, pos); }
}
