/*
 * Exercises the embroidery screen on a client host whose game directory is a JUnit temporary
 * directory. It covers opening the screen with a thread, applying and removing designs on both bed
 * halves, drawing and saving custom designs, favourites, deletion, sharing into the session list,
 * and loading designs from a pattern server over HTTP or from a file URL. Before each test the
 * saved embroidery file is deleted and EmbroideryHelper reloads, so no saved designs carry over
 * from one test to the next. The local click uses the draw page's size whenever that page is
 * active, and shown() returns the text the screen draws.
 */
package dallelin.multibeds_new.client.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import com.sun.net.httpserver.HttpServer;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.client.misc.EmbroideryHelper;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumBedStyle;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;
import patternserver.PatternServer;

class GuiEmbroideryTest
{
	static final Minecraft MC = Minecraft.func_71410_x();
	/**
	 * FOOT is the block just above the stone floor, where the cot's foot stands.
	 */
	static final BlockPos FLOOR = new BlockPos(0, 63, 0), FOOT = FLOOR.func_177984_a();
	/** Tabs (x 215): built-in, custom, favorites, session, web; the buttons under the preview. */
	static final int BUILT_IN = 32, CUSTOM = 48, FAVORITES = 64, SESSION = 80, WEB = 96, ROW = 88;
	@TempDir
	static Path gameDir;
	ExampleGame game;

	@BeforeAll
	static void start() throws Exception
	{
		// Set before ExampleHost.start, so the host works in the temporary directory.
		MC.field_71412_D = gameDir.toFile();
		ExampleHost.start(Side.CLIENT);
	}

	/** A cot with a red blanket on a stone floor (foot at 0, 64, 0); no saved designs. */
	@BeforeEach
	void world()
	{
		// File.delete only returns false when there is no file, so a first run is fine.
		gameDir.resolve(".persistent/multibeds/embroidery.dat").toFile().delete();
		EmbroideryHelper.INSTANCE.loadData();
		game = ExampleGame.start();
		game.setBlock(FLOOR, Blocks.field_150348_b);
		// Placing the cot on the floor's top face puts its foot at FOOT, and the blanket is then
		// put on that foot.
		game.hold(ItemBlockMultiBed.createStack(Values.blocksEarthBed.get(EnumBedStyle.COT), ItemStack.field_190927_a)).rightClickBlock(FLOOR, EnumFacing.UP);
		game.hold(new ItemStack(Values.itemsBlanket.get(EnumDyeColor.RED))).rightClickBlock(FOOT, EnumFacing.UP);
	}

	/** Right-clicks the bed with a thread of that much wear. */
	void useThread(int damage)
	{
		// Wear is the thread's damage value; 24 is the used-up case below.
		game.hold(new ItemStack(Values.itemEmbroideryThread, 1, damage)).rightClickBlock(FOOT, EnumFacing.UP);
	}

	/** A left click at a point of the embroidery window (230 x 160, or the draw page's 224 x 169), as the mouse sends it. */
	static void click(int x, int y) throws IOException
	{
		GuiScreen screen = MC.field_71462_r;
		boolean draw = ((GuiEmbroidery) screen).activePage == GuiEmbroidery.ActivePage.DRAW;
		// Centres the window: on a screen 320 wide, the 230-wide window starts at 45, so x 10
		// becomes 55.
		x += (screen.field_146294_l - (draw ? 224 : 230)) / 2;
		y += (screen.field_146295_m - (draw ? 169 : 160)) / 2;
		// Scales to display pixels and flips y, because the mouse counts y from the bottom; the +1
		// makes the screen's reverse conversion land back on y.
		int mouseX = x * MC.field_71443_c / screen.field_146294_l, mouseY = MC.field_71440_d - (y + 1) * MC.field_71440_d / screen.field_146295_m;
		Mouse.addEvent(0, true, mouseX, mouseY, 0);
		Mouse.addEvent(0, false, mouseX, mouseY, 0);
		// A press and a release are queued, then func_146269_k reads them.
		screen.func_146269_k();
	}

