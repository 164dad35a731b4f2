/*
 * Checks a banner that carries preset art set through ItemEmbroideryThread. Placing the banner
 * must leave the art's lowercase name under multibeds/artwork in the tile's Forge data, and its
 * tooltip must contain the art's display name. A plain banner with the same damage value must get
 * a one-line tooltip and no tag. The client host starts once for the class, and each test starts
 * its own game.
 */
package dallelin.multibeds_new.common.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dallelin.multibeds_new.common.item.ItemEmbroideryThread;

class BannerEmbroideryTest
{
	@BeforeAll
	static void start() throws Exception
	{
		ExampleHost.start(Side.CLIENT);
	}

	/**
	 * The damage value 4 matches the plain banner below, so only the tag written by setArtwork
	 * tells the two apart; preset art is given an empty byte array.
	 */
	static ItemStack embroideredBanner()
	{
		ItemStack banner = new ItemStack(Items.field_179564_cE, 1, 4);
		ItemEmbroideryThread.setArtwork(banner, EnumSpreadArt.DA_BOMB, new byte[0]);
		return banner;
	}

	@Test
	void aBannerWithEmbroideryPlacedKeepsItInTheBlocksForgeData()
	{
		ExampleGame game = ExampleGame.start();
		BlockPos floor = new BlockPos(0, 63, 1), pos = floor.func_177984_a();
		game.setBlock(floor, Blocks.field_150348_b);
		game.hold(embroideredBanner()).rightClickBlock(floor, EnumFacing.UP);

		assertEquals("da_bomb", game.getTile(pos).getTileData().func_74775_l("multibeds").func_74779_i("artwork"));
	}

	@Test
	void aBannersTooltipShowsItsArtAndAPlainBannerGetsNoTags()
	{
		assertTrue(embroideredBanner().func_82840_a(null, ITooltipFlag.TooltipFlags.NORMAL).contains("Art: Da Bomb"));

		ItemStack plain = new ItemStack(Items.field_179564_cE, 1, 4);
		assertEquals(1, plain.func_82840_a(null, ITooltipFlag.TooltipFlags.NORMAL).size());
		// A null tag shows that merely building the tooltip adds nothing to the stack.
		assertEquals(null, plain.func_77978_p());
	}
}
