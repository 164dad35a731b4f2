// Stand-in for Minecraft 1.12.2's StatList: the statistic of a block mined.
package net.minecraft.stats;

import net.minecraft.block.Block;

public class StatList
{
	/** getBlockStats */
	public static StatBase func_188055_a(Block block) { return new StatBase("stat.mineBlock." + block.getRegistryName()); }
}
