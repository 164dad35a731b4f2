// Stand-in for Minecraft 1.12.2's NBTTagLong.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Prints as the bare number; the game appends L.
 */
public class NBTTagLong extends NBTPrimitive
{
	private long data;

	public NBTTagLong(long data) { this.data = data; }

	@Override void func_74734_a(DataOutput output) throws IOException { output.writeLong(data); }
	@Override void read(DataInput input, int depth) throws IOException { data = input.readLong(); }
	@Override public byte func_74732_a() { return 4; }
	@Override public NBTBase func_74737_b() { return new NBTTagLong(data); }
	@Override Number number() { return data; }
}
