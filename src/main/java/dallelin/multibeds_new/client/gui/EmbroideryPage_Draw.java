/*
 * Runs the client-side pixel editor page of the embroidery screen, with a 16-by-16 canvas of
 * palette indices plus tools to draw, erase, pick, replace, mirror, rotate, flip and nudge. The
 * owning GuiEmbroidery calls init to lay out controls, may load a picture through setImage, then
 * forwards render, key, click and drag events here. Every edit that changes the picture snapshots
 * the array onto a bounded undo stack and sets needsSaving. needsSaving gates the save button and
 * blocks closing. Saving writes the compressed array under the typed name, and closing hands
 * control back to the parent's SELECT page.
 */
package dallelin.multibeds_new.client.gui;

import com.google.common.base.Strings;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.vecmath.Point2i;

import org.lwjgl.input.Keyboard;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.GuiFunctions;
import dallelin.core.client.Localization;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.client.misc.EmbroideryHelper;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;

@SideOnly(Side.CLIENT)
public class EmbroideryPage_Draw
{
	private final GuiEmbroidery parent;

	private final int xSize = 224;
	private final int ySize = 169;
	private int guiLeft;
	private int guiTop;

	/**
	 * Pixel data: bytes 0..255 hold one palette index per pixel, row-major (pixel = 16 * row +
	 * col, 0 meaning empty), and an optional 32-byte tail (length 288) holds one alpha flag bit
	 * per pixel.
	 */
	private byte[] indices = new byte[256];
	/**
	 * Current color index for each mouse button: slot 0 for button 0, slot 1 for button 1; always
	 * read unsigned via & 0xFF.
	 */
	private final byte[] activeIndex = new byte[2];
	private boolean needsSaving = false;
	private boolean drawInAlpha = false;
	private DrawMode drawMode = DrawMode.SINGLE;
	private ToolMode toolMode = ToolMode.DRAW;
	/**
	 * Snapshot stacks of whole pixel arrays. setUndo caps the undo stack at 16, and undo/redo only
	 * move arrays between the two stacks, so the undo stack never grows past 16.
	 */
	private final ArrayDeque<byte[]> undoLevels = new ArrayDeque<>(5);
	private final ArrayDeque<byte[]> redoLevels = new ArrayDeque<>(5);
	private GuiTextField name;

	/**
	 * Tooltip delay state: the key shown last frame and how many consecutive frames it has stayed
	 * the same.
	 */
	private String lastToolTip;
	private int countToolTip;

	/**
	 * Canvas cells are 7 screen pixels square (16 cells = 112 px); palette swatches are 4 px (21
	 * by 12 swatches = 84 by 48 px).
	 */
	private final int canvasPixel = 7;
	private final int palettePixel = 4;

	private Point2i
			save, close, canvas, nudge, draw, rotate_cw, flip_v,
			rotate_ccw, flip_h, colors, pencil, eraser, dropper,
			replace, palette, alphaToggle, undo, redo;

	/**
	 * The starting colors read unsigned as 232 and 252, both inside the palette range 1..252 used
	 * by the swatch grid.
	 */
	EmbroideryPage_Draw(GuiEmbroidery parent)
	{
		this.parent = parent;
		activeIndex[0] = -24;
		activeIndex[1] = -4;
	}

	/**
	 * Must run before setImage, render or any input handler, since those use the text field and
	 * control positions created here; it places the 224-by-169 panel halfway into the parent's
	 * field_146294_l and field_146295_m and offsets every control from that corner.
	 */
	void init()
	{
		guiLeft = (parent.field_146294_l - this.xSize) / 2;
		guiTop = (parent.field_146295_m - this.ySize) / 2;

		save = new Point2i(186 + guiLeft, 6 + guiTop);
		close = new Point2i(202 + guiLeft, 6 + guiTop);

		this.name = new GuiTextField(0, parent.field_146297_k.field_71466_p, 10 + guiLeft, 27 + guiTop, 114, 12);
		this.name.func_146203_f(20);
		this.name.func_146189_e(true);
		this.name.func_146193_g(0xFFFFFF);
		this.name.func_146180_a("unnamed");

		canvas = new Point2i(11 + guiLeft, 44 + guiTop);
		nudge = new Point2i(128 + guiLeft, 49 + guiTop);
		draw = new Point2i(158 + guiLeft, 53 + guiTop);
		rotate_cw = new Point2i(182 + guiLeft, 45 + guiTop);
		flip_v = new Point2i(198 + guiLeft, 45 + guiTop);
		rotate_ccw = new Point2i(182 + guiLeft, 61 + guiTop);
		flip_h = new Point2i(198 + guiLeft, 61 + guiTop);
		colors = new Point2i(128 + guiLeft, 84 + guiTop);
		pencil = new Point2i(150 + guiLeft, 84 + guiTop);
		eraser = new Point2i(166 + guiLeft, 84 + guiTop);
		dropper = new Point2i(182 + guiLeft, 84 + guiTop);
		replace = new Point2i(198 + guiLeft, 84 + guiTop);
		palette = new Point2i(129 + guiLeft, 108 + guiTop);
		alphaToggle = new Point2i(141 + guiLeft, 81 + guiTop);
		undo = new Point2i(150 + guiLeft, 29 + guiTop);
		redo = new Point2i(166 + guiLeft, 29 + guiTop);
	}

