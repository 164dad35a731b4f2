/*
 * Tests crafting through the example game's craft call. It covers refilling an embroidery thread
 * spool with string, and converting spreads from the older dallelin.multibeds item into bedding
 * packages. Those packages hold a sheet, a pillow and a blanket matching the spread's colour and
 * art. The tests read the returned result and the input stacks that craft takes items from.
 */
package dallelin.multibeds_new.common.crafting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemBeddingPackage;
import dallelin.multibeds_new.common.item.ItemBedCustomization;
import dallelin.multibeds_new.common.item.ItemBlanket;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;

class CraftingTest
{
	ExampleGame game;

	@BeforeAll
	static void start() throws Exception
	{
		ExampleHost.start(Side.CLIENT);
	}

	@BeforeEach
	void world()
	{
		game = ExampleGame.start();
	}

	static ItemStack spool(int damage)
	{
		ItemStack spool = new ItemStack(Values.itemEmbroideryThread);
		// Damage counts thread used up, so a lower value means a fuller spool.
		spool.func_77964_b(damage);
		return spool;
	}

	static ItemStack string(int count)
	{
		return new ItemStack(Items.field_151007_F, count);
	}

	static ItemStack spread(int meta)
	{
		return new ItemStack(dallelin.multibeds.Values.itemBeds, 1, meta);
	}

	@Test
	void aSpoolWithTwoStringsComesOutSixUsesFuller()
	{
		ItemStack strings = string(2);
		ItemStack result = game.craft(spool(10), strings, string(1));

		assertEquals(Values.itemEmbroideryThread, result.func_77973_b());
		// One string is taken from each of the two string stacks, and each adds three uses. 10 - 2
		// * 3 gives damage 4, and the stack of two strings is left with 1.
		assertEquals(4, result.func_77952_i());
		assertEquals(1, strings.func_190916_E());
		// The result also goes into the first inventory slot.
		assertTrue(ItemStack.func_77989_b(result, game.inventory().func_70301_a(0)));
	}

	@Test
	void theSpoolTakesNoMoreStringThanItHasRoomFor()
	{
		// 6 - 2 * 3 gives 0, a full spool. At damage 5 the same two strings would go below zero,
		// so there is no result.
		assertEquals(0, game.craft(spool(6), string(1), string(1)).func_77952_i());
		assertTrue(game.craft(spool(5), string(1), string(1)).func_190926_b());
		// Two spools with one string, or a spool alone, also craft nothing.
		assertTrue(game.craft(spool(10), spool(10), string(1)).func_190926_b());
		assertTrue(game.craft(spool(10)).func_190926_b());
	}

	@Test
	void anOldRedSpreadWithArtBecomesABeddingPackage()
	{
		// spreads go in dye damage order (black 0, red 1), 16 arts each from 19; DELILAH is the fourth
		ItemStack result = game.craft(ItemStack.field_190927_a, spread(19 + 16 + 3));

		ItemBeddingPackage item = (ItemBeddingPackage) Values.itemBeddingPackage;
		assertEquals(item, result.func_77973_b());
		assertEquals(EnumDyeColor.RED, color(item.getSheet(result)));
		assertEquals(EnumDyeColor.RED, color(item.getPillow(result)));
		ItemStack blanket = item.getBlanket(result);
		// The sheet, the pillow and the blanket item all take the spread's red. The blanket gets
		// the grid pattern and the spread's art.
		assertEquals(Values.itemsBlanket.get(EnumDyeColor.RED), blanket.func_77973_b());
		assertEquals("grid", ItemBlanket.getPatternName(blanket));
		assertEquals(EnumSpreadArt.DELILAH, ItemEmbroideryThread.getArtwork(blanket));
	}

	@Test
	void spreadsMapToTheirColourAndArt()
	{
		assertSpread(3, EnumDyeColor.BLACK, EnumSpreadArt.NONE);
		assertSpread(18, EnumDyeColor.WHITE, EnumSpreadArt.NONE);
		assertSpread(19, EnumDyeColor.BLACK, EnumSpreadArt.ATOM_BOMB_BABY);
		assertSpread(19 + 16 + 15, EnumDyeColor.RED, EnumSpreadArt.LE_JOLI_ROUGE);
		// Metas 3 to 18 are plain spreads, 3 black and 18 white. From 19 each colour has 16 arts,
		// so 19 + 16 + 15 is red with the last art, and 274 = 19 + 15 * 16 + 15 is white with the
		// same art.
		assertSpread(274, EnumDyeColor.WHITE, EnumSpreadArt.LE_JOLI_ROUGE);
		// the baffle, earthbed and cloudbed, and two spreads at once, are no spreads to convert
		for (int meta = 0; meta < 3; meta++) assertTrue(game.craft(spread(meta)).func_190926_b());
		assertTrue(game.craft(spread(20), spread(21)).func_190926_b());
	}

	void assertSpread(int meta, EnumDyeColor color, EnumSpreadArt art)
	{
		ItemStack result = game.craft(spread(meta));
		ItemBeddingPackage item = (ItemBeddingPackage) Values.itemBeddingPackage;
		ItemStack blanket = item.getBlanket(result);
		assertEquals(Values.itemsBlanket.get(color), blanket.func_77973_b(), "blanket of " + meta);
		assertEquals(color, color(item.getSheet(result)), "sheet of " + meta);
		assertEquals(art, ItemEmbroideryThread.getArtwork(blanket), "art of " + meta);
	}

	static EnumDyeColor color(ItemStack stack)
	{
		// Sheet and pillow items both implement ItemBedCustomization, which gives their stack's
		// dye colour.
		return ((ItemBedCustomization) stack.func_77973_b()).getColor(stack);
	}
}
