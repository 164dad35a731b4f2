/*
 * Tests bedding on a cot with no frame material, whose foot is at 0, 64, 0. Sheets, pillows,
 * blankets, banners and bedding packages are applied by clicking the foot, and the results are
 * read from the tiles of both halves in both worlds. Replaced bedding is expected to drop, or to
 * come back to the inventory on a sneak left click. Creative mode changes what is taken and
 * dropped. The last tests cover the block's tint and the creative tab listing.
 */
package dallelin.multibeds_new.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.block.BlockMultiBedBase;
import dallelin.multibeds_new.common.misc.EnumBedStyle;
import dallelin.multibeds_new.common.misc.EnumBlanket;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

class BeddingTest
{
	static final BlockPos FLOOR = new BlockPos(0, 63, 0), FOOT = FLOOR.func_177984_a();
	ExampleGame game;

	@BeforeAll
	static void start() throws Exception
	{
		ExampleHost.start(Side.CLIENT);
	}

	/** A cot on a stone floor (foot at 0, 64, 0, head to the south). */
	@BeforeEach
	void world()
	{
		game = ExampleGame.start();
		game.setBlock(FLOOR, Blocks.field_150348_b);
		game.hold(ItemBlockMultiBed.createStack(Values.blocksEarthBed.get(EnumBedStyle.COT), ItemStack.field_190927_a)).rightClickBlock(FLOOR, EnumFacing.UP);
	}

	static ItemStack colored(Item item, String dye, int count)
	{
		ItemStack stack = RGB16StackHelper.setRGB16(new ItemStack(item), dye);
		// The colour is set from the dye name first, then the count is set.
		stack.func_190920_e(count);
		return stack;
	}

	static ItemStack blanket(EnumDyeColor color, EnumBlanket.Pattern pattern)
	{
		ItemStack stack = new ItemStack(Values.itemsBlanket.get(color));
		ItemBlanket.setPatternName(stack, pattern);
		return stack;
	}

	/** The halves' tiles in the server world, then in the client world. */
	TileEntityMultiBed[] tiles()
	{
		List<TileEntityMultiBed> tiles = new ArrayList<>();
		for (World world : new World[] { game.serverWorld, game.clientWorld })
			for (BlockPos pos : new BlockPos[] { FOOT, FOOT.func_177968_d() }) tiles.add((TileEntityMultiBed) world.func_175625_s(pos));
		return tiles.toArray(new TileEntityMultiBed[0]);
	}

	void use(ItemStack stack)
	{
		game.hold(stack).rightClickBlock(FOOT, EnumFacing.UP);
	}

	@Test
	void sheetPillowAndBlanketGoOnBothHalvesAndTheOldOnesComeBack()
	{
		ItemStack sheets = colored(Values.itemSheet, "red", 2);
		use(sheets);
		use(colored(Values.itemPillow, "red", 1));
		use(blanket(EnumDyeColor.RED, EnumBlanket.Pattern.GRID));
		// One of the two sheets is taken, yet all four tiles get the sheet, pillow and blanket.
		assertEquals(1, sheets.func_190916_E());
		for (TileEntityMultiBed tile : tiles())
		{
			assertTrue(ItemStack.func_77989_b(colored(Values.itemSheet, "red", 1), tile.getSheetItem()));
			assertTrue(tile.hasPillow());
			assertEquals(EnumBlanket.GRID_RED, tile.getBlanketType());
		}

		use(colored(Values.itemSheet, "blue", 1));
		use(blanket(EnumDyeColor.BLUE, EnumBlanket.Pattern.PLAIN));
		assertEquals(EnumBlanket.PLAIN_BLUE, tiles()[3].getBlanketType());
		assertEquals(2, game.droppedItems().size());
		assertTrue(ItemStack.func_77989_b(colored(Values.itemSheet, "red", 1), game.droppedItems().get(0)));
		// The replaced sheet and blanket drop in that order. The pillow is not replaced, so only
		// two items drop.
		assertTrue(ItemStack.func_77989_b(blanket(EnumDyeColor.RED, EnumBlanket.Pattern.GRID), game.droppedItems().get(1)));

		game.setCreative(true);
		use(colored(Values.itemSheet, "green", 1));
		// In creative mode, replacing the sheet adds no drop.
		assertEquals(2, game.droppedItems().size());
	}

	@Test
	void aBannerGoesOnAsTheBlanketMirroredWhenSneaking()
	{
		ItemStack banners = new ItemStack(Items.field_179564_cE, 2, 1);
		use(banners);
		// A banner stack with count 2 and damage 1 goes on as the blanket and loses one item.
		assertEquals(1, banners.func_190916_E());
		for (TileEntityMultiBed tile : tiles())
		{
			assertEquals(EnumBlanket.BANNER, tile.getBlanketType());
			assertFalse(tile.isMirrored());
		}

		game.setSneaking(true);
		use(banners);
		assertTrue(banners.func_190926_b());
		for (TileEntityMultiBed tile : tiles()) assertTrue(tile.isMirrored());
		// Using the second banner while sneaking sets mirrored on every tile and uses the banner
		// up. The block above FOOT stays air, so the banner was not placed as a block.
		assertTrue(game.serverWorld.func_175623_d(FOOT.func_177984_a()));
	}

