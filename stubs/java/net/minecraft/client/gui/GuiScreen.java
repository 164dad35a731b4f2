// Stand-in for Minecraft 1.12.2's GuiScreen: a screen with buttons, fed by the Mouse and Keyboard
// devices (handleInput); Escape closes it. Tooltips are written through the font.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Turns queued LWJGL mouse and key events into the click, release, drag and key hooks, scaling
 * mouse coordinates from the display size to the screen size; unlike Minecraft with Forge, setting
 * the size fires no GUI init events.
 */
public class GuiScreen extends Gui
{
	/** mc */
	public Minecraft field_146297_k;
	/** width, height */
	public int field_146294_l, field_146295_m;
	/** buttonList */
	protected List<GuiButton> field_146292_n = new ArrayList<>();
	/** fontRenderer */
	protected FontRenderer field_146289_q;
	private GuiButton selectedButton;
	private int eventButton = -1;
	private long lastMouseEvent;

	/** setWorldAndResolution */
	public void func_146280_a(Minecraft mc, int width, int height)
	{
		field_146297_k = mc;
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		field_146292_n.clear();
		func_73866_w_();
	}

	/** initGui */
	public void func_73866_w_() {}

	/** drawScreen */
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		for (GuiButton button : field_146292_n) button.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
	}

	/** drawDefaultBackground */
	public void func_146276_q_() {}

	/** drawHoveringText */
	public void func_146283_a(List<String> lines, int x, int y)
	{
		// Unlike Minecraft, no background box is drawn and the text is not shifted to stay on
		// screen.
		for (int i = 0; i < lines.size(); i++) field_146289_q.func_175063_a(lines.get(i), x + 12, y - 12 + i * 10, -1);
	}

	/** updateScreen */
	public void func_73876_c() {}

	/** handleInput: the queued mouse events, then the key events */
	public void func_146269_k() throws IOException
	{
		while (Mouse.next()) func_146274_d();
		while (Keyboard.next()) func_146282_l();
	}

	/** handleMouseInput */
	public void func_146274_d() throws IOException
	{
		int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
		int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
		int button = Mouse.getEventButton();

		if (Mouse.getEventButtonState())
		{
			eventButton = button;
			lastMouseEvent = System.currentTimeMillis();
			func_73864_a(x, y, button);
		}
		else if (button != -1)
		{
			eventButton = -1;
			func_146286_b(x, y, button);
		}
		else if (eventButton != -1 && lastMouseEvent > 0L) func_146273_a(x, y, eventButton, System.currentTimeMillis() - lastMouseEvent);
	}

	/** handleKeyboardInput */
	public void func_146282_l() throws IOException
	{
		char character = Keyboard.getEventCharacter();
		if ((Keyboard.getEventKey() == 0 && character >= ' ') || Keyboard.getEventKeyState()) func_73869_a(character, Keyboard.getEventKey());
	}

	/** mouseClicked: a left click on a button performs it */
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		if (mouseButton != 0) return;
		for (GuiButton button : new ArrayList<>(field_146292_n))
		{
			if (button.func_146116_c(field_146297_k, mouseX, mouseY))
			{
				// Unlike Minecraft, no press sound is played when a button is hit.
				selectedButton = button;
				func_146284_a(button);
			}
		}
	}

	/** mouseReleased */
	protected void func_146286_b(int mouseX, int mouseY, int state)
	{
		if (selectedButton != null && state == 0)
		{
			selectedButton.func_146118_a(mouseX, mouseY);
			selectedButton = null;
		}
	}

	/** mouseClickMove */
	protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {}

	/** keyTyped: Escape closes the screen */
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		if (keyCode == Keyboard.KEY_ESCAPE)
		{
			field_146297_k.func_147108_a(null);
			if (field_146297_k.field_71462_r == null) field_146297_k.func_71381_h();
		}
	}

	/** actionPerformed */
	protected void func_146284_a(GuiButton button) throws IOException {}

	/** onGuiClosed */
	public void func_146281_b() {}

	/** doesGuiPauseGame */
	public boolean func_73868_f() { return true; }

	/** isCtrlKeyDown */
	public static boolean func_146271_m() { return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL); }
	/** isShiftKeyDown */
	public static boolean func_146272_n() { return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT); }
	/** isAltKeyDown */
	public static boolean func_175283_s() { return Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU); }
}
