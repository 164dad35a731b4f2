package dallelin.multibeds_new.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.inventory.ContainerBuilder;
import dallelin.multibeds_new.common.item.ItemBlockLadder;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.misc.EnumBedStyle;

class GuiBuilderTest
{
	static final Minecraft MC = Minecraft.func_71410_x();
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

	/** A left click at a point of the builder window (182 x 233, centred), as the mouse sends it. */
	static void click(int x, int y) throws IOException
	{
		GuiScreen screen = MC.field_71462_r;
		x += (screen.field_146294_l - 182) / 2;
		y += (screen.field_146295_m - 233) / 2;
		Mouse.addEvent(0, true, x * MC.field_71443_c / screen.field_146294_l, MC.field_71440_d - (y + 1) * MC.field_71440_d / screen.field_146295_m, 0);
		Mouse.addEvent(0, false, x * MC.field_71443_c / screen.field_146294_l, MC.field_71440_d - (y + 1) * MC.field_71440_d / screen.field_146295_m, 0);
		screen.func_146269_k();
	}

	/** Slot positions: base 53,102, material 71,102, output 113,102, the hotbar from 11,206. */
	static void clickSlot(int slotX, int slotY) throws IOException { click(slotX + 8, slotY + 8); }
	static void clickHotbar(int index) throws IOException { clickSlot(11 + index * 18, 206); }

	static void pressKey(int key) throws IOException
	{
		Keyboard.addEvent(key, '\0', true);
		Keyboard.addEvent(key, '\0', false);
		MC.field_71462_r.func_146269_k();
	}

	/** The text the screen shows. */
	static NonNullList<String> shown()
	{
		MC.field_71466_p.drawn.clear();
		MC.field_71462_r.func_73863_a(0, 0, 0F);
		NonNullList<String> list = NonNullList.func_191196_a();
		list.addAll(MC.field_71466_p.drawn);
		return list;
	}

	int count(Item item)
	{
		int count = 0;
		for (ItemStack stack : game.inventory().field_70462_a) if (stack.func_77973_b() == item) count += stack.func_190916_E();
		for (ItemStack stack : game.inventory().field_184439_c) if (stack.func_77973_b() == item) count += stack.func_190916_E();
		return count;
	}

	@Test
	void theBedKitMakesAModernBedOfOakPlanks() throws IOException
	{
		game.hold(new ItemStack(Values.itemBedKit, 2));
		game.inventory().field_70462_a.set(1, new ItemStack(Blocks.field_150344_f, 5));
		game.rightClickAir();
		assertTrue(MC.field_71462_r instanceof GuiBuilder);

		for (int i = 0; i < 3; i++) click(128 + 2, 11 + 2);
		assertTrue(shown().contains("Modern Bed"), shown().toString());
		clickHotbar(1);
		clickSlot(71, 102);
		clickSlot(113, 102);
		clickHotbar(2);
		pressKey(Keyboard.KEY_ESCAPE);

		ItemStack bed = game.inventory().field_70462_a.get(2);
		assertEquals(Values.blocksEarthBed.get(EnumBedStyle.MODERN), Block.func_149634_a(bed.func_77973_b()));
		ItemStack texture = ItemBlockMultiBed.getTextureStack(bed);
		assertTrue(texture.func_77973_b() == Item.func_150898_a(Blocks.field_150344_f) && texture.func_77960_j() == 0, texture.toString());
		assertEquals(1, count(Values.itemBedKit));
		assertEquals(4, count(Item.func_150898_a(Blocks.field_150344_f)));
		assertEquals(null, MC.field_71462_r);
	}
}
