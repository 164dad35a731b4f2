/*
 * Carries a named embroidery between sides. The server resends a copy with toAll false: to every
 * player when toAll was set, otherwise to players around the sender. Clients store the name and
 * embroidery they receive. Fields are encoded as string, embroidery, then boolean.
 */
package dallelin.multibeds.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import dallelin.core.network.PacketHelpers;
import dallelin.multibeds.MultiBeds;
import dallelin.multibeds.common.misc.Embroidery;

public record PacketShareTag(String name, Embroidery embroidery, boolean toAll) implements CustomPacketPayload
{
	@Override
	public CustomPacketPayload.Type<PacketShareTag> type() { return ID; }

	public static final CustomPacketPayload.Type<PacketShareTag> ID = new CustomPacketPayload.Type<>(MultiBeds.RESOURCE.apply("share_tag"));

	public static final StreamCodec<RegistryFriendlyByteBuf, PacketShareTag> CODEC = StreamCodec.composite(
			PacketHelpers.STRING_CODEC,			PacketShareTag::name,
			Embroidery.STREAM_CODEC,			PacketShareTag::embroidery,
			ByteBufCodecs.BOOL,					PacketShareTag::toAll,
			PacketShareTag::new);
}
