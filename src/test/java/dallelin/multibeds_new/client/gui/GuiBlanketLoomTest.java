/*
 * Drives the blanket loom screen with simulated clicks on a client host and counts the blankets,
 * dye and string left in the player's main inventory. Each test starts a fresh game in which
 * right-clicking a crafting table with a red blanket in hand opens the loom. The static helpers
 * turn window coordinates into clicks through ScreenInput, and take() collects the output and
 * closes the screen before anything is counted. The cases cover recolouring, dye of the blanket's
 * own colour, shift-clicking, and pattern rows, where a new pattern costs one string and the
 * current one costs none.
 */
package dallelin.multibeds_new.client.gui;

import static dallelin.multibeds_new.client.gui.ScreenInput.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemBlanket;

class GuiBlanketLoomTest
{
	/**
	 * Right-clicking this crafting table with a blanket in hand opens the loom.
	 */
	static final BlockPos TABLE = new BlockPos(0, 64, 2);
	ExampleGame game;

	@BeforeAll
	static void start() throws Exception
	{
		ExampleHost.start(Side.CLIENT);
	}

	/** The player holds a red blanket, with white dye in hotbar slot 1 and string in slot 2, and opens the loom on a crafting table. */
	@BeforeEach
	void openTheLoom()
	{
		game = ExampleGame.start();
		game.setBlock(TABLE, Blocks.field_150462_ai);
		game.hold(new ItemStack(Values.itemsBlanket.get(EnumDyeColor.RED)));
		game.inventory().field_70462_a.set(1, new ItemStack(Items.field_151100_aR, 2, EnumDyeColor.WHITE.func_176767_b()));
		game.inventory().field_70462_a.set(2, new ItemStack(Items.field_151007_F, 3));
		game.rightClickBlock(TABLE, EnumFacing.UP);
		// Setup fails here if the loom did not open, so no test clicks on some other screen.
		assertTrue(MC.field_71462_r instanceof GuiBlanketLoom);
	}

	/** The loom window is 214 x 256; slots: blanket 16,88, dye 40,88, string 64,88, output 40,120, the hotbar from 27,229; pattern rows from 96,16, 12 high. */
	static void clickSlot(int slotX, int slotY) throws IOException { ScreenInput.click(214, 256, slotX + 8, slotY + 8, 0); }
	/**
	 * Slots are 16 pixels, so clickSlot adds 8 to hit the middle; hotbar slots are 18 apart, so
	 * index 5 is at x 27 + 90 = 117.
	 */
	static void clickHotbar(int index) throws IOException { clickSlot(27 + index * 18, 229); }
	/**
	 * Hits the middle of a 12-pixel row at x 120: row 1 is at y 16 + 12 + 6 = 34.
	 */
	static void clickPattern(int row) throws IOException { ScreenInput.click(214, 256, 120, 16 + row * 12 + 6, 0); }

	/** Puts what is in the hotbar slot into the loom slot. */
	static void put(int hotbar, int slotX, int slotY) throws IOException
	{
		// The first click picks up the whole hotbar stack, the second drops it in the loom slot,
		// and the third puts back anything still on the cursor.
		clickHotbar(hotbar);
		clickSlot(slotX, slotY);
		clickHotbar(hotbar);
	}

	/** Takes the output into hotbar slot 5 and closes the loom. */
	ItemStack take() throws IOException
	{
		// Picks the output up onto the cursor and drops it in hotbar slot 5; the slot is read only
		// after Escape has closed the loom.
		clickSlot(40, 120);
		clickHotbar(5);
		ScreenInput.pressKey(Keyboard.KEY_ESCAPE);
		return game.inventory().field_70462_a.get(5);
	}

	/**
	 * Sums the sizes of every main-inventory stack of the item; armour and the off hand are not
	 * counted.
	 */
	int count(Item item)
	{
		int count = 0;
		for (ItemStack stack : game.inventory().field_70462_a) if (stack.func_77973_b() == item) count += stack.func_190916_E();
		return count;
	}

