/*
 * Registers the mod's two payload types on the "multibeds" registrar with version "1", marked
 * optional. The embroidery payload has only a server handler. The share tag payload has handlers
 * on both sides.
 */
package dallelin.multibeds.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import dallelin.core.network.PacketPipeline;

public final class NetworkHandler extends PacketPipeline
{
	public static void initialise(final RegisterPayloadHandlersEvent event)
	{
		final PayloadRegistrar REGISTRAR = event.registrar("multibeds").versioned("1").optional();

		// The client handler slot is null because embroidery edits are only handled on the server.
		register(REGISTRAR, PacketEmbroidery.ID, PacketEmbroidery.CODEC, null, ServerPayloadHandler.INSTANCE::handle);
		// Share tags are handled on both sides: the server relays them and clients store what they
		// receive.
		register(REGISTRAR, PacketShareTag.ID, PacketShareTag.CODEC, ClientPayloadHandler.INSTANCE::handle, ServerPayloadHandler.INSTANCE::handle);
	}
}
