// Stand-in for the maker's core library (dallelin.core, not available here): a mod's network
// channel on Forge's SimpleNetworkWrapper; each packet is registered for the side(s) that receive
// it and handed to that side with its player (the sender on the server, the client's own player on
// the client).
package dallelin.core.common.network;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public abstract class PacketPipeline
{
	public enum PacketSide { SERVER, CLIENT, BOTH }

	private SimpleNetworkWrapper channel;
	private int nextId = 0;

	public abstract void registerPackets();

	public void initialise(String channelName)
	{
		channel = NetworkRegistry.INSTANCE.newSimpleChannel(channelName);
		registerPackets();
	}

	public <REQ extends PacketBase> void registerPacket(Class<REQ> message, Class<? extends IMessageHandler<REQ, IMessage>> handler, PacketSide side)
	{
		int id = nextId++;
		if (side != PacketSide.CLIENT) channel.registerMessage(handler, message, id, Side.SERVER);
		if (side != PacketSide.SERVER) channel.registerMessage(handler, message, id, Side.CLIENT);
	}

	public void sendPacketToServer(PacketBase packet) { channel.sendToServer(packet); }

	public void sendPacketToAll(PacketBase packet) { channel.sendToAll(packet); }

	public void sendPacketToAllAround(PacketBase packet, NetworkRegistry.TargetPoint point) { channel.sendToAllAround(packet, point); }

	public static void onMessage(PacketBase packet, MessageContext context)
	{
		if (context.side.isServer()) packet.handleServerSide(context.getServerHandler().field_147369_b);
		else packet.handleClientSide(Minecraft.func_71410_x().field_71439_g);
	}
}
