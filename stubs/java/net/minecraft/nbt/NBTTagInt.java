// Stand-in for Minecraft 1.12.2's NBTTagInt.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive
{
	private int data;

	public NBTTagInt(int data) { this.data = data; }

	@Override void func_74734_a(DataOutput output) throws IOException { output.writeInt(data); }
	/**
	 * No size charge here, unlike the game's NBTSizeTracker read.
	 */
	@Override void read(DataInput input, int depth) throws IOException { data = input.readInt(); }
	@Override public byte func_74732_a() { return 3; }
	@Override public NBTBase func_74737_b() { return new NBTTagInt(data); }
	@Override Number number() { return data; }
}