	/**
	 * A null array starts a blank 256-byte picture with the pencil tool; a given array is used as
	 * is, or zero-padded to 256 bytes if shorter, and opens with the dropper tool. History and the
	 * unsaved flag are reset in both cases.
	 */
	void setImage(String name, byte[] indices)
	{
		this.name.func_146180_a(name);

		if (indices == null)
		{
			this.indices = new byte[256];
			this.toolMode = ToolMode.DRAW;
		}
		else
		{
			this.indices = indices;
			if (this.indices.length < 256) this.indices = Arrays.copyOf(this.indices, 256);
			this.toolMode = ToolMode.PICK;
		}

		this.undoLevels.clear();
		this.redoLevels.clear();
		this.needsSaving = false;
	}

	/**
	 * Draws the panel, canvas, controls and palette in that order, and collects at most one
	 * tooltip key; later hover checks overwrite earlier ones, so the name warning section can
	 * replace the plain save tooltip with a blocked one.
	 */
	public void render(int mouseX, int mouseY, float partialTicks)
	{
		String tooltip = "";

		GuiFunctions.enterDrawTextureStateWithBlend();
		parent.field_146297_k.func_110434_K().func_110577_a(Textures.EMBROIDERY_DRAW.get());
		parent.func_73729_b(guiLeft, guiTop, 0, 0, xSize, ySize);

		// The save button is only drawn, and only clickable, while there are unsaved changes.
		if (this.needsSaving)
		{
			if (isMouseOverArea(mouseX, mouseY, save, 16))
			{
				tooltip = "save";
				parent.func_73729_b(save.x, save.y, 224, 192, 16, 16);
			}
			else parent.func_73729_b(save.x, save.y, 240, 192, 16, 16);
		}

		if (isMouseOverArea(mouseX, mouseY, close, 16))
		{
			// Hovering close with unsaved changes shows the ".blocked" variant, matching the click
			// rule in mouseClicked.
			tooltip = "exit" + (needsSaving ? ".blocked" : "");
			parent.func_73729_b(close.x, close.y, 240, 176, 16, 16);
		}
		else parent.func_73729_b(close.x, close.y, 224, 176, 16, 16);

		//==================== Canvas
		for (int row = 0; row < 16; row++)
			for (int col = 0; col < 16; col++)
				Gui.func_73734_a(canvas.x + col * canvasPixel, canvas.y + row * canvasPixel, canvas.x + col * canvasPixel + canvasPixel, canvas.y + row * canvasPixel + canvasPixel, EmbroideryHelper.getColorAt(indices, 16 * row + col));
		GlStateManager.func_179131_c(1F, 1F, 1F, 1F);

		// Hover Pixel
		int pixel = getPixelUnderMouse(mouseX, mouseY);
		if (pixel > -1)
		{
			final int col = pixel % 16;
			final int row = pixel / 16;
			final int x = canvas.x + col * canvasPixel;
			final int y = canvas.y + row * canvasPixel;
			// The 32-px highlight scaled by 0.21875 comes out at 7 px, exactly one canvas cell.
			GuiFunctions.drawTextureScaled(x, y, 224, 0, 32, 32, 0.21875D, 1F);

			// Highlights the same mirrored cells that draw() will paint: H_MIRROR adds the
			// opposite row, V_MIRROR the opposite column, and QUADRANT adds both plus the
			// diagonal.
			if (this.drawMode != DrawMode.SINGLE)
			{
				final int ocol = 15 - col;
				final int orow = 15 - row;
				final int ox = canvas.x + ocol * canvasPixel;
				final int oy = canvas.y + orow * canvasPixel;

				if (this.drawMode != DrawMode.V_MIRROR) GuiFunctions.drawTextureScaled(x, oy, 224, 0, 32, 32, 0.21875D, 1F);
				if (this.drawMode != DrawMode.H_MIRROR) GuiFunctions.drawTextureScaled(ox, y, 224, 0, 32, 32, 0.21875D, 1F);
				if (this.drawMode == DrawMode.QUADRANT) GuiFunctions.drawTextureScaled(ox, oy, 224, 0, 32, 32, 0.21875D, 1F);
			}
		}

		// NudgePad
		if (isMouseOverArea(mouseX, mouseY, nudge, 24)) tooltip = "nudge";
		// Picks one of five pad sprites by the hovered arrow: getNudge 0..4 gives u = 232, 208,
		// 184, 160, 136.
		parent.func_73729_b(nudge.x, nudge.y, 232 - 24 * getNudge(mouseX, mouseY), 232, 24, 24);

		// DrawMode
		if (isMouseOverArea(mouseX, mouseY, draw, 16)) tooltip = "place." + this.drawMode.name().toLowerCase();
		switch (this.drawMode)
		{
			case H_MIRROR:
				parent.func_73729_b(draw.x, draw.y, 224, 96, 16, 16);
			break;
			case V_MIRROR:
				parent.func_73729_b(draw.x, draw.y, 240, 96, 16, 16);
			break;
			case QUADRANT:
				parent.func_73729_b(draw.x, draw.y, 240, 80, 16, 16);
			break;
			case SINGLE:
				parent.func_73729_b(draw.x, draw.y, 224, 80, 16, 16);
			break;
			default:
			break;
		}

		// Rotate CW
		if (isMouseOverArea(mouseX, mouseY, rotate_cw, 16))
		{
			tooltip = "rotate.cw";
			parent.func_73729_b(rotate_cw.x, rotate_cw.y, 240, 144, 16, 16);
		}
		else parent.func_73729_b(rotate_cw.x, rotate_cw.y, 224, 144, 16, 16);

		// Flip V
		if (isMouseOverArea(mouseX, mouseY, flip_v, 16))
		{
			tooltip = "flip.v";
			parent.func_73729_b(flip_v.x, flip_v.y, 240, 112, 16, 16);
		}
		else parent.func_73729_b(flip_v.x, flip_v.y, 224, 112, 16, 16);

		// Rotate CCW
		if (isMouseOverArea(mouseX, mouseY, rotate_ccw, 16))
		{
			tooltip = "rotate.ccw";
			parent.func_73729_b(rotate_ccw.x, rotate_ccw.y, 240, 160, 16, 16);
		}
		else parent.func_73729_b(rotate_ccw.x, rotate_ccw.y, 224, 160, 16, 16);

		// Flip H
		if (isMouseOverArea(mouseX, mouseY, flip_h, 16))
		{
			tooltip = "flip.h";
			parent.func_73729_b(flip_h.x, flip_h.y, 240, 128, 16, 16);
		}
		else parent.func_73729_b(flip_h.x, flip_h.y, 224, 128, 16, 16);

		// Colors
		if (isMouseOverArea(mouseX, mouseY, colors, 16)) tooltip = "colors";
		// The large top-left square shows the button-0 color; the two rectangles below and right
		// form the button-1 swatch. Both use the alpha variant when alpha drawing is on.
		Gui.func_73734_a(colors.x + 0x01, colors.y + 0x01, colors.x + 0x0B, colors.y + 0x09, Values.getColorFor(activeIndex[0] & 0xFF, this.drawInAlpha));
		Gui.func_73734_a(colors.x + 0x0C, colors.y + 0x07, colors.x + 0x0F, colors.y + 0x0A, Values.getColorFor(activeIndex[1] & 0xFF, this.drawInAlpha));
		Gui.func_73734_a(colors.x + 0x05, colors.y + 0x0A, colors.x + 0x0F, colors.y + 0x0F, Values.getColorFor(activeIndex[1] & 0xFF, this.drawInAlpha));
		GlStateManager.func_179131_c(1F, 1F, 1F, 1F);

		// Tool - Pencil
		if (isMouseOverArea(mouseX, mouseY, pencil, 16)) tooltip = "tool.pencil";
		// Each tool draws a background (u 240 when it is the active tool, 224 otherwise) and then
		// its icon on top.
		parent.func_73729_b(pencil.x, pencil.y, this.toolMode == ToolMode.DRAW ? 240 : 224, 32, 16, 16);
		parent.func_73729_b(pencil.x, pencil.y, 224, 48, 16, 16);

		// Tool - Eraser
		if (isMouseOverArea(mouseX, mouseY, eraser, 16)) tooltip = "tool.eraser";
		parent.func_73729_b(eraser.x, eraser.y, this.toolMode == ToolMode.ERASE ? 240 : 224, 32, 16, 16);
		parent.func_73729_b(eraser.x, eraser.y, 240, 48, 16, 16);

		// Tool - Dropper
		if (isMouseOverArea(mouseX, mouseY, dropper, 16)) tooltip = "tool.dropper";
		parent.func_73729_b(dropper.x, dropper.y, this.toolMode == ToolMode.PICK ? 240 : 224, 32, 16, 16);
		parent.func_73729_b(dropper.x, dropper.y, 224, 64, 16, 16);

		// Tool - Replace
		if (isMouseOverArea(mouseX, mouseY, replace, 16)) tooltip = "tool.replace";
		parent.func_73729_b(replace.x, replace.y, this.toolMode == ToolMode.SWAP ? 240 : 224, 32, 16, 16);
		parent.func_73729_b(replace.x, replace.y, 240, 64, 16, 16);

		// AlphaToggle
		if (isMouseOverArea(mouseX, mouseY, alphaToggle, 8)) tooltip = "alpha_toggle";
		parent.func_73729_b(alphaToggle.x, alphaToggle.y, this.drawInAlpha ? 240 : 248, 224, 8, 8);

		// Undo
		if (isMouseOverArea(mouseX, mouseY, undo, 16))
		{
			tooltip = "undo";
			parent.func_73729_b(undo.x, undo.y, 192, 208, 16, 16);
		}
		else parent.func_73729_b(undo.x, undo.y, 160, 208, 16, 16);

		// Redo
		if (isMouseOverArea(mouseX, mouseY, redo, 16))
		{
			tooltip = "redo";
			parent.func_73729_b(redo.x, redo.y, 208, 208, 16, 16);
		}
		else parent.func_73729_b(redo.x, redo.y, 176, 208, 16, 16);

		//==================== Palette
		for (int row = 0; row < 12; row++)
			for (int col = 0; col < 21; col++)
				Gui.func_73734_a(palette.x + col * palettePixel, palette.y + row * palettePixel, palette.x + col * palettePixel + palettePixel, palette.y + row * palettePixel + palettePixel, Values.getColorFor(1 + row * 21 + col, false));

		// Frames the selected swatch for each button, slot 1 first so slot 0's frame is drawn on
		// top when both pick the same color.
		for (int i = 1; i >= 0; i--)
		{
			// Palette index n sits at column (n - 1) % 21, row (n - 1) / 21; e.g. 232 gives column
			// 0, row 11, and 252 gives column 20, row 11.
			int pixX = palette.x + (((activeIndex[i] & 0xFF) - 1) % 21) * palettePixel;
			int pixY = palette.y + (((activeIndex[i] & 0xFF) - 1) / 21) * palettePixel;
			// Grows the frame one pixel each way but clamps it to the 84-by-48 palette area so
			// edge swatches don't spill outside.
			int x = Math.max(palette.x, pixX - 1), y = Math.max(palette.y, pixY - 1), x2 = Math.min(palette.x + 84, pixX + palettePixel + 1), y2 = Math.min(palette.y + 48, pixY + palettePixel + 1);
			GuiHelper.drawRect(x, y2 - 0.5D, x2, y2, 1F, 0x80000000);
			GuiHelper.drawRect(x2 - 0.5D, y, x2, y2, 1F, 0x80000000);
			GuiHelper.drawRect(x, y, x2, y + 0.5D, 1F, 0x80FFFFFF);
			GuiHelper.drawRect(x, y, x + 0.5D, y2, 1F, 0x80FFFFFF);
			GuiHelper.drawRect(x + 0.25D, y + 0.25D, x2 - 0.25D, y2 - 0.25D, 1F, Values.getColorFor(activeIndex[i] & 0xFF, false));
		}
		GlStateManager.func_179131_c(1F, 1F, 1F, 1F);

		// Name Warning & Tooltip
		if (Strings.isNullOrEmpty(this.name.func_146179_b()) || EmbroideryHelper.has(this.name.func_146179_b()))
		{
			// An empty name or one EmbroideryHelper already has gets a warning icon, and the save
			// tooltip is switched to the matching blocked reason.
			if (this.needsSaving)
			{
				if (isMouseOverArea(mouseX, mouseY, save, 16)) tooltip = "save.blocked." + (Strings.isNullOrEmpty(this.name.func_146179_b()) ? "unnamed" : "duplicate");
			}
			if (isMouseOverArea(mouseX, mouseY, 126 + guiLeft, 27 + guiTop, 12)) tooltip = "name_error." + (Strings.isNullOrEmpty(this.name.func_146179_b()) ? "unnamed" : "duplicate");
			parent.func_73729_b(124 + guiLeft, 25 + guiTop, 240, 208, 16, 16);
		}

		// Name
		this.name.func_146194_f();
		GuiFunctions.exitDrawTextureStateWithBlend();

		// A tooltip appears only after the same key has been hovered for 40 consecutive frames;
		// the counter is pinned at 40. An empty key leaves the state untouched, so returning to
		// the same control shows its tooltip at once.
		if (!Strings.isNullOrEmpty(tooltip))
		{
			if (!tooltip.equals(this.lastToolTip))
			{
				this.lastToolTip = tooltip;
				this.countToolTip = 0;
			}
			else this.countToolTip++;

			if (this.countToolTip >= 40)
			{
				this.countToolTip = 40;
				List<String> lines = new ArrayList<String>();
				Localization.multiLine("gui.multibeds.embroidery.draw." + tooltip, lines);
				parent.func_146283_a(lines, guiLeft, guiTop + ySize + 10);
			}
		}
	}

