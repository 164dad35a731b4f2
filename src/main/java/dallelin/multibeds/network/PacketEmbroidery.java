/*
 * Carries a bed position, a spread art choice and embroidery data, handled only by the server. The
 * compact constructor normalises the fields, so every instance has a non-null art and an
 * embroidery that is empty unless the art is CUSTOM. The stream codec writes the three fields in
 * declaration order and builds decoded packets through that same constructor.
 */
package dallelin.multibeds.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import dallelin.multibeds.MultiBeds;
import dallelin.multibeds.common.misc.Embroidery;
import dallelin.multibeds.common.misc.EnumSpreadArt;

public record PacketEmbroidery(BlockPos pos, EnumSpreadArt art, Embroidery embroidery) implements CustomPacketPayload
{
	public PacketEmbroidery
	{
		// Enforce some sanity
		if (art == null) art = EnumSpreadArt.NONE;
		// Any art other than CUSTOM, including NONE, discards the supplied embroidery and uses
		// Embroidery.EMPTY instead.
		if (embroidery == null || art != EnumSpreadArt.CUSTOM) embroidery = Embroidery.EMPTY;
	}

	@Override
	public CustomPacketPayload.Type<PacketEmbroidery> type() { return ID; }

	public static final CustomPacketPayload.Type<PacketEmbroidery> ID = new CustomPacketPayload.Type<>(MultiBeds.RESOURCE.apply("embroidery"));

	/**
	 * Decoding calls the canonical constructor, so received packets are normalised by the checks
	 * above as well.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PacketEmbroidery> CODEC = StreamCodec.composite(
			BlockPos.STREAM_CODEC,				PacketEmbroidery::pos,
			EnumSpreadArt.STREAM_CODEC,			PacketEmbroidery::art,
			Embroidery.STREAM_CODEC,			PacketEmbroidery::embroidery,
			PacketEmbroidery::new);
}
