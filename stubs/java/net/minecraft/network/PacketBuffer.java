// Stand-in for Minecraft 1.12.2's PacketBuffer: a ByteBuf (sharing the wrapped buffer's bytes)
// with the game's encodings of var-ints, strings, byte arrays, block positions, NBT and item stacks.
package net.minecraft.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

@SuppressWarnings("deprecation")
public class PacketBuffer extends DuplicatedByteBuf
{
	public PacketBuffer(ByteBuf wrapped) { super(wrapped); }

	/** writeVarInt */
	public PacketBuffer func_150787_b(int value)
	{
		while ((value & -128) != 0)
		{
			writeByte(value & 127 | 128);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	/** readVarInt */
	public int func_150792_a()
	{
		int value = 0, size = 0;
		byte b;
		do
		{
			b = readByte();
			value |= (b & 127) << size++ * 7;
			if (size > 5) throw new RuntimeException("VarInt too big");
		}
		while ((b & 128) == 128);
		return value;
	}

	/** writeByteArray */
	public PacketBuffer func_179250_a(byte[] array)
	{
		func_150787_b(array.length);
		writeBytes(array);
		return this;
	}

	/** readByteArray */
	public byte[] func_179251_a() { return func_189425_b(readableBytes()); }

	/** readByteArray with a largest size */
	public byte[] func_189425_b(int maxLength)
	{
		int length = func_150792_a();
		if (length > maxLength) throw new RuntimeException("ByteArray with size " + length + " is bigger than allowed " + maxLength);
		byte[] array = new byte[length];
		readBytes(array);
		return array;
	}

	/** writeString */
	public PacketBuffer func_180714_a(String string)
	{
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		if (bytes.length > 32767) throw new RuntimeException("String too big (was " + bytes.length + " bytes encoded, max 32767)");
		return func_179250_a(bytes);
	}

	/** readString */
	public String func_150789_c(int maxLength)
	{
		int length = func_150792_a();
		if (length > maxLength * 4) throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
		if (length < 0) throw new RuntimeException("The received encoded string buffer length is less than zero! Weird string!");
		byte[] bytes = new byte[length];
		readBytes(bytes);
		String string = new String(bytes, StandardCharsets.UTF_8);
		if (string.length() > maxLength) throw new RuntimeException("The received string length is longer than maximum allowed (" + length + " > " + maxLength + ")");
		return string;
	}

	/** writeBlockPos */
	public PacketBuffer func_179255_a(BlockPos pos) { writeLong(pos.func_177986_g()); return this; }
	/** readBlockPos */
	public BlockPos func_179259_c() { return BlockPos.func_177969_a(readLong()); }

	/** writeCompoundTag: a null compound is the single byte 0 */
	public PacketBuffer func_150786_a(NBTTagCompound compound)
	{
		if (compound == null) writeByte(0);
		else
		{
			// A failed write comes out as a plain RuntimeException here, where the game throws
			// netty's EncoderException.
			try { CompressedStreamTools.func_74800_a(compound, new ByteBufOutputStream(this)); }
			catch (IOException e) { throw new RuntimeException(e); }
		}
		return this;
	}

	/** readCompoundTag */
	public NBTTagCompound func_150793_b() throws IOException
	{
		int start = readerIndex();
		if (readByte() == 0) return null;
		readerIndex(start);
		// No size limit applies here; the game caps a compound read from a packet at 2097152 bytes
		// of tracked size.
		return CompressedStreamTools.func_74794_a(new ByteBufInputStream(this));
	}

	/** writeItemStack */
	public PacketBuffer func_150788_a(ItemStack stack)
	{
		if (stack.func_190926_b()) writeShort(-1);
		else
		{
			writeShort(Item.func_150891_b(stack.func_77973_b()));
			writeByte(stack.func_190916_E());
			writeShort(stack.func_77960_j());
			// The tag is always written here; the game writes it only when the item is damageable
			// or shares its tag, and otherwise writes the single 0 byte.
			func_150786_a(stack.func_77978_p());
		}
		return this;
	}

	/** readItemStack */
	public ItemStack func_150791_c() throws IOException
	{
		int id = readShort();
		if (id < 0) return ItemStack.field_190927_a;
		ItemStack stack = new ItemStack(Item.func_150899_d(id), readByte(), readShort());
		stack.func_77982_d(func_150793_b());
		return stack;
	}
}