	/**
	 * Returns 16 * row + col of the canvas cell under the mouse, or -1 when outside all 256 cells.
	 */
	private int getPixelUnderMouse(double mouseX, double mouseY)
	{
		for (int row = 0; row < 16; row++)
			for (int col = 0; col < 16; col++)
				if (isMouseOverArea(mouseX, mouseY, canvas.x + col * canvasPixel, canvas.y + row * canvasPixel, canvasPixel))
					return 16 * row + col;
		return -1;
	}

	private boolean isMouseOverArea(double mouseX, double mouseY, Point2i point, int size)
	{
		return isMouseOverArea(mouseX, mouseY, point.x, point.y, size, size);
	}

	private boolean isMouseOverArea(double mouseX, double mouseY, Point2i point, int sizeX, int sizeY)
	{
		return isMouseOverArea(mouseX, mouseY, point.x, point.y, sizeX, sizeY);
	}

	private boolean isMouseOverArea(double mouseX, double mouseY, int x, int y, int size)
	{
		return isMouseOverArea(mouseX, mouseY, x, y, size, size);
	}

	/**
	 * Half-open bounds: a point exactly on the right or bottom edge belongs to the next area, so
	 * adjacent cells never both match.
	 */
	private boolean isMouseOverArea(double mouseX, double mouseY, int x, int y, int sizeX, int sizeY)
	{
		return mouseX >= x && mouseX < x + sizeX && mouseY >= y && mouseY < y + sizeY;
	}

