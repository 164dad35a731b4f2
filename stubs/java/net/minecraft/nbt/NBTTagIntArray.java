// Stand-in for Minecraft 1.12.2's NBTTagIntArray.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagIntArray extends NBTBase
{
	private int[] data;

	public NBTTagIntArray(int[] data) { this.data = data; }

	@Override void func_74734_a(DataOutput output) throws IOException { output.writeInt(data.length); for (int value : data) output.writeInt(value); }
	@Override void read(DataInput input, int depth) throws IOException { data = new int[input.readInt()]; for (int i = 0; i < data.length; i++) data[i] = input.readInt(); }
	@Override public byte func_74732_a() { return 11; }
	@Override public NBTBase func_74737_b() { return new NBTTagIntArray(data.clone()); }
	/** getIntArray */
	public int[] func_150302_c() { return data; }
	@Override public boolean equals(Object o) { return super.equals(o) && Arrays.equals(data, ((NBTTagIntArray) o).data); }
	@Override public int hashCode() { return Arrays.hashCode(data); }
	/**
	 * Prints as [I;[1, 2]] here, where the game prints [I;1,2].
	 */
	@Override public String toString() { return "[I;" + Arrays.toString(data) + "]"; }
}
