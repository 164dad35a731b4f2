// Stand-in for Minecraft 1.12.2's NBTTagFloat.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTPrimitive
{
	private float data;

	public NBTTagFloat(float data) { this.data = data; }

	@Override void func_74734_a(DataOutput output) throws IOException { output.writeFloat(data); }
	@Override void read(DataInput input, int depth) throws IOException { data = input.readFloat(); }
	@Override public byte func_74732_a() { return 5; }
	@Override public NBTBase func_74737_b() { return new NBTTagFloat(data); }
	/**
	 * Int of -1.5 reads -1; the game floors to -2.
	 */
	@Override Number number() { return data; }
}