	@Test
	void sneakLeftClickGivesAllBeddingBack()
	{
		use(colored(Values.itemSheet, "red", 1));
		use(colored(Values.itemPillow, "white", 1));
		use(blanket(EnumDyeColor.RED, EnumBlanket.Pattern.GRID));
		game.hold(ItemStack.field_190927_a).setSneaking(true).leftClickBlock(FOOT, EnumFacing.UP);

		for (TileEntityMultiBed tile : tiles()) assertFalse(tile.hasSheet() || tile.hasPillow() || tile.hasBlanket());
		assertEquals(Values.itemsBlanket.get(EnumDyeColor.RED), game.inventory().func_70301_a(0).func_77973_b());
		assertEquals(Values.itemPillow, game.inventory().func_70301_a(1).func_77973_b());
		assertEquals(Values.itemSheet, game.inventory().func_70301_a(2).func_77973_b());
		assertTrue(game.droppedItems().isEmpty());
		// A sneak left click with an empty hand returns the blanket, pillow and sheet to inventory
		// slots 0, 1 and 2. Nothing drops, and the bed block is still there.
		assertEquals(Values.blocksEarthBed.get(EnumBedStyle.COT), game.getBlock(FOOT).func_177230_c());
	}

	@Test
	void aBeddingPackageSwapsBeddingBothWays()
	{
		use(colored(Values.itemSheet, "red", 1));
		use(colored(Values.itemPillow, "red", 1));
		game.setSneaking(true);
		use(new ItemStack(Items.field_179564_cE, 1, 1));
		game.setSneaking(false);

		// An empty package used on the bed takes off all the bedding, including the mirrored
		// banner blanket. The held stack becomes the filled package and keeps the mirrored flag.
		use(new ItemStack(Values.itemBeddingPackage));
		for (TileEntityMultiBed tile : tiles()) assertFalse(tile.hasSheet() || tile.hasPillow() || tile.hasBlanket());
		ItemStack filled = game.held();
		ItemBeddingPackage item = (ItemBeddingPackage) Values.itemBeddingPackage;
		assertTrue(item.hasSheet(filled) && item.hasPillow(filled) && item.hasBlanket(filled));
		assertTrue(item.getMirrored(filled));

		// Using the filled package puts the sheet, pillow and mirrored banner back on every tile.
		use(filled);
		for (TileEntityMultiBed tile : tiles())
		{
			assertTrue(tile.hasSheet() && tile.hasPillow());
			assertEquals(EnumBlanket.BANNER, tile.getBlanketType());
			assertTrue(tile.isMirrored());
		}
	}

	@Test
	void aCreativePlayerKeepsThePackageAndGetsOneCopy()
	{
		use(colored(Values.itemSheet, "red", 1));
		game.setCreative(true);
		ItemStack empty = new ItemStack(Values.itemBeddingPackage);
		use(empty);
		assertEquals(1, empty.func_190916_E());
		// In creative mode the empty package keeps its count of 1, and a filled copy goes into
		// slot 1.
		assertTrue(((ItemBeddingPackage) Values.itemBeddingPackage).hasSheet(game.inventory().func_70301_a(1)));

		use(colored(Values.itemSheet, "red", 1));
		use(empty);
		// A second use leaves slot 2 empty, so no second copy is added.
		assertTrue(game.inventory().func_70301_a(2).func_190926_b());
	}

	@Test
	void theBedIsTintedByItsSheetAndPillow()
	{
		use(colored(Values.itemSheet, "red", 1));
		IColored.Data data = new IColored.Data(game.clientWorld, FOOT);
		BlockMultiBedBase block = (BlockMultiBedBase) game.getBlock(FOOT).func_177230_c();
		assertEquals(RGB16StackHelper.getRGB16(colored(Values.itemSheet, "red", 1)).getColor(), block.getColorFor(data, 1));
		// Tint 1 gives the sheet's colour. With no pillow on the bed, tint 2 gives white,
		// 0xFFFFFF.
		assertEquals(0xFFFFFF, block.getColorFor(data, 2));
	}

	@Test
	void theCreativeTabListsBedsLadderSheetsPillowsAndEveryBlanketPattern()
	{
		NonNullList<ItemStack> list = NonNullList.func_191196_a();
		Values.tabMultiBeds.func_78018_a(list);
		int beds = 0, ladders = 0, sheets = 0, pillows = 0, blankets = 0;
		for (ItemStack stack : list)
		{
			Item item = stack.func_77973_b();
			if (item instanceof ItemBlockMultiBed) beds++;
			if (item instanceof ItemBlockLadder) ladders++;
			if (item == Values.itemSheet) sheets++;
			if (item == Values.itemPillow) pillows++;
			if (item instanceof ItemBlanket) blankets++;
		}
		assertEquals(7, beds);
		assertEquals(1, ladders);
		assertEquals(16, sheets);
		assertEquals(16, pillows);
		// The tab is expected to hold seven bed items, one ladder, 16 sheets, 16 pillows and 96
		// blankets, which is six patterns for each of 16 colours.
		assertEquals(16 * 6, blankets);
	}
}
