// Stand-in for Minecraft 1.12.2's NBTTagDouble.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Prints as the bare number; the game appends d.
 */
public class NBTTagDouble extends NBTPrimitive
{
	private double data;

	public NBTTagDouble(double data) { this.data = data; }

	@Override void func_74734_a(DataOutput output) throws IOException { output.writeDouble(data); }
	@Override void read(DataInput input, int depth) throws IOException { data = input.readDouble(); }
	@Override public byte func_74732_a() { return 6; }
	@Override public NBTBase func_74737_b() { return new NBTTagDouble(data); }
	/**
	 * Int of -1.5 reads -1; the game floors to -2.
	 */
	@Override Number number() { return data; }
}
