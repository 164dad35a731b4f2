/*
 * Asks the server to change the embroidery art on a multi-bed's blanket. It carries a position, an
 * EnumSpreadArt value and artwork bytes, and the bytes are sent only for CUSTOM, after
 * compressArtWork. On the server, the position must be loaded and within reach. The blanket is
 * copied from the first bed tile that has one, given the new art, written back to both tiles and
 * synced. The thread in the player's hands then takes one point of damage unless the art is NONE.
 */
package dallelin.multibeds_new.common.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.tuple.Pair;

import dallelin.core.common.Function;
import dallelin.core.common.network.PacketBase;
import dallelin.multibeds_new.common.block.BlockMultiBedBase;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

public class PacketEmbroidery extends PacketBase
{
	private BlockPos pos;
	private EnumSpreadArt art;
	private byte[] data;

	/**
	 * The empty constructor leaves every field unset until fromBytes fills them.
	 */
	public PacketEmbroidery() {}

	public PacketEmbroidery(BlockPos pos, EnumSpreadArt art)
	{
		this (pos, art, new byte[0]);
	}

	public PacketEmbroidery(BlockPos pos, EnumSpreadArt art, byte[] data)
	{
		this.pos = pos;
		this.art = art;
		// Any art other than CUSTOM drops its data, so only CUSTOM packets carry artwork.
		this.data = (art != EnumSpreadArt.CUSTOM) ? new byte[0] : data;
	}

	@Override
	public void toBytes(PacketBuffer buffer)
	{
		buffer.func_179255_a(pos);
		// The art travels as its ordinal and is read back through EnumSpreadArt.byIndex, so both
		// sides need the same enum order.
		buffer.func_150787_b(art.ordinal());

		if (art == EnumSpreadArt.CUSTOM)
		{
			Pair<Boolean, byte[]> result = ItemEmbroideryThread.compressArtWork(data);
			// The flag is written first so that fromBytes knows whether to run decompressArtwork.
			// If it is false, the bytes are read back as they are.
			buffer.writeBoolean(result.getKey());
			buffer.func_179250_a(result.getValue());
		}
	}

	@Override
	public void fromBytes(PacketBuffer buffer)
	{
		pos = buffer.func_179259_c();
		art = EnumSpreadArt.byIndex(buffer.func_150792_a());

		// The read order matches toBytes: position, ordinal, then the flag and the byte array for
		// CUSTOM only.
		if (art == EnumSpreadArt.CUSTOM)
			data = (buffer.readBoolean()) ? ItemEmbroideryThread.decompressArtwork(buffer.func_179251_a()) : buffer.func_179251_a();
		else data = new byte[0];
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void handleClientSide(EntityPlayer player) {}

	@Override
	public void handleServerSide(EntityPlayer player)
	{
		// The packet is dropped unless the player and position exist, the position is loaded in
		// the player's world and it is within isWithinReach.
		if (player != null && pos != null && player.func_130014_f_().func_175667_e(pos) && isWithinReach(player, pos))
		{
			TileEntityMultiBed[] tiles = BlockMultiBedBase.getTiles(player.func_130014_f_(), pos);

			if (tiles != null)
			{
				// The blanket and its mirroring come from tiles[0] when tiles[0] has a blanket,
				// and from tiles[1] otherwise.
				ItemStack blanket = (tiles[0].hasBlanket()) ? tiles[0].getBlanketItem().func_77946_l() : tiles[1].getBlanketItem().func_77946_l();
				boolean isMirrored = (tiles[0].hasBlanket()) ? tiles[0].isMirrored() : tiles[1].isMirrored();

				if (!blanket.func_190926_b())
				{
					ItemEmbroideryThread.setArtwork(blanket, art, data);

					// tiles[1] gets the blanket and mirroring stored on tiles[0] only when
					// setBlanketItem on tiles[0] returns true. Both tiles are synced either way.
					if (tiles[0].setBlanketItem(blanket, isMirrored))
					{
						tiles[1].setBlanketItem(tiles[0].getBlanketItem(), tiles[0].isMirrored());
					}

					Function.syncTile(tiles[0]);
					Function.syncTile(tiles[1]);

					// The thread wears in the hand that holds it.
					if (art != EnumSpreadArt.NONE)
						(player.func_184614_ca().func_77973_b() instanceof ItemEmbroideryThread ? player.func_184614_ca() : player.func_184592_cb()).func_77972_a(1, player);
				}
			}
		}
	}

	private static boolean isWithinReach(EntityPlayer player, BlockPos pos)
	{
		// Adds 3 to the reach attribute and compares squared distances. With an attribute of 5 the
		// limit is 8² = 64, so a block centre 7.5 away (56.25) passes.
		double reach = player.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e() + 3d;
		return player.func_70092_e(pos.func_177958_n() + 0.5d, pos.func_177956_o() + 0.5d, pos.func_177952_p() + 0.5d) < reach * reach;
	}

	/**
	 * Hands the packet to NetworkHandler.onMessage and sends no reply.
	 */
	public static class Handler implements IMessageHandler<PacketEmbroidery, IMessage>
    {
	    @Override
	    public IMessage onMessage(final PacketEmbroidery packet, final MessageContext ctx)
	    {
	    	NetworkHandler.onMessage(packet, ctx);
	        return null;
	    }
    }
}