	/**
	 * Splits the 24-px pad into four arrow regions and returns 1 for up, 2 for down, 3 for right,
	 * 4 for left, or 0 for the centre, corners or outside.
	 */
	private int getNudge(double mouseX, double mouseY)
	{
		if (isMouseOverArea(mouseX, mouseY, nudge, 24))
		{
			double localX = mouseX - nudge.x;
			double localY = mouseY - nudge.y;
			// Each region is a clipped triangle pointing at the centre, e.g. local (12, 6)
			// satisfies 6 <= 12 < 18 with y < 10 and returns 1, while (18, 12) fails the first two
			// tests and returns 3.
			if (localX >= Math.max(6D, localY) && localX < Math.min(24D - localY, 18D) && localY >= 0D && localY < 10D) return 1;
			if (localX >= Math.max(6D, 24D - localY) && localX < Math.min(localY, 18D) && localY >= 14D && localY < 24D) return 2;
			if (localX >= 14D && localX < 24D && localY >= Math.max(6D, 24D - localX) && localY < Math.min(localX, 18D)) return 3;
			if (localX >= 0D && localX < 10D && localY >= Math.max(6D, localX) && localY < Math.min(24D - localX, 18D)) return 4;
		}

		return 0;
	}

	/**
	 * While the name field's func_146206_l() is true, every key goes to the field and only a
	 * changed text marks unsaved changes. Otherwise keys act as editor shortcuts.
	 */
	void keyTyped(char character, int keyCode)
	{
		if (this.name.func_146206_l())
		{
			String text = this.name.func_146179_b();
			if (this.name.func_146201_a(character, keyCode)) if (!this.name.func_146179_b().equals(text)) this.needsSaving = true;
		}
		else
		{
			// With GuiScreen.func_146271_m() true, Z undoes and Y redoes; any other key falls
			// through to the plain shortcuts below.
			if (GuiScreen.func_146271_m())
			{
				if (keyCode == Keyboard.KEY_Z)
				{
					performUndo();
					return;
				}
				else if (keyCode == Keyboard.KEY_Y)
				{
					performRedo();
					return;
				}
			}
			if (keyCode == Keyboard.KEY_A)
			{
				this.drawInAlpha = !this.drawInAlpha;
				return;
			}
			else if (keyCode == Keyboard.KEY_W)
			{
				this.toolMode = ToolMode.DRAW;
				return;
			}
			else if (keyCode == Keyboard.KEY_E)
			{
				this.toolMode = ToolMode.ERASE;
				return;
			}
			else if (keyCode == Keyboard.KEY_D)
			{
				this.toolMode = ToolMode.PICK;
				return;
			}
			else if (keyCode == Keyboard.KEY_C)
			{
				this.toolMode = ToolMode.SWAP;
				return;
			}
			else if (keyCode == Keyboard.KEY_X)
			{
				// These shortcuts replay a left click at the centre of the matching control, so
				// they follow exactly the click logic, e.g. arrow up hits local (12, 6) of the
				// pad, which getNudge maps to 1.
				this.mouseClicked(colors.x + 8, colors.y + 8, 0);
				return;
			}
			else if (keyCode == Keyboard.KEY_M)
			{
				this.mouseClicked(draw.x + 8, draw.y + 8, 0);
				return;
			}
			else if (keyCode == Keyboard.KEY_UP)
			{
				this.mouseClicked(nudge.x + 12, nudge.y + 6, 0);
				return;
			}
			else if (keyCode == Keyboard.KEY_DOWN)
			{
				this.mouseClicked(nudge.x + 12, nudge.y + 18, 0);
				return;
			}
			else if (keyCode == Keyboard.KEY_LEFT)
			{
				this.mouseClicked(nudge.x + 6, nudge.y + 12, 0);
				return;
			}
			else if (keyCode == Keyboard.KEY_RIGHT)
			{
				this.mouseClicked(nudge.x + 18, nudge.y + 12, 0);
				return;
			}
		}
	}

