// Stand-in for Minecraft 1.12.2's StatBase: a named statistic.
package net.minecraft.stats;

public class StatBase
{
	/** statId */
	public final String field_75975_e;

	public StatBase(String id) { field_75975_e = id; }

	@Override
	public String toString() { return field_75975_e; }
}
