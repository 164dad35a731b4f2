// Stand-in for Minecraft 1.12.2's NBTBase: the base of the named binary tags, with their ids
// and their binary form (the same bytes the game writes).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase
{
	public static final String[] field_82578_b = { "END", "BYTE", "SHORT", "INT", "LONG", "FLOAT", "DOUBLE", "BYTE[]", "STRING", "LIST", "COMPOUND", "INT[]", "LONG[]" };

	/** write */
	abstract void func_74734_a(DataOutput output) throws IOException;

	/** read */
	abstract void read(DataInput input, int depth) throws IOException;

	/** getId */
	public abstract byte func_74732_a();

	/** copy */
	public abstract NBTBase func_74737_b();

	/** hasNoTags */
	public boolean func_82582_d() { return false; }

	/** create */
	protected static NBTBase func_150284_a(byte id)
	{
		switch (id)
		{
			case 0: return new NBTTagEnd();
			case 1: return new NBTTagByte((byte) 0);
			case 2: return new NBTTagShort((short) 0);
			case 3: return new NBTTagInt(0);
			case 4: return new NBTTagLong(0);
			case 5: return new NBTTagFloat(0);
			case 6: return new NBTTagDouble(0);
			case 7: return new NBTTagByteArray(new byte[0]);
			case 8: return new NBTTagString();
			case 9: return new NBTTagList();
			case 10: return new NBTTagCompound();
			case 11: return new NBTTagIntArray(new int[0]);
			default: throw new IllegalArgumentException("Unknown tag id " + id);
		}
	}

	@Override
	public boolean equals(Object other) { return other instanceof NBTBase && func_74732_a() == ((NBTBase) other).func_74732_a(); }

	@Override
	public int hashCode() { return func_74732_a(); }

	/** The end marker of compounds; not a value. */
	static class NBTTagEnd extends NBTBase
	{
		@Override void func_74734_a(DataOutput output) {}
		@Override void read(DataInput input, int depth) {}
		@Override public byte func_74732_a() { return 0; }
		@Override public NBTBase func_74737_b() { return new NBTTagEnd(); }
		@Override public String toString() { return "END"; }
	}
}
