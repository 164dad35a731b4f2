// Stand-in for Minecraft 1.12.2's NBTTagByteArray.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagByteArray extends NBTBase
{
	private byte[] data;

	public NBTTagByteArray(byte[] data) { this.data = data; }

	@Override void func_74734_a(DataOutput output) throws IOException { output.writeInt(data.length); output.write(data); }
	/**
	 * Charges nothing for the bytes read, unlike the game, whose NBTSizeTracker fails on oversized
	 * data.
	 */
	@Override void read(DataInput input, int depth) throws IOException { data = new byte[input.readInt()]; input.readFully(data); }
	@Override public byte func_74732_a() { return 7; }
	@Override public NBTBase func_74737_b() { return new NBTTagByteArray(data.clone()); }
	/** getByteArray */
	public byte[] func_150292_c() { return data; }
	@Override public boolean equals(Object o) { return super.equals(o) && Arrays.equals(data, ((NBTTagByteArray) o).data); }
	@Override public int hashCode() { return Arrays.hashCode(data); }
	@Override public String toString() { return "[B;" + data.length + " bytes]"; }
}
