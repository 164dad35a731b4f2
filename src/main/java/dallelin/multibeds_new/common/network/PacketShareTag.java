/*
 * Relays a named byte array through the server to clients. The server resends a copy with toAll
 * false, either to every player or to those within 128 blocks of the sender. Each client then
 * stores the name and bytes through EmbroideryHelper.addSessionItem. toBytes and fromBytes must
 * keep the same order: name, data, toAll.
 */
package dallelin.multibeds_new.common.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.network.PacketBase;
import dallelin.multibeds_new.client.misc.EmbroideryHelper;

public class PacketShareTag extends PacketBase
{
	private String name;
	private byte[] data;
	private boolean toAll;

	public PacketShareTag() {}
	public PacketShareTag(String name, byte[] data, boolean toAll)
	{
		this.name = name;
		this.data = data;
		this.toAll = toAll;
	}

	public void toBytes(PacketBuffer buffer)
	{
		this.writeString(buffer, name);
		buffer.func_179250_a(data);
		buffer.writeBoolean(toAll);
	}

	public void fromBytes(PacketBuffer buffer)
	{
		name = this.readString(buffer);
		data = buffer.func_179251_a();
		toAll = buffer.readBoolean();
	}

	@SideOnly(Side.CLIENT)
	public void handleClientSide(EntityPlayer player)
	{
		EmbroideryHelper.addSessionItem(name, data);
	}

	public void handleServerSide(EntityPlayer player)
	{
		// toAll only picks how widely the server sends the copy, and relayed copies always carry
		// false. When toAll is false and the player is null, nothing is sent.
		if (toAll) NetworkHandler.sendToAll(new PacketShareTag(name, data, false));
		else if (player != null) NetworkHandler.sendToAllAround(new PacketShareTag(name, data, false), player, 128d);
	}

	/**
	 * Hands the packet to NetworkHandler.onMessage and sends no reply.
	 */
	public static class Handler implements IMessageHandler<PacketShareTag, IMessage>
    {
	    @Override
	    public IMessage onMessage(final PacketShareTag packet, final MessageContext ctx)
	    {
	    	NetworkHandler.onMessage(packet, ctx);
	        return null;
	    }
    }
}
