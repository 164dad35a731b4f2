// Stand-in for Minecraft 1.12.2's GuiTextField: a one-line text box that takes focus when clicked;
// typed characters go at the end, Backspace takes the last one off. Drawing writes the text.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui
{
	private final FontRenderer font;
	/** x, y, width, height */
	public int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
	private String text = "";
	private int maxLength = 32;
	private boolean focused, visible = true;

	public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height)
	{
		this.font = font;
		field_146209_f = x;
		field_146210_g = y;
		field_146218_h = width;
		field_146219_i = height;
	}

	/** getText */
	public String func_146179_b() { return text; }
	/** setText */
	public void func_146180_a(String newText) { text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText; }
	/** setMaxStringLength */
	public void func_146203_f(int length) { maxLength = length; func_146180_a(text); }
	/** setVisible */
	public void func_146189_e(boolean isVisible) { visible = isVisible; }
	/** setTextColor */
	public void func_146193_g(int color) {}
	/** isFocused */
	public boolean func_146206_l() { return focused; }
	/** setFocused */
	public void func_146195_b(boolean isFocused) { focused = isFocused; }

	/** mouseClicked: a click inside focuses the box, one outside unfocuses it */
	public boolean func_146192_a(int mouseX, int mouseY, int mouseButton)
	{
		focused = visible && mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
		return focused;
	}

	/** textboxKeyTyped: true if the key was for the box */
	public boolean func_146201_a(char typedChar, int keyCode)
	{
		if (!focused) return false;
		if (keyCode == Keyboard.KEY_BACK) { if (!text.isEmpty()) text = text.substring(0, text.length() - 1); return true; }
		if (typedChar < ' ' || typedChar == '\u00a7' || typedChar == 127) return false;
		func_146180_a(text + typedChar);
		return true;
	}

	/** drawTextBox */
	public void func_146194_f() { if (visible) font.func_175063_a(text, field_146209_f + 4, field_146210_g + (field_146219_i - 8) / 2, 0xE0E0E0); }
}
