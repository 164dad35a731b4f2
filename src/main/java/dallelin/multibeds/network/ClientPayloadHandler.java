/*
 * Client side receiver for shared tags: each packet's name and embroidery are added to
 * EmbroideryData as a session item, and the player is not used.
 */
package dallelin.multibeds.network;

import net.minecraft.world.entity.player.Player;

import dallelin.multibeds.client.misc.EmbroideryData;

final class ClientPayloadHandler // Package Private //
{
	static final ClientPayloadHandler INSTANCE = new ClientPayloadHandler();

	void handle(final PacketShareTag packet, final Player player)
	{
		EmbroideryData.addSessionItem(packet.name(), packet.embroidery());
	}
}