	/**
	 * The text field gets the click first and consumes it when it reports true. Buttons 0 and 1
	 * then act on the canvas, palette and draw-mode control with their own color slot, and only
	 * button 0 reaches the remaining buttons.
	 */
	void mouseClicked(int mouseX, int mouseY, int button)
	{
		String text = this.name.func_146179_b();
		// The text is captured before the call so only a real change of the name sets needsSaving.
		if (this.name.func_146192_a(mouseX, mouseY, button))
		{
			if (!this.name.func_146179_b().equals(text)) this.needsSaving = true;
			return;
		}

		if (button == 0 || button == 1)
		{
			// The undo snapshot is taken before the first change, so the whole click-and-drag
			// stroke that follows undoes as one step.
			if (isMouseOverArea(mouseX, mouseY, canvas, canvasPixel * 16))
			{
				int pixel = getPixelUnderMouse(mouseX, mouseY);
				if (pixel > -1)
				{
					switch (this.toolMode)
					{
						case DRAW:
							setUndo();
							draw(pixel, this.activeIndex[button]);
						break;
						case ERASE:
							setUndo();
							draw(pixel, (byte) 0);
						break;
						case PICK:
							// Empty cells (index 0) are ignored so a button slot never receives
							// the empty index; the pixel's alpha flag is not picked up.
							if (this.indices[pixel] != 0) this.activeIndex[button] = this.indices[pixel];
						break;
						case SWAP:
							// Collects every pixel with the same index and the same alpha flag as
							// the clicked one, then repaints them all with the button's color,
							// using the current alpha mode.
							List<Integer> pixels = new ArrayList<Integer>();
							byte find = this.indices[pixel];
							boolean alpha = getAlphaFlag(this.indices, pixel);
							for (int index = 0; index < 256; index++)
								if (this.indices[index] == find && getAlphaFlag(this.indices, index) == alpha) pixels.add(index);

							if (!pixels.isEmpty())
							{
								setUndo();
								// Grows the array to 288 bytes first so setPixel has flag bytes to
								// write when alpha drawing is on.
								if (this.drawInAlpha && this.indices.length < 288) this.indices = Arrays.copyOf(this.indices, 288);
								for (int index : pixels)
									setPixel(index, this.activeIndex[button]);
							}
						break;
					}
					return;
				}
			}
			// Each click assigns the swatch under the mouse to the clicking button's slot, as a
			// palette index from 1 to 252.
			if (isMouseOverArea(mouseX, mouseY, palette, palettePixel * 21, palettePixel * 12))
			{
				for (int row = 0; row < 12; row++)
					for (int col = 0; col < 21; col++)
						if (isMouseOverArea(mouseX, mouseY, palette.x + col * palettePixel, palette.y + row * palettePixel, palettePixel))
						{
							// e.g. row 2, column 5 gives index 1 + 42 + 5 = 48.
							this.activeIndex[button] = (byte) (1 + row * 21 + col);
							return;
						}
			}
			if (isMouseOverArea(mouseX, mouseY, draw, 16))
			{
				// Button 0 cycles SINGLE, H_MIRROR, V_MIRROR, QUADRANT and back to SINGLE; button
				// 1 steps the same cycle backwards.
				switch (this.drawMode)
				{
					case SINGLE:
						this.drawMode = button == 0 ? DrawMode.H_MIRROR : DrawMode.QUADRANT;
					break;
					case H_MIRROR:
						this.drawMode = button == 0 ? DrawMode.V_MIRROR : DrawMode.SINGLE;
					break;
					case V_MIRROR:
						this.drawMode = button == 0 ? DrawMode.QUADRANT : DrawMode.H_MIRROR;
					break;
					case QUADRANT:
						this.drawMode = button == 0 ? DrawMode.SINGLE : DrawMode.V_MIRROR;
					break;
				}
				return;
			}
		}

		if (button == 0)
		{
			if (isMouseOverArea(mouseX, mouseY, pencil, 16))
			{
				this.toolMode = ToolMode.DRAW;
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, eraser, 16))
			{
				this.toolMode = ToolMode.ERASE;
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, dropper, 16))
			{
				this.toolMode = ToolMode.PICK;
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, replace, 16))
			{
				this.toolMode = ToolMode.SWAP;
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, alphaToggle, 8))
			{
				this.drawInAlpha = !this.drawInAlpha;
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, colors, 16))
			{
				// Clicking the color widget exchanges the two buttons' colors.
				byte temp = this.activeIndex[0];
				this.activeIndex[0] = this.activeIndex[1];
				this.activeIndex[1] = temp;
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, flip_v, 16))
			{
				setUndo();
				// The transforms read from a clone because they overwrite indices in place;
				// reading the live array would copy already-moved pixels. The clone includes the
				// flag tail, so alpha bits move with their pixels.
				byte[] copy = this.indices.clone();
				for (int row = 0; row < 16; row++)
					for (int col = 0; col < 16; col++)
					{
						// Mirrors each row left to right: column c takes the pixel from column 15
						// - c.
						this.indices[row * 16 + col] = copy[row * 16 + (15 - col)];
						setAlphaFlag(row * 16 + col, getAlphaFlag(copy, row * 16 + (15 - col)));
					}
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, flip_h, 16))
			{
				setUndo();
				byte[] copy = this.indices.clone();
				for (int row = 0; row < 16; row++)
					for (int col = 0; col < 16; col++)
					{
						// Mirrors the picture top to bottom: row r takes the pixel from row 15 -
						// r.
						this.indices[row * 16 + col] = copy[(15 - row) * 16 + col];
						setAlphaFlag(row * 16 + col, getAlphaFlag(copy, (15 - row) * 16 + col));
					}
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, rotate_cw, 16))
			{
				setUndo();
				byte[] copy = this.indices.clone();
				for (int row = 0; row < 16; row++)
					for (int col = 0; col < 16; col++)
					{
						// Clockwise turn: target (row, col) takes source (15 - col, row), so the
						// bottom-left pixel (15, 0) lands at top-left (0, 0).
						this.indices[row * 16 + col] = copy[(15 - col) * 16 + row];
						setAlphaFlag(row * 16 + col, getAlphaFlag(copy, (15 - col) * 16 + row));
					}
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, rotate_ccw, 16))
			{
				setUndo();
				byte[] copy = this.indices.clone();
				for (int row = 0; row < 16; row++)
					for (int col = 0; col < 16; col++)
					{
						// Counter-clockwise turn: target (row, col) takes source (col, 15 - row),
						// so the top-right pixel (0, 15) lands at top-left.
						this.indices[row * 16 + col] = copy[(0 + col) * 16 + (15 - row)];
						setAlphaFlag(row * 16 + col, getAlphaFlag(copy, (0 + col) * 16 + (15 - row)));
					}
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, nudge, 24))
			{
				final int nudge = getNudge(mouseX, mouseY);
				if (nudge >= 1 && nudge <= 4)
				{
					setUndo();
					byte[] copy = this.indices.clone();
					for (int row = 0; row < 16; row++)
						for (int col = 0; col < 16; col++)
						{
							// Moves every pixel one cell: 1 shifts up, 2 down, 3 right, 4 left.
							int nrow = nudge == 1 ? row - 1 : nudge == 2 ? row + 1 : row;
							int ncol = nudge == 3 ? col + 1 : nudge == 4 ? col - 1 : col;
							// Wraps around the edges, so a pixel pushed off row 0 reappears in row
							// 15 and nothing is lost.
							nrow = nrow < 0 ? 15 : nrow > 15 ? 0 : nrow;
							ncol = ncol < 0 ? 15 : ncol > 15 ? 0 : ncol;
							this.indices[nrow * 16 + ncol] = copy[row * 16 + col];
							setAlphaFlag(nrow * 16 + ncol, getAlphaFlag(copy, row * 16 + col));
						}
				}
				return;
			}
			else if (this.needsSaving && isMouseOverArea(mouseX, mouseY, save, 16))
			{
				// Saving needs a non-empty name that EmbroideryHelper doesn't already have, unless
				// GuiScreen.func_175283_s() is true, which lets an existing name be written again.
				if (!Strings.isNullOrEmpty(this.name.func_146179_b()) && ((!EmbroideryHelper.has(this.name.func_146179_b())) || GuiScreen.func_175283_s()))
				{
					EmbroideryHelper.save(this.name.func_146179_b(), ItemEmbroideryThread.compressArtWork(this.indices).getValue());
					this.needsSaving = false;
				}
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, close, 16))
			{
				// With unsaved changes the page stays open unless GuiScreen.func_175283_s() is
				// true; leaving rebuilds the parent's custom list before switching to the select
				// page.
				if (!this.needsSaving || GuiScreen.func_175283_s())
				{
					parent.buildListCustom();
					parent.activePage = GuiEmbroidery.ActivePage.SELECT;
				}
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, undo, 16))
			{
				performUndo();
				return;
			}
			else if (isMouseOverArea(mouseX, mouseY, redo, 16))
			{
				performRedo();
				return;
			}
		}
	}

	/**
	 * Continues a pencil or eraser stroke; no undo snapshot is taken here because the click that
	 * began the stroke already took one.
	 */
	void mouseDragged(double mouseX, double mouseY, int button)
	{
		if (this.toolMode == ToolMode.DRAW || this.toolMode == ToolMode.ERASE)
			if (button == 0 || button == 1)
			{
				int pixel = getPixelUnderMouse(mouseX, mouseY);
				if (pixel > -1)
					draw(pixel, this.toolMode == ToolMode.ERASE ? (byte) 0 : this.activeIndex[button]);
			}
	}

	/**
	 * Any new edit drops the redo history, since those states no longer follow from the current
	 * picture.
	 */
	private void setUndo()
	{
		this.redoLevels.clear();
		// Discards the oldest snapshot once 16 are stored, keeping the newest 16.
		if (this.undoLevels.size() == 16) this.undoLevels.removeLast();
		this.undoLevels.push(Arrays.copyOf(indices, indices.length));
		this.needsSaving = true;
	}

	/**
	 * The current array object itself goes onto the redo stack rather than a copy; it is replaced
	 * right after, so nothing else still writes to it. Returns false when there is nothing to
	 * undo.
	 */
	private boolean performUndo()
	{
		if (this.undoLevels.size() > 0)
		{
			this.redoLevels.push(this.indices);
			this.indices = this.undoLevels.pop();
			this.needsSaving = true;
			return true;
		}
		return false;
	}

	/**
	 * Mirror image of performUndo: the current array goes onto the undo stack, and false means
	 * nothing to redo.
	 */
	private boolean performRedo()
	{
		if (this.redoLevels.size() > 0)
		{
			this.undoLevels.push(this.indices);
			this.indices = this.redoLevels.pop();
			this.needsSaving = true;
			return true;
		}
		return false;
	}

	/**
	 * Paints one pixel plus its mirror partners for the current draw mode.
	 */
	private void draw(int pixel, byte index)
	{
		// Alpha drawing needs the 32 flag bytes, so a 256-byte array is grown to 288 before the
		// first write.
		if (this.drawInAlpha && this.indices.length < 288) this.indices = Arrays.copyOf(this.indices, 288);
		setPixel(pixel, index);

		if (this.drawMode != DrawMode.SINGLE)
		{
			final int col = pixel % 16;
			final int row = pixel / 16;
			final int ocol = 15 - col;
			final int orow = 15 - row;
			switch (this.drawMode)
			{
				// H_MIRROR copies into the opposite row (15 - row) of the same column, e.g. pixel
				// 18 (row 1, col 2) also sets 16 * 14 + 2 = 226. V_MIRROR uses the opposite
				// column, and QUADRANT sets all four cells.
				case H_MIRROR:
					setPixel((16 * orow + col), index);
				break;
				case V_MIRROR:
					setPixel((16 * row + ocol), index);
				break;
				case QUADRANT:
					setPixel((16 * orow + col), index);
					setPixel((16 * row + ocol), index);
					setPixel((16 * orow + ocol), index);
				break;
				default:
				break;
			}
		}
	}

	/**
	 * The alpha bit is set only when alpha drawing is on and the eraser isn't the tool, so erasing
	 * also clears the flag; setAlphaFlag skips arrays without the flag tail.
	 */
	private void setPixel(int pixel, byte index)
	{
		this.indices[pixel] = index;
		if (this.drawInAlpha || this.indices.length > 255) setAlphaFlag(pixel, this.drawInAlpha && this.toolMode != ToolMode.ERASE);
	}

	private boolean getAlphaFlag(byte[] array, int pixel)
	{
		// Bits are packed most significant first, e.g. pixel 10 reads byte 256 + 1 = 257 at shift
		// 7 - 2 = 5, i.e. mask 0x20. Arrays without that byte report false.
		final int alphaIndex = 256 + (pixel / 8);
		if (array.length > alphaIndex)
		{
			byte alphaByte = array[alphaIndex];
			int bitShift = (7 - (pixel % 8));
			return ((alphaByte >> bitShift) & 1) == 1;
		}

		return false;
	}

	/**
	 * Uses the same byte and bit layout as getAlphaFlag, but always on the live array, and
	 * silently does nothing when the flag tail is absent.
	 */
	private void setAlphaFlag(int pixel, boolean enable)
	{
		final int alphaIndex = 256 + (pixel / 8);
		if (this.indices.length > alphaIndex)
		{
			byte alphaByte = this.indices[alphaIndex];
			int bitShift = (7 - (pixel % 8));
			if (!enable) alphaByte &= ~(1 << bitShift);
			else alphaByte |= (1 << bitShift);
			this.indices[alphaIndex] = alphaByte;
		}
	}

	/**
	 * Symmetry applied by draw() and shown by the hover highlight; H_MIRROR mirrors rows, V_MIRROR
	 * mirrors columns, and QUADRANT does both.
	 */
	enum DrawMode
	{
		SINGLE,
		H_MIRROR,
		V_MIRROR,
		QUADRANT
	}

	/**
	 * Canvas click behaviours: DRAW paints, ERASE writes index 0, PICK copies a pixel's index into
	 * the button's color slot, and SWAP replaces every matching pixel.
	 */
	enum ToolMode
	{
		DRAW,
		ERASE,
		PICK,
		SWAP
	}
}
