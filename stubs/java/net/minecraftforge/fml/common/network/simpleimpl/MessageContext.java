// Stand-in for Forge 1.12.2's MessageContext: the receiving side and its connection's handler.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext
{
	public final INetHandler netHandler;
	public final Side side;

	public MessageContext(INetHandler netHandler, Side side)
	{
		this.netHandler = netHandler;
		this.side = side;
	}

	/** The sending player's connection, on the server side. */
	public NetHandlerPlayServer getServerHandler() { return (NetHandlerPlayServer) netHandler; }
}
