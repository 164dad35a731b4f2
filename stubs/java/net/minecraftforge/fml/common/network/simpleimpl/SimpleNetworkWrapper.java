// Stand-in for Forge 1.12.2's SimpleNetworkWrapper, as a loopback inside the example host's game:
// each message is written to bytes (its discriminator first) and read back into a new message on
// the other side, whose handler then runs at once. The server side's context names the sending
// player; the client in this program is the one of the host's player (ExampleGame.player), so
// messages to other players go to clients that don't run here and are dropped once written.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper
{
	public final String channelName;
	private final Map<Class<?>, Integer> discriminators = new HashMap<>();
	private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
	private final Map<Side, Map<Integer, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<>(Side.class);

	public SimpleNetworkWrapper(String channelName) { this.channelName = channelName; }

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side)
	{
		try
		{
			discriminators.put(requestMessageType, discriminator);
			types.put(discriminator, requestMessageType);
			handlers.computeIfAbsent(side, s -> new HashMap<>()).put(discriminator, (IMessageHandler<IMessage, IMessage>) messageHandler.getDeclaredConstructor().newInstance());
		}
		catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
	}

	public void sendToServer(IMessage message)
	{
		ExampleGame game = ExampleGame.current;
		if (game != null && game.clientPlayer != null) deliver(message, Side.SERVER, game.player);
	}

	public void sendTo(IMessage message, EntityPlayerMP player)
	{
		ExampleGame game = ExampleGame.current;
		if (game != null && game.clientPlayer != null && player == game.player) deliver(message, Side.CLIENT, player);
		else toBytes(message);
	}

	public void sendToAll(IMessage message)
	{
		for (EntityPlayerMP player : serverPlayers()) sendTo(message, player);
	}

	public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point)
	{
		for (EntityPlayerMP player : serverPlayers())
			if (player.field_71093_bK == point.dimension && player.func_70092_e(point.x, point.y, point.z) < point.range * point.range) sendTo(message, player);
	}

	private static List<EntityPlayerMP> serverPlayers()
	{
		List<EntityPlayerMP> players = new ArrayList<>();
		if (ExampleGame.current != null) for (EntityPlayer player : ExampleGame.current.serverWorld.field_73010_i) if (player instanceof EntityPlayerMP) players.add((EntityPlayerMP) player);
		return players;
	}

	private ByteBuf toBytes(IMessage message)
	{
		Integer discriminator = discriminators.get(message.getClass());
		if (discriminator == null) throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName() + " in channel " + channelName);
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(discriminator);
		message.toBytes(buf);
		return buf;
	}

	/** Writes the message, reads it back on the receiving side and hands it to that side's handler; a reply goes back the same way. */
	private void deliver(IMessage message, Side side, EntityPlayerMP player)
	{
		ByteBuf buf = toBytes(message);
		int discriminator = buf.readByte();
		IMessageHandler<IMessage, IMessage> handler = handlers.getOrDefault(side, new HashMap<>()).get(discriminator);
		if (handler == null) return;
		try
		{
			IMessage received = types.get(discriminator).getDeclaredConstructor().newInstance();
			received.fromBytes(buf);
			IMessage reply = handler.onMessage(received, new MessageContext(side.isServer() ? new NetHandlerPlayServer(player) : null, side));
			if (reply != null && side.isServer()) sendTo(reply, player);
			else if (reply != null) sendToServer(reply);
		}
		catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
	}
}