	/**
	 * Tab buttons are 16-pixel squares at x 215, and the click hits their middle.
	 */
	static void tab(int y) throws IOException { click(215 + 8, y + 8); }
	/**
	 * List rows start at y 16 and are 12 high, so row 1 is at y 34, clicked at x 116.
	 */
	static void row(int index) throws IOException { click(96 + 20, 16 + index * 12 + 6); }

	static void type(int key, char character) throws IOException
	{
		Keyboard.addEvent(key, character, true);
		// The release carries no character, so each character is typed once.
		Keyboard.addEvent(key, '\0', false);
		MC.field_71462_r.func_146269_k();
	}

	/** The names the list shows. */
	static List<String> shown()
	{
		// drawn collects the font's text, and clearing it first keeps only this draw's text.
		MC.field_71466_p.drawn.clear();
		MC.field_71462_r.func_73863_a(0, 0, 0F);
		return new ArrayList<>(MC.field_71466_p.drawn);
	}

	/** The screen closes (the designs are written), the game starts again (they are read), the screen opens again. */
	void restart() throws IOException
	{
		type(Keyboard.KEY_ESCAPE, '\0');
		EmbroideryHelper.INSTANCE.loadData();
		// A fresh thread used on air reopens the screen on its default tab.
		game.hold(new ItemStack(Values.itemEmbroideryThread)).rightClickAir();
	}

	TileEntityMultiBed[] tiles()
	{
		List<TileEntityMultiBed> tiles = new ArrayList<>();
		for (World world : new World[] { game.serverWorld, game.clientWorld })
			for (BlockPos pos : new BlockPos[] { FOOT, FOOT.func_177968_d() }) tiles.add((TileEntityMultiBed) world.func_175625_s(pos));
		return tiles.toArray(new TileEntityMultiBed[0]);
	}

	@Test
	void theThreadOnABedOpensTheScreenWithTheBuiltInDesigns()
	{
		useThread(0);
		assertTrue(MC.field_71462_r instanceof GuiEmbroidery);
		// The list's text is the failure message.
		assertTrue(shown().containsAll(Arrays.asList("Atom Bomb Baby", "Da Bomb", "Apply", "Remove")), shown().toString());
	}

	@Test
	void applyPutsTheDesignOnBothHalvesAndWearsTheThreadRemoveTakesItOff() throws IOException
	{
		useThread(0);
		// Row 1 is Da Bomb, and the button at 16,112 is Apply.
		row(1);
		click(16 + 32, 112 + 8);
		// Applying closes the screen.
		assertEquals(null, MC.field_71462_r);
		for (TileEntityMultiBed tile : tiles()) assertEquals(EnumSpreadArt.DA_BOMB, tile.getArtType());
		// One apply adds one wear.
		assertEquals(1, game.held().func_77952_i());

		game.rightClickBlock(FOOT, EnumFacing.UP);
		// The button at 16,128 is Remove; it costs no wear, so the damage stays 1.
		click(16 + 32, 128 + 8);
		for (TileEntityMultiBed tile : tiles()) assertEquals(EnumSpreadArt.NONE, tile.getArtType());
		assertEquals(1, game.held().func_77952_i());
	}

	@Test
	void aUsedUpThreadOpensTheScreenButCannotApply() throws IOException
	{
		// A thread at damage 24 still opens the screen, but Apply neither closes it nor changes
		// the bed.
		useThread(24);
		row(1);
		click(16 + 32, 112 + 8);
		assertTrue(MC.field_71462_r instanceof GuiEmbroidery);
		for (TileEntityMultiBed tile : tiles()) assertEquals(EnumSpreadArt.NONE, tile.getArtType());
	}

