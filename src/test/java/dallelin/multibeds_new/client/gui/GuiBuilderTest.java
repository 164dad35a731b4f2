/*
 * Drives the builder screen, which right-clicking air with a bed kit or ladder tools opens,
 * through clicks in its 182 x 233 window. The tests check the crafted beds and ladders, what stays
 * in the inventory, and the server and client containers. The static helpers turn slot positions
 * into clicks through ScreenInput; craft() expects material in hotbar slot 1 and leaves the result
 * in hotbar slot 2. The cases cover choosing a bed style with the arrows, the screen closing after
 * the last kit, wear on the ladder tools, stacking the outputs of two crafts, and a kit held in
 * the off hand.
 */
package dallelin.multibeds_new.client.gui;

import static dallelin.multibeds_new.client.gui.ScreenInput.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.inventory.ContainerBuilder;
import dallelin.multibeds_new.common.item.ItemBlockLadder;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.misc.EnumBedStyle;

class GuiBuilderTest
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

	/** The builder window is 182 x 233; slots: base 53,102, material 71,102, output 113,102, the hotbar from 11,206. */
	static void click(int x, int y) throws IOException { ScreenInput.click(182, 233, x, y, 0); }
	/**
	 * Adds 8 to hit the middle of a 16-pixel slot; hotbar slots are 18 apart, so slot 2 is at 11 +
	 * 36 = 47, 206.
	 */
	static void clickSlot(int slotX, int slotY) throws IOException { click(slotX + 8, slotY + 8); }
	static void clickHotbar(int index) throws IOException { clickSlot(11 + index * 18, 206); }
	/**
	 * The arrow buttons sit at 44,11 and 128,11, and clicks land 2 pixels inside their corner.
	 */
	static void leftArrow() throws IOException { click(44 + 2, 11 + 2); }
	static void rightArrow() throws IOException { click(128 + 2, 11 + 2); }

	/**
	 * Adds the first stack of field_184439_c to the main-inventory total, so a kit there is
	 * counted too.
	 */
	int count(Item item)
	{
		int count = 0;
		for (ItemStack stack : game.inventory().field_70462_a) if (stack.func_77973_b() == item) count += stack.func_190916_E();
		return count + (game.inventory().field_184439_c.get(0).func_77973_b() == item ? game.inventory().field_184439_c.get(0).func_190916_E() : 0);
	}

	/**
	 * The item must be that of block field_150344_f and func_77960_j must return 0, so another
	 * value of the same item does not match.
	 */
	static boolean isOakPlanks(ItemStack texture)
	{
		return texture.func_77973_b() == Item.func_150898_a(Blocks.field_150344_f) && texture.func_77960_j() == 0;
	}

	/** Puts the planks from hotbar slot 1 on the material slot, takes the output into hotbar slot 2, closes the screen. */
	static void craft() throws IOException
	{
		clickHotbar(1);
		clickSlot(71, 102);
		// The output click picks the result up onto the cursor, and the hotbar click drops it in
		// slot 2.
		clickSlot(113, 102);
		clickHotbar(2);
		ScreenInput.pressKey(Keyboard.KEY_ESCAPE);
	}

	@Test
	void theBedKitMakesAModernBedOfOakPlanks() throws IOException
	{
		// Two kits, so one is left after the craft.
		game.hold(new ItemStack(Values.itemBedKit, 2));
		game.inventory().field_70462_a.set(1, new ItemStack(Blocks.field_150344_f, 5));
		game.rightClickAir();
		assertTrue(MC.field_71462_r instanceof GuiBuilder);

		// The screen starts on the cot, and three steps right pass classic and vintage to reach
		// modern, following the block order in StartTest.
		for (int i = 0; i < 3; i++) rightArrow();
		assertTrue(ScreenInput.shown().contains("Modern Bed"));
		craft();

		ItemStack bed = game.inventory().field_70462_a.get(2);
		assertEquals(Values.blocksEarthBed.get(EnumBedStyle.MODERN), Block.func_149634_a(bed.func_77973_b()));
		assertTrue(isOakPlanks(ItemBlockMultiBed.getTextureStack(bed)));
		// One kit and one of the five planks were used.
		assertEquals(1, count(Values.itemBedKit));
		assertEquals(4, count(Item.func_150898_a(Blocks.field_150344_f)));
		// Escape in craft() closed the screen.
		assertNull(MC.field_71462_r);
	}

	@Test
	void theBuilderClosesOnceTheLastKitIsUsed() throws IOException
	{
		game.hold(new ItemStack(Values.itemBedKit, 2));
		game.inventory().field_70462_a.set(1, new ItemStack(Blocks.field_150344_f, 5));
		game.rightClickAir();
		clickHotbar(1);
		clickSlot(71, 102);

		clickSlot(113, 102);
		clickHotbar(2);
		// The game ticks once before the screen is checked, so a close that happens during a tick
		// is seen.
		game.tick();
		assertTrue(MC.field_71462_r instanceof GuiBuilder);
		// The second kit goes into the base slot, and its bed is the last.
		clickHotbar(0);
		clickSlot(53, 102);
		clickSlot(113, 102);
		clickHotbar(3);
		game.tick();
		// The last kit was used, so the screen closed without Escape.
		assertNull(MC.field_71462_r);
		assertEquals(0, count(Values.itemBedKit));
	}

	@Test
	void theLadderToolsMakeFourLaddersAndLoseOneDurability() throws IOException
	{
		// Ladder tools open the same builder, in LADDER mode, which is checked on the server
		// container.
		game.hold(new ItemStack(Values.itemLadderTools));
		game.inventory().field_70462_a.set(1, new ItemStack(Blocks.field_150344_f, 3));
		game.rightClickAir();
		assertEquals(ContainerBuilder.BuilderMode.LADDER, ((ContainerBuilder) game.player.field_71070_bA).getBuilderMode());
		craft();

		ItemStack ladders = game.inventory().field_70462_a.get(2);
		// One plank makes four ladders.
		assertTrue(ladders.func_77973_b() == Values.itemEarthLadder && ladders.func_190916_E() == 4);
		assertTrue(isOakPlanks(ItemBlockLadder.getTextureStack(ladders)));
		assertEquals(2, count(Item.func_150898_a(Blocks.field_150344_f)));
		ItemStack tools = game.inventory().field_70462_a.get(0);
		// One craft leaves func_77952_i at 1 out of a func_77958_k of 32; the stack's text is the
		// failure message.
		assertTrue(tools.func_77973_b() == Values.itemLadderTools && tools.func_77952_i() == 1 && tools.func_77958_k() == 32, tools.toString());
	}

	/** The texture is one of the material, so what two crafts make stacks; Shift + click moves the output. */
	@Test
	void bedsAndLaddersOfTwoCraftsStack() throws IOException
	{
		game.hold(new ItemStack(Values.itemBedKit, 2));
		// Stone this time; the texture comes from the material, so both beds carry the same
		// texture.
		game.inventory().field_70462_a.set(1, new ItemStack(Blocks.field_150348_b, 6));
		game.rightClickAir();
		clickHotbar(1);
		clickSlot(71, 102);
		// With Shift held, each output click moves the cot into the inventory and leaves the
		// cursor empty.
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
		clickSlot(113, 102);
		// The second kit moves into the base slot, and its bed into the inventory.
		clickHotbar(0);
		clickSlot(113, 102);
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
		game.tick();
		Item bed = Item.func_150898_a(Values.blocksEarthBed.get(EnumBedStyle.COT));
		// The two cots must merge into one stack of 2.
		assertTrue(game.inventory().field_70462_a.stream().anyMatch(stack -> stack.func_77973_b() == bed && stack.func_190916_E() == 2));

		// Ladder tools are not used up, so both crafts of four drop onto hotbar slot 5 and merge
		// there.
		game.hold(new ItemStack(Values.itemLadderTools));
		game.inventory().field_70462_a.set(1, new ItemStack(Blocks.field_150348_b, 2));
		game.rightClickAir();
		clickHotbar(1);
		clickSlot(71, 102);
		for (int i = 0; i < 2; i++)
		{
			clickSlot(113, 102);
			clickHotbar(5);
		}
		assertEquals(8, game.inventory().field_70462_a.get(5).func_190916_E());
	}

	@Test
	void theArrowsWrapAroundTheStylesAndTheScreenFollowsTheServer() throws IOException
	{
		game.hold(new ItemStack(Values.itemBedKit));
		game.rightClickAir();
		// Both sides' containers are kept, so the test can check that the chosen style reaches the
		// client.
		ContainerBuilder server = (ContainerBuilder) game.player.field_71070_bA, client = (ContainerBuilder) game.clientPlayer.field_71070_bA;

		// From the cot: slab, custom, then round to the last style.
		for (int i = 0; i < 3; i++) leftArrow();
		// The index is checked on the server and on the client.
		assertEquals(EnumBedStyle.RUSTIC.ordinal(), server.getBedStyleIndex());
		assertEquals(EnumBedStyle.RUSTIC.ordinal(), client.getBedStyleIndex());
		assertTrue(ScreenInput.shown().contains("Rustic Bed"));
		// One step right from rustic wraps back to custom, the first style.
		rightArrow();
		assertEquals(EnumBedStyle.CUSTOM.ordinal(), server.getBedStyleIndex());
		assertTrue(ScreenInput.shown().contains("Custom Bed"));
	}

	@Test
	void aKitInTheOffHandIsTheOneUsed() throws IOException
	{
		// Planks are in the main hand and the kit is in the off hand; the kit must become the base
		// item while the five planks stay in hand.
		game.hold(new ItemStack(Blocks.field_150344_f, 5)).holdOffhand(new ItemStack(Values.itemBedKit));
		game.rightClickAir();
		ContainerBuilder server = (ContainerBuilder) game.player.field_71070_bA;

		assertEquals(Values.itemBedKit, server.getSlotBaseItem().func_75211_c().func_77973_b());
		assertEquals(5, game.held().func_190916_E());
	}
}
