// Stand-in for Minecraft 1.12.2's NBTTagByte.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Prints as the bare number; the game appends b.
 */
public class NBTTagByte extends NBTPrimitive
{
	private byte data;

	public NBTTagByte(byte data) { this.data = data; }

	@Override void func_74734_a(DataOutput output) throws IOException { output.writeByte(data); }
	@Override void read(DataInput input, int depth) throws IOException { data = input.readByte(); }
	@Override public byte func_74732_a() { return 1; }
	@Override public NBTBase func_74737_b() { return new NBTTagByte(data); }
	@Override Number number() { return data; }
}