	@Test
	void aDrawnDesignIsSavedSurvivesARestartAndCanBeFavouritedUnfavouritedAndDeleted() throws IOException
	{
		// Right-clicking air with a thread opens the screen without a bed.
		game.hold(new ItemStack(Values.itemEmbroideryThread)).rightClickAir();
		tab(CUSTOM);
		// Row 0 of the custom tab opens the draw page.
		row(0);
		// The click at 10,27 focuses the name field; seven Backspaces clear its text, then Heart
		// is typed.
		click(10 + 5, 27 + 5);
		for (int i = 0; i < 7; i++) type(Keyboard.KEY_BACK, '\0');
		for (char c : "Heart".toCharArray()) type(0, c);
		// Colours the cell at column 3, row 2 of a grid of 7-pixel cells that starts at 11,44.
		click(11 + 3 * 7 + 3, 44 + 2 * 7 + 3);
		// 186,6 saves the design and 202,6 leaves the draw page.
		click(186 + 8, 6 + 8);
		click(202 + 8, 6 + 8);
		assertTrue(shown().contains("Heart"));

		restart();
		tab(CUSTOM);
		assertTrue(shown().contains("Heart"), shown().toString());
		// Heart is row 1 of the custom tab, after the row that opens the draw page; the button at
		// 16+48 favourites it.
		row(1);
		click(16 + 48 + 8, ROW + 8);
		restart();
		assertTrue(shown().contains("Heart"), "opens on the favourites");
		// Here Heart is row 0 of the favourites, and the button at 16+8 unfavourites it.
		row(0);
		click(16 + 8 + 8, ROW + 8);
		restart();
		assertFalse(shown().contains("Heart"), "unfavourited");

		tab(CUSTOM);
		row(1);
		// With left Alt held, the button at 16,ROW deletes the design.
		Keyboard.setKeyDown(Keyboard.KEY_LMENU, true);
		click(16 + 8, ROW + 8);
		Keyboard.setKeyDown(Keyboard.KEY_LMENU, false);
		restart();
		tab(CUSTOM);
		assertFalse(shown().contains("Heart"), "deleted");
	}

	@Test
	void anEditUndoneAfterSavingMustBeSavedBeforeLeaving() throws IOException
	{
		game.hold(new ItemStack(Values.itemEmbroideryThread)).rightClickAir();
		tab(CUSTOM);
		row(0);
		click(11 + 3 * 7 + 3, 44 + 2 * 7 + 3);
		click(186 + 8, 6 + 8);
		// Undoes the edit after saving, so the design no longer matches what was saved and leaving
		// keeps the draw page open.
		click(150 + 8, 29 + 8);
		click(202 + 8, 6 + 8);
		assertEquals(GuiEmbroidery.ActivePage.DRAW, ((GuiEmbroidery) MC.field_71462_r).activePage);
	}

	@Test
	void aThreadInTheOffHandWearsWhenItsDesignIsApplied() throws IOException
	{
		// Sneaking with an empty main hand and the thread in the off hand still opens the screen
		// from the bed.
		game.holdOffhand(new ItemStack(Values.itemEmbroideryThread)).hold(ItemStack.field_190927_a).setSneaking(true).rightClickBlock(FOOT, EnumFacing.UP);
		row(1);
		click(16 + 32, 112 + 8);
		assertEquals(EnumSpreadArt.DA_BOMB, tiles()[0].getArtType());
		// The off-hand thread, read with func_184592_cb, now has damage 1.
		assertEquals(1, game.player.func_184592_cb().func_77952_i());
	}

	@Test
	void theWebTabListsThePatternServersDesignsOfSixteenBySixteen() throws IOException
	{
		byte[] heart = new byte[256];
		// A 16 x 16 design is 256 bytes; Too Big has 1024 and must be left out of the list.
		heart[35] = 7;
		Map<String, String> listA = new HashMap<>(), listB = new HashMap<>();
		listA.put("Web Heart", tag(heart));
		listA.put("Too Big", tag(new byte[1024]));
		// The second list gives its entry as name, colon, tag, the same form the share button
		// copies.
		listB.put("Web Star", "Star:" + tag(new byte[288]));
		// Port 0 takes any free port, which is then read back from the server's address.
		HttpServer server = PatternServer.start(0, listA, listB);
		System.setProperty("multibeds.patternServer", "http://127.0.0.1:" + server.getAddress().getPort());
		try
		{
			EmbroideryHelper.INSTANCE.loadData();
		}
		finally
		{
			server.stop(0);
			System.clearProperty("multibeds.patternServer");
		}

		game.hold(new ItemStack(Values.itemEmbroideryThread)).rightClickAir();
		tab(WEB);
		assertTrue(shown().containsAll(Arrays.asList("Web Heart", "Web Star")), shown().toString());
		assertFalse(shown().contains("Too Big"));
	}

