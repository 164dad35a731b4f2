/*
 * Exercises the embroidery packets in an example game that has both a server world and a client
 * world. The first test sends a PacketEmbroidery through NetworkHandler, then reads both bed
 * halves in both worlds and the held thread's damage. It repeats the send from far away and
 * expects nothing to change. The second test calls PacketShareTag.handleServerSide directly for a
 * second player and reads which names EmbroideryHelper kept for this session.
 */
package dallelin.multibeds_new.common.network;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.client.misc.EmbroideryHelper;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumBedStyle;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

class PacketsTest
{
	static final BlockPos FLOOR = new BlockPos(0, 63, 0), FOOT = FLOOR.func_177984_a();
	/**
	 * Replaced before every test by world(), so no test sees blocks, held items or art left by
	 * another.
	 */
	ExampleGame game;

	@BeforeAll
	static void start() throws Exception
	{
		ExampleHost.start(Side.CLIENT);
	}

	/** A cot with a red blanket (foot at 0, 64, 0); the player holds a thread. */
	@BeforeEach
	void world()
	{
		game = ExampleGame.start();
		game.setBlock(FLOOR, Blocks.field_150348_b);
		game.hold(ItemBlockMultiBed.createStack(Values.blocksEarthBed.get(EnumBedStyle.COT), ItemStack.field_190927_a)).rightClickBlock(FLOOR, EnumFacing.UP);
		game.hold(new ItemStack(Values.itemsBlanket.get(EnumDyeColor.RED))).rightClickBlock(FOOT, EnumFacing.UP);
		game.hold(new ItemStack(Values.itemEmbroideryThread));
	}

	/**
	 * Returns the tile at pos from the chosen world; the cast throws if a different kind of tile
	 * stands there.
	 */
	TileEntityMultiBed tile(boolean client, BlockPos pos)
	{
		return (TileEntityMultiBed) (client ? game.clientWorld : game.serverWorld).func_175625_s(pos);
	}

	@Test
	void aCustomDesignFromTheScreenReachesBothHalvesWholeButNotFromOutOfReach()
	{
		// The nonzero values sit at index 0 and at index 256 of 288, so the arrays only match if
		// the bytes past the first 256 also arrive.
		byte[] art = new byte[288];
		art[0] = 3;
		art[256] = (byte) 0x80;
		NetworkHandler.sendToServer(new PacketEmbroidery(FOOT, EnumSpreadArt.CUSTOM, art));
		// FOOT and its neighbour, in both the server and the client world, must each hold the
		// whole array, so one packet has to update both halves and reach the client.
		for (boolean client : new boolean[] { false, true })
			for (BlockPos pos : new BlockPos[] { FOOT, FOOT.func_177968_d() })
				assertArrayEquals(art, ItemEmbroideryThread.getArtworkIndices(tile(client, pos).getBlanketItem()));
		// The thread's damage is expected to be 1 after one design has been applied.
		assertEquals(1, game.held().func_77952_i());

		// From 40 blocks away on x, a NONE packet must leave the CUSTOM art in place on the
		// client.
		game.moveTo(40.5D, 64.0D, 0.5D, 0.0F);
		NetworkHandler.sendToServer(new PacketEmbroidery(FOOT, EnumSpreadArt.NONE));
		assertEquals(EnumSpreadArt.CUSTOM, tile(true, FOOT).getArtType());
	}

	/** Another player's share reaches this player's client: to all from anywhere, otherwise within 128 blocks. */
	@Test
	void aSecondPlayersShareReachesThisPlayerToAllButNotFromFarAway()
	{
		EntityPlayerMP second = new EntityPlayerMP(game.serverWorld, "Second");
		game.serverWorld.func_72838_d(second);
		// 500 blocks out on x is beyond the 128-block range in the doc comment, so only the share
		// marked for all should arrive; the later move to 100 blocks puts the player inside that
		// range.
		second.func_70012_b(500.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		// The share carries compressed bytes, here made from a zeroed 256-byte artwork.
		byte[] data = ItemEmbroideryThread.compressArtWork(new byte[256]).getValue();

		new PacketShareTag("Near only", data, false).handleServerSide(second);
		new PacketShareTag("To all", data, true).handleServerSide(second);
		second.func_70012_b(100.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		new PacketShareTag("Near", data, false).handleServerSide(second);

		// Session items are keyed by the name given to each PacketShareTag, and the bytes stored
		// under a name equal the data that was sent.
		assertTrue(EmbroideryHelper.getSessionItems().contains("To all"));
		assertTrue(EmbroideryHelper.getSessionItems().contains("Near"));
		assertFalse(EmbroideryHelper.getSessionItems().contains("Near only"));
		assertArrayEquals(data, EmbroideryHelper.getSessionItem("To all"));
	}
}
