// Stand-in for Minecraft 1.12.2's CompressedStreamTools: a compound to and from its binary form,
// plain or gzipped, as the game writes it.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools
{
	/** readCompressed */
	public static NBTTagCompound func_74796_a(InputStream input) throws IOException
	{
		try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input)))) { return func_74794_a(data); }
	}

	/** writeCompressed */
	public static void func_74799_a(NBTTagCompound compound, OutputStream output) throws IOException
	{
		try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(output)))) { func_74800_a(compound, data); }
	}

	/** read */
	public static NBTTagCompound func_74794_a(DataInput input) throws IOException
	{
		byte id = input.readByte();
		// A root that starts with the end byte gives an empty compound in this stub, unlike the
		// game, which throws an IOException because the root is not a compound.
		if (id == 0) return new NBTTagCompound();
		input.readUTF();
		NBTBase tag = NBTBase.func_150284_a(id);
		tag.read(input, 0);
		if (tag instanceof NBTTagCompound) return (NBTTagCompound) tag;
		throw new IOException("Root tag must be a named compound tag");
	}

	/** write */
	public static void func_74800_a(NBTTagCompound compound, DataOutput output) throws IOException
	{
		output.writeByte(compound.func_74732_a());
		output.writeUTF("");
		compound.func_74734_a(output);
	}

	/** write to a file */
	public static void func_74795_b(NBTTagCompound compound, File file) throws IOException
	{
		try (DataOutputStream output = new DataOutputStream(new FileOutputStream(file))) { func_74800_a(compound, output); }
	}

	/** read from a file; null when it doesn't exist */
	public static NBTTagCompound func_74797_a(File file) throws IOException
	{
		if (!file.exists()) return null;
		try (DataInputStream input = new DataInputStream(new FileInputStream(file))) { return func_74794_a(input); }
	}
}