	@Test
	void theWebTabListsATimedSetWhoseRangeRunsFromLastMonthIntoNextMonth(@TempDir Path web) throws IOException
	{
		Calendar now = Calendar.getInstance();
		int month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH), edge = day == 1 ? 2 : 1;
		// The range runs from the previous month to the next, wrapping January back to December
		// and December on to January; the edge day is 2 when today is the 1st. Example: on 5 March
		// it is 2/1-4/1.
		String range = (month == 1 ? 12 : month - 1) + "/" + edge + "-" + (month == 12 ? 1 : month + 1) + "/" + edge;
		Files.createDirectories(web.resolve("patterns-a"));
		// The JSON has a timed map with the range, and the set itself is stored under that same
		// range as its key.
		Files.write(web.resolve("patterns-a/raw"), ("{\"timed\": {\"" + range + "\": 0}, \"" + range + "\": {\"Season\": \"" + tag(new byte[256]) + "\"}}").getBytes(StandardCharsets.UTF_8));
		// A file: URL in place of the HTTP server reads patterns-a/raw from the temporary
		// directory.
		System.setProperty("multibeds.patternServer", "file:" + web.toAbsolutePath());
		try
		{
			EmbroideryHelper.INSTANCE.loadData();
		}
		finally
		{
			System.clearProperty("multibeds.patternServer");
		}

		game.hold(new ItemStack(Values.itemEmbroideryThread)).rightClickAir();
		tab(WEB);
		assertTrue(shown().contains("Season"), range + " " + shown());
	}

	static String tag(byte[] art)
	{
		// The same form as a share tag: the compressed artwork in Base64.
		return Base64.getEncoder().encodeToString(ItemEmbroideryThread.compressArtWork(art).getValue());
	}

	@Test
	void sharedDesignsComeBackInTheSessionTabWithTheirArt() throws IOException
	{
		byte[] star = new byte[256];
		star[1] = 9;
		// Star is saved as a custom design before the screen opens.
		EmbroideryHelper.save("Star", ItemEmbroideryThread.compressArtWork(star).getValue());
		game.hold(new ItemStack(Values.itemEmbroideryThread)).rightClickAir();
		tab(CUSTOM);
		row(1);
		Keyboard.setKeyDown(Keyboard.KEY_LMENU, true);
		// Alt with Shift on the share button puts Star in the session; with Alt alone the same
		// button also shares Da Bomb and the first favourite.
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
		click(16 + 32 + 8, ROW + 8);
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
		tab(BUILT_IN);
		row(1);
		click(16 + 32 + 8, ROW + 8);
		tab(FAVORITES);
		row(0);
		click(16 + 40 + 8, ROW + 8);
		Keyboard.setKeyDown(Keyboard.KEY_LMENU, false);

		restart();
		tab(SESSION);
		assertTrue(shown().containsAll(Arrays.asList("Star", "da_bomb")), shown().toString());
		assertArrayEquals(star, ItemEmbroideryThread.decompressArtwork(EmbroideryHelper.getSessionItem("Star")));
		// A built-in design comes back under its lower-case id, with bytes equal to its share tag.
		assertEquals(EnumSpreadArt.DA_BOMB.getShareTag(), Base64.getEncoder().encodeToString(EmbroideryHelper.getSessionItem("da_bomb")));
	}

	/** The share button's plain click copies the tag to the system clipboard; needs a display (xvfb-run). */
	@Test
	void pastingACopiedTagAddsASessionDesign() throws Exception
	{
		// Skips rather than fails where AWT has no display.
		assumeFalse(GraphicsEnvironment.isHeadless(), "no display for the system clipboard");
		EmbroideryHelper.save("Moon", ItemEmbroideryThread.compressArtWork(new byte[288]).getValue());
		game.hold(new ItemStack(Values.itemEmbroideryThread)).rightClickAir();
		tab(CUSTOM);
		row(1);
		// A plain click on the share button copies the name, a colon and the tag.
		click(16 + 32 + 8, ROW + 8);
		assertEquals("Moon:" + tag(new byte[288]), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		tab(SESSION);
		row(0);
		assertTrue(shown().contains("Moon"), shown().toString());
	}
}
