// Stand-in for Minecraft 1.12.2's NBTTagShort.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Prints as the bare number; the game appends s.
 */
public class NBTTagShort extends NBTPrimitive
{
	private short data;

	public NBTTagShort(short data) { this.data = data; }

	@Override void func_74734_a(DataOutput output) throws IOException { output.writeShort(data); }
	@Override void read(DataInput input, int depth) throws IOException { data = input.readShort(); }
	@Override public byte func_74732_a() { return 2; }
	@Override public NBTBase func_74737_b() { return new NBTTagShort(data); }
	@Override Number number() { return data; }
}
