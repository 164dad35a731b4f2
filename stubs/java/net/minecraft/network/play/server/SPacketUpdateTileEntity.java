// Stand-in for Minecraft 1.12.2's SPacketUpdateTileEntity: a tile entity's position, type and NBT, written to and read from bytes.
package net.minecraft.network.play.server;

import java.io.IOException;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;

/**
 * Unlike the game's class, not a Packet with processPacket, so nothing hands it to a client's
 * handler.
 */
public class SPacketUpdateTileEntity
{
	private BlockPos blockPos;
	private int tileEntityType;
	private NBTTagCompound nbt;

	public SPacketUpdateTileEntity() {}

	public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound compound)
	{
		blockPos = pos;
		tileEntityType = type;
		nbt = compound;
	}

	/** readPacketData */
	public void func_148837_a(PacketBuffer buffer) throws IOException
	{
		blockPos = buffer.func_179259_c();
		tileEntityType = buffer.readUnsignedByte();
		nbt = buffer.func_150793_b();
	}

	/** writePacketData */
	public void func_148840_b(PacketBuffer buffer) throws IOException
	{
		buffer.func_179255_a(blockPos);
		buffer.writeByte((byte) tileEntityType);
		buffer.func_150786_a(nbt);
	}

	/** getPos */
	public BlockPos func_179823_a() { return blockPos; }
	/** getTileEntityType */
	public int func_148853_f() { return tileEntityType; }
	/** getNbtCompound */
	public NBTTagCompound func_148857_g() { return nbt; }
}
