// Stand-in for Minecraft 1.12.2's NBTTagCompound: named tags by key, with the typed getters
// (a missing key or another type reads as 0, "", an empty array or a new compound).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase
{
	/**
	 * Keys keep insertion order here when written, printed or listed, unlike the game's compound,
	 * whose HashMap has no set order.
	 */
	private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

	@Override
	void func_74734_a(DataOutput output) throws IOException
	{
		for (Map.Entry<String, NBTBase> entry : tagMap.entrySet())
		{
			output.writeByte(entry.getValue().func_74732_a());
			output.writeUTF(entry.getKey());
			entry.getValue().func_74734_a(output);
		}
		output.writeByte(0);
	}

	@Override
	void read(DataInput input, int depth) throws IOException
	{
		if (depth > 512) throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
		tagMap.clear();
		byte id;
		while ((id = input.readByte()) != 0)
		{
			String key = input.readUTF();
			// A tag with id 12, a long array, throws here because this stub's factory stops at 11;
			// the game reads it.
			NBTBase tag = NBTBase.func_150284_a(id);
			tag.read(input, depth + 1);
			tagMap.put(key, tag);
		}
	}

	@Override public byte func_74732_a() { return 10; }

	/** getKeySet */
	public Set<String> func_150296_c() { return tagMap.keySet(); }
	/** getSize */
	public int func_186856_d() { return tagMap.size(); }
	@Override public boolean func_82582_d() { return tagMap.isEmpty(); }

	/** setTag */
	public void func_74782_a(String key, NBTBase value) { tagMap.put(key, value); }
	/** setByte */
	public void func_74774_a(String key, byte value) { tagMap.put(key, new NBTTagByte(value)); }
	/** setShort */
	public void func_74777_a(String key, short value) { tagMap.put(key, new NBTTagShort(value)); }
	/** setInteger */
	public void func_74768_a(String key, int value) { tagMap.put(key, new NBTTagInt(value)); }
	/** setLong */
	public void func_74772_a(String key, long value) { tagMap.put(key, new NBTTagLong(value)); }
	/** setFloat */
	public void func_74776_a(String key, float value) { tagMap.put(key, new NBTTagFloat(value)); }
	/** setDouble */
	public void func_74780_a(String key, double value) { tagMap.put(key, new NBTTagDouble(value)); }
	/** setString */
	public void func_74778_a(String key, String value) { tagMap.put(key, new NBTTagString(value)); }
	/** setByteArray */
	public void func_74773_a(String key, byte[] value) { tagMap.put(key, new NBTTagByteArray(value)); }
	/** setIntArray */
	public void func_74783_a(String key, int[] value) { tagMap.put(key, new NBTTagIntArray(value)); }
	/** setBoolean */
	public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }

	/** getTag */
	public NBTBase func_74781_a(String key) { return tagMap.get(key); }
	/** getTagId */
	public byte func_150299_b(String key) { NBTBase tag = tagMap.get(key); return tag == null ? 0 : tag.func_74732_a(); }
	/** hasKey */
	public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

	/** hasKey with a type; 99 stands for any number type */
	public boolean func_150297_b(String key, int type)
	{
		int id = func_150299_b(key);
		return id == type || (type == 99 && id >= 1 && id <= 6);
	}

	private NBTPrimitive number(String key) { return func_150297_b(key, 99) ? (NBTPrimitive) tagMap.get(key) : new NBTTagByte((byte) 0); }

	/** getByte */
	public byte func_74771_c(String key) { return number(key).func_150290_f(); }
	/** getShort */
	public short func_74765_d(String key) { return number(key).func_150289_e(); }
	/** getInteger */
	public int func_74762_e(String key) { return number(key).func_150287_d(); }
	/** getLong */
	public long func_74763_f(String key) { return number(key).func_150291_c(); }
	/** getFloat */
	public float func_74760_g(String key) { return number(key).func_150288_h(); }
	/** getDouble */
	public double func_74769_h(String key) { return number(key).func_150286_g(); }
	/** getBoolean */
	public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }
	/** getString */
	public String func_74779_i(String key) { return func_150297_b(key, 8) ? ((NBTTagString) tagMap.get(key)).func_150285_a_() : ""; }
	/** getByteArray */
	public byte[] func_74770_j(String key) { return func_150297_b(key, 7) ? ((NBTTagByteArray) tagMap.get(key)).func_150292_c() : new byte[0]; }
	/** getIntArray */
	public int[] func_74759_k(String key) { return func_150297_b(key, 11) ? ((NBTTagIntArray) tagMap.get(key)).func_150302_c() : new int[0]; }
	/** getCompoundTag */
	public NBTTagCompound func_74775_l(String key) { return func_150297_b(key, 10) ? (NBTTagCompound) tagMap.get(key) : new NBTTagCompound(); }

	/** getTagList: the list when it holds tags of the type (or is empty) */
	public NBTTagList func_150295_c(String key, int type)
	{
		if (func_150297_b(key, 9))
		{
			NBTTagList list = (NBTTagList) tagMap.get(key);
			if (list.func_74745_c() == 0 || list.func_150303_d() == type) return list;
		}
		return new NBTTagList();
	}

	/** removeTag */
	public void func_82580_o(String key) { tagMap.remove(key); }

	/** merge: compounds merge key by key, other tags are copied over */
	public void func_179237_a(NBTTagCompound other)
	{
		for (String key : other.tagMap.keySet())
		{
			NBTBase tag = other.tagMap.get(key);
			if (tag.func_74732_a() == 10 && func_150297_b(key, 10)) func_74775_l(key).func_179237_a((NBTTagCompound) tag);
			else tagMap.put(key, tag.func_74737_b());
		}
	}

	@Override
	public NBTTagCompound func_74737_b()
	{
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, NBTBase> entry : tagMap.entrySet()) copy.tagMap.put(entry.getKey(), entry.getValue().func_74737_b());
		return copy;
	}

	@Override public boolean equals(Object o) { return super.equals(o) && tagMap.equals(((NBTTagCompound) o).tagMap); }
	@Override public int hashCode() { return tagMap.hashCode(); }

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder("{");
		for (Map.Entry<String, NBTBase> entry : tagMap.entrySet())
		{
			if (text.length() > 1) text.append(',');
			// Keys are printed bare here; the game quotes any key holding characters other than
			// letters, digits and ._+-.
			text.append(entry.getKey()).append(':').append(entry.getValue());
		}
		return text.append('}').toString();
	}
}
