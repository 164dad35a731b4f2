// Stand-in for the maker's core library (dallelin.core, not available here): a packet of the mod's
// channel, written and read through a PacketBuffer, handled on the side that receives it with that
// side's player.
package dallelin.core.common.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public abstract class PacketBase implements IMessage
{
	public abstract void toBytes(PacketBuffer buffer);

	public abstract void fromBytes(PacketBuffer buffer);

	public abstract void handleClientSide(EntityPlayer player);

	public abstract void handleServerSide(EntityPlayer player);

	// The PacketBuffer stand-in shares the bytes of buf but keeps its own indices, so they are handed back.
	@Override
	public final void toBytes(ByteBuf buf)
	{
		PacketBuffer buffer = new PacketBuffer(buf);
		toBytes(buffer);
		buf.writerIndex(buffer.writerIndex());
	}

	@Override
	public final void fromBytes(ByteBuf buf)
	{
		PacketBuffer buffer = new PacketBuffer(buf);
		fromBytes(buffer);
		buf.readerIndex(buffer.readerIndex());
	}

	protected void writeString(PacketBuffer buffer, String string) { buffer.func_180714_a(string); }

	protected String readString(PacketBuffer buffer) { return buffer.func_150789_c(32767); }
}
