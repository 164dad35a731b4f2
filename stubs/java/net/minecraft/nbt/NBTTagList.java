// Stand-in for Minecraft 1.12.2's NBTTagList: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBTTagList extends NBTBase implements Iterable<NBTBase>
{
	private List<NBTBase> tagList = new ArrayList<>();
	private byte tagType = 0;

	@Override
	void func_74734_a(DataOutput output) throws IOException
	{
		tagType = tagList.isEmpty() ? 0 : tagList.get(0).func_74732_a();
		output.writeByte(tagType);
		output.writeInt(tagList.size());
		for (NBTBase tag : tagList) tag.func_74734_a(output);
	}

	@Override
	void read(DataInput input, int depth) throws IOException
	{
		if (depth > 512) throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
		tagType = input.readByte();
		int size = input.readInt();
		if (tagType == 0 && size > 0) throw new RuntimeException("Missing type on ListTag");
		tagList = new ArrayList<>(size);
		for (int i = 0; i < size; i++)
		{
			// A list of type 12, long arrays, throws here; the game reads it.
			NBTBase tag = NBTBase.func_150284_a(tagType);
			tag.read(input, depth + 1);
			tagList.add(tag);
		}
	}

	@Override public byte func_74732_a() { return 9; }

	/** appendTag: a tag of another type than the list's is refused, as the game does */
	public void func_74742_a(NBTBase tag)
	{
		if (tag.func_74732_a() == 0) return;
		if (tagType == 0) tagType = tag.func_74732_a();
		else if (tagType != tag.func_74732_a()) return;
		tagList.add(tag);
	}

	/** set */
	public void func_150304_a(int index, NBTBase tag) { tagList.set(index, tag); }
	/** removeTag */
	public NBTBase func_74744_a(int index) { return tagList.remove(index); }
	/** getCompoundTagAt */
	public NBTTagCompound func_150305_b(int index) { NBTBase tag = index >= 0 && index < tagList.size() ? tagList.get(index) : null; return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound(); }
	/** getStringTagAt */
	public String func_150307_f(int index) { NBTBase tag = index >= 0 && index < tagList.size() ? tagList.get(index) : null; return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : ""; }
	/** getIntAt */
	public int func_186858_c(int index) { NBTBase tag = index >= 0 && index < tagList.size() ? tagList.get(index) : null; return tag instanceof NBTTagInt ? ((NBTTagInt) tag).func_150287_d() : 0; }
	/** get */
	public NBTBase func_179238_g(int index) { return index >= 0 && index < tagList.size() ? tagList.get(index) : new NBTTagEnd(); }
	/** tagCount */
	public int func_74745_c() { return tagList.size(); }
	/** getTagType */
	public int func_150303_d() { return tagType; }
	@Override public boolean func_82582_d() { return tagList.isEmpty(); }

	@Override
	public NBTBase func_74737_b()
	{
		NBTTagList copy = new NBTTagList();
		copy.tagType = tagType;
		for (NBTBase tag : tagList) copy.tagList.add(tag.func_74737_b());
		return copy;
	}

	@Override public Iterator<NBTBase> iterator() { return tagList.iterator(); }
	@Override public boolean equals(Object o) { return super.equals(o) && tagType == ((NBTTagList) o).tagType && tagList.equals(((NBTTagList) o).tagList); }
	@Override public int hashCode() { return tagList.hashCode(); }
	@Override public String toString() { return tagList.toString(); }
}
