/*
 * Starts a client-side example game and places a cot on a floor block. It then uses a banner on
 * the block above while sneaking, and uses a bedding package there without sneaking. The second
 * tooltip line of the stack in inventory slot 0 must be the banner's display name behind a grey
 * italic plus prefix.
 */
package dallelin.multibeds_new.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.Test;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.misc.EnumBedStyle;

class TagDataTest
{
	@Test
	void aPackageWithABannerBlanketNamesTheBanner() throws Exception
	{
		ExampleHost.start(Side.CLIENT);
		ExampleGame game = ExampleGame.start();
		BlockPos floor = new BlockPos(0, 63, 0);
		game.setBlock(floor, Blocks.field_150348_b);
		game.hold(ItemBlockMultiBed.createStack(Values.blocksEarthBed.get(EnumBedStyle.COT), ItemStack.field_190927_a)).rightClickBlock(floor, EnumFacing.UP);
		ItemStack banner = new ItemStack(Items.field_179564_cE, 1, 1);
		// The sneak state is switched on only around the banner click, so the cot placement and
		// the package use both run unsneaked.
		game.setSneaking(true);
		game.hold(banner.func_77946_l()).rightClickBlock(floor.func_177984_a(), EnumFacing.UP);
		game.setSneaking(false);
		game.hold(new ItemStack(Values.itemBeddingPackage)).rightClickBlock(floor.func_177984_a(), EnumFacing.UP);

		// The tooltip is built for the client player with a null flag; index 1 is the line after
		// the item name.
		assertEquals("§7§o + " + banner.func_82833_r(), game.inventory().func_70301_a(0).func_82840_a(game.clientPlayer, null).get(1));
	}
}