	@Test
	void aRedBlanketAndWhiteDyeGiveAWhiteBlanket() throws IOException
	{
		put(1, 40, 88);
		ItemStack blanket = take();

		assertEquals(Values.itemsBlanket.get(EnumDyeColor.WHITE), blanket.func_77973_b());
		assertEquals(0, count(Values.itemsBlanket.get(EnumDyeColor.RED)));
		// Two white dyes went in and one was used; the other is back in the inventory after the
		// loom closes.
		assertEquals(1, count(Items.field_151100_aR));
	}

	@Test
	void dyeOfTheBlanketsOwnColourIsNotUsed() throws IOException
	{
		game.inventory().field_70462_a.set(1, new ItemStack(Items.field_151100_aR, 2, EnumDyeColor.RED.func_176767_b()));
		put(1, 40, 88);
		ItemStack blanket = take();

		assertEquals(Values.itemsBlanket.get(EnumDyeColor.RED), blanket.func_77973_b());
		// Neither red dye was used.
		assertEquals(2, count(Items.field_151100_aR));
	}

	@Test
	void aShiftClickedOutputUsesNoDyeOrStringItDidNotChange() throws IOException
	{
		// Red dye and string go in but no pattern is chosen, so nothing about the blanket changes.
		game.inventory().field_70462_a.set(1, new ItemStack(Items.field_151100_aR, 2, EnumDyeColor.RED.func_176767_b()));
		put(1, 40, 88);
		put(2, 64, 88);
		// With left Shift held, the output click moves the blanket straight into the inventory;
		// the key is released before Escape.
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
		clickSlot(40, 120);
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
		ScreenInput.pressKey(Keyboard.KEY_ESCAPE);

		assertEquals(1, count(Values.itemsBlanket.get(EnumDyeColor.RED)));
		assertEquals(2, count(Items.field_151100_aR));
		assertEquals(3, count(Items.field_151007_F));
	}

	@Test
	void anotherPatternUsesOneString() throws IOException
	{
		put(2, 64, 88);
		// Row 1 is argyle; row 0 is the red blanket's current pattern, plain, as the next test
		// shows.
		clickPattern(1);
		ItemStack blanket = take();

		assertEquals("argyle", ItemBlanket.getPatternName(blanket));
		assertEquals(Values.itemsBlanket.get(EnumDyeColor.RED), blanket.func_77973_b());
		// Three string went in and one was used.
		assertEquals(2, count(Items.field_151007_F));
	}

	@Test
	void theCurrentPatternUsesNoString() throws IOException
	{
		put(2, 64, 88);
		clickPattern(0);
		ItemStack blanket = take();

		assertEquals("plain", ItemBlanket.getPatternName(blanket));
		// All three string are back, since the pattern did not change.
		assertEquals(3, count(Items.field_151007_F));
	}

	@Test
	void theScreenKeepsShowingTheChosenPatternWhenMoreStringGoesIn() throws IOException
	{
		clickHotbar(2);
		// A right click (button 1) drops one of the three held string into the string slot.
		ScreenInput.click(214, 256, 64 + 8, 88 + 8, 1);
		clickPattern(1);
		// A second string goes in after the pattern was chosen; the output must still show argyle.
		ScreenInput.click(214, 256, 64 + 8, 88 + 8, 1);

		// Reads the client player's open container, so the check covers what the client holds
		// rather than the server.
		ItemStack shown = game.clientPlayer.field_71070_bA.func_75139_a(3).func_75211_c();
		assertEquals("argyle", ItemBlanket.getPatternName(shown));
		// Drawing binds textures, and the last one bound must be the argyle texture in the
		// blanket's red.
		ScreenInput.shown();
		assertEquals("multibeds:textures/block/blanket/argyle_red.png", MC.func_110434_K().bound.toString());
	}
}
