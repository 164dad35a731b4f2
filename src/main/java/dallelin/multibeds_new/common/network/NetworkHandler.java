/*
 * Keeps one static PacketPipeline instance and offers static helpers that send packets through it.
 * registerPackets lists PacketEmbroidery as server-bound only and PacketShareTag as going both
 * ways. initialise opens the pipeline under the name "MultiBeds".
 */
package dallelin.multibeds_new.common.network;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import dallelin.core.common.network.PacketBase;
import dallelin.core.common.network.PacketPipeline;

public class NetworkHandler extends PacketPipeline
{
	private static final NetworkHandler INSTANCE = new NetworkHandler();

	@Override
	public void registerPackets()
	{
		registerPacket(PacketEmbroidery.class, PacketEmbroidery.Handler.class, PacketPipeline.PacketSide.SERVER);
		registerPacket(PacketShareTag.class, PacketShareTag.Handler.class, PacketPipeline.PacketSide.BOTH);
	}

	public static void initialise()
	{
		INSTANCE.initialise("MultiBeds");
	}

	public static void sendToServer(PacketBase packet)
	{
		INSTANCE.sendPacketToServer(packet);
	}

	public static void sendToAll(PacketBase packet)
	{
		INSTANCE.sendPacketToAll(packet);
	}

	/**
	 * Builds a TargetPoint from the entity's field_71093_bK and its three coordinate fields, using
	 * the given range as the radius.
	 */
	public static void sendToAllAround(PacketBase packet, Entity entity, double range)
	{
			INSTANCE.sendPacketToAllAround(packet, new NetworkRegistry.TargetPoint(entity.field_71093_bK, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, range));
	}
}
