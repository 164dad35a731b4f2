/*
 * Applies client packets on the server. An embroidery edit first needs a loaded position within
 * reach. It is then written onto a copy of the bed's blanket and stored back into both bed tiles,
 * which are then synced. One durability is taken from the held thread unless the art is NONE. A
 * shared tag is only relayed onward, with toAll cleared.
 */
package dallelin.multibeds.network;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.Helpers;
import dallelin.core.platform.Services;
import dallelin.multibeds.common.block.BlockMultiBed;
import dallelin.multibeds.common.item.ItemEmbroideryThread;
import dallelin.multibeds.common.misc.EnumSpreadArt;
import dallelin.multibeds.common.tileentity.TileEntityMultiBed;

final class ServerPayloadHandler // Package Private //
{
	static final ServerPayloadHandler INSTANCE = new ServerPayloadHandler();

	void handle(final PacketEmbroidery packet, final Player player)
	{
		if (player instanceof ServerPlayer serverPlayer)
		{
			// The 1.0 buffer on the reach check still rejects edits to far-away beds, and unloaded
			// positions are rejected before any tile lookup.
			if (!player.level().isLoaded(packet.pos()) || !serverPlayer.canInteractWithBlock(packet.pos(), 1.0D))
				return;

			// A null result means no bed tiles were found, and nothing changes.
			final TileEntityMultiBed[] tiles = BlockMultiBed.getTiles(player.level(), packet.pos());
			// The blanket comes from tile 0 if it has one, otherwise from tile 1. It is copied so
			// the tile's stack is untouched until setBlanketItem stores the edited copy.
			if (tiles != null)
			{
				// save artwork to blanket item
				final ItemStack blanket = (tiles[0].hasBlanket() ? tiles[0].getBlanketItem() : tiles[1].getBlanketItem()).copy();
				final boolean isMirrored = tiles[0].hasBlanket() ? tiles[0].isMirrored() : tiles[1].isMirrored();

				if (!blanket.isEmpty())
				{
					ItemEmbroideryThread.setArtwork(blanket, packet.art(), packet.embroidery());

					// Tile 1 is updated only when tile 0 accepts the item. It then takes tile 0's
					// stored item and mirroring, so both halves match.
					if (tiles[0].setBlanketItem(blanket, isMirrored))
						tiles[1].setBlanketItem(tiles[0].getBlanketItem(), tiles[0].isMirrored());
				
					// Both tiles are synced even when setBlanketItem returned false.
					Helpers.syncTile(tiles[0]);
					Helpers.syncTile(tiles[1]);

					// Remove durability from the thread
					if (packet.art() != EnumSpreadArt.NONE)
						serverPlayer.getInventory().getSelected().hurtAndBreak(1, (ServerLevel)serverPlayer.level(), serverPlayer, (item) -> {});
				}
			}
		}
	}

	void handle(final PacketShareTag packet, final Player player)
	{
		// The relayed copy always has toAll false. A sender that is not a ServerPlayer gets no
		// relay unless toAll was set.
		if (packet.toAll())
			Services.NETWORK.sendToAll(new PacketShareTag(packet.name(), packet.embroidery(), false));
		else if (player instanceof ServerPlayer)
			Services.NETWORK.sendToAllAround(new PacketShareTag(packet.name(), packet.embroidery(), false), player, 128D);
	}
}
