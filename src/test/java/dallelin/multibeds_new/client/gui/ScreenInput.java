package dallelin.multibeds_new.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** The player's hands on the mouse and keyboard, for the screen that is open. */
class ScreenInput
{
	static final Minecraft MC = Minecraft.func_71410_x();

	/** A click (button 0 left, 1 right) at a point of a window of the given size, centred on the screen. */
	static void click(int windowWidth, int windowHeight, int x, int y, int button) throws IOException
	{
		GuiScreen screen = MC.field_71462_r;
		int eventX = (x + (screen.field_146294_l - windowWidth) / 2) * MC.field_71443_c / screen.field_146294_l;
		int eventY = MC.field_71440_d - (y + (screen.field_146295_m - windowHeight) / 2 + 1) * MC.field_71440_d / screen.field_146295_m;
		Mouse.addEvent(button, true, eventX, eventY, 0);
		Mouse.addEvent(button, false, eventX, eventY, 0);
		screen.func_146269_k();
	}

	static void pressKey(int key) throws IOException
	{
		Keyboard.addEvent(key, '\0', true);
		Keyboard.addEvent(key, '\0', false);
		MC.field_71462_r.func_146269_k();
	}

	/** The text the screen shows when drawn. */
	static List<String> shown()
	{
		MC.field_71466_p.drawn.clear();
		MC.field_71462_r.func_73863_a(0, 0, 0F);
		return new ArrayList<>(MC.field_71466_p.drawn);
	}
}
