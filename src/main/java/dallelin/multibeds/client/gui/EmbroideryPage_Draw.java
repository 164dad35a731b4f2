/*
 * Edits a 16x16 embroidery pattern on a client-side page of GuiEmbroidery, which forwards init,
 * tick, render and input events here. Pixels are palette indices in a byte array that can be
 * extended by a bitfield of per-pixel alpha flags. Clicks, drags and key releases drive four tools
 * (draw, erase, pick, replace), mirrored draw modes and whole-image flips, rotations and wrapping
 * nudges. Click-driven edits first push a snapshot onto a bounded undo stack and mark the page
 * unsaved. Saving hands the compressed array to EmbroideryHelper under the name field's value.
 * init must run before setImage, render or input, because it creates the name field and places
 * every widget.
 */
package dallelin.multibeds.client.gui;

import com.google.common.base.Strings;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.vecmath.Point2i;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

import dallelin.core.client.GuiFunctions;
import dallelin.core.client.Localization;
import dallelin.multibeds.Values;
import dallelin.multibeds.client.misc.EmbroideryHelper;
import dallelin.multibeds.common.item.ItemEmbroideryThread;

@OnlyIn(Dist.CLIENT)
public class EmbroideryPage_Draw
{
	private final GuiEmbroidery parent;
	/**
	 * Size of the background region; init centers it inside the parent screen.
	 */
	private int xSize = 224, ySize = 169;
	private int guiLeft, guiTop;
	
	/**
	 * Bytes 0-255 are row-major palette indices at row*16+col, where 0 is what the eraser writes
	 * and the dropper ignores. When alpha drawing is used, the array grows to 288 and the extra 32
	 * bytes hold one alpha bit per pixel. The array is never shorter than 256.
	 */
	private byte[] indices = new byte[256];
	/**
	 * Entry 0 is the left-button color and entry 1 the right-button color. Both are read unsigned
	 * via & 0xff.
	 */
	private byte[] activeIndex = new byte[2];
	/**
	 * needsSaving shows the save button and blocks closing unless Alt is held. drawInAlpha makes
	 * new pixels carry the alpha bit.
	 */
	private boolean needsSaving, drawInAlpha;
	private DrawMode drawMode;
	private ToolMode toolMode;
	/**
	 * Whole-array snapshots with the newest at the head. setUndo caps undo at 16 entries.
	 */
	private ArrayDeque<byte[]> undoLevels, redoLevels;
	
	private TextFieldWidget name;
	private String lastToolTip;
	/**
	 * Consecutive render calls that have shown lastToolTip; it drives the hover delay.
	 */
	private int countToolTip;
	
	/**
	 * Canvas cells are 7 px, so 16 cells span 112 px. Palette cells are 4 px, in a 21 by 12 grid.
	 */
	private int canvasPixel = 7;
	private int palettePixel = 4;
	
	/**
	 * Screen-space top-left corners of each widget, filled in by init from fixed offsets into the
	 * background.
	 */
	private Point2i 
	save, close,
	canvas, nudge, draw,
	rotate_cw, flip_v, rotate_ccw, flip_h,
	colors, pencil, eraser, dropper, replace, palette, alphaToggle,
	undo, redo;
	
	/**
	 * Only editing state is set up here. The name field and widget positions come from init.
	 */
	EmbroideryPage_Draw(GuiEmbroidery parent)
	{
		this.parent = parent;
		this.needsSaving = this.drawInAlpha = false;
		this.drawMode = DrawMode.SINGLE;
		this.toolMode = ToolMode.DRAW;
		this.undoLevels = new ArrayDeque<>(5);
		this.redoLevels = new ArrayDeque<>(5);
		this.activeIndex[0] = (byte) 232;
		this.activeIndex[1] = (byte) 252;
	}
	
	void init()
	{
		// Centers the background; integer division drops an odd leftover pixel.
		this.guiLeft = (this.parent.width - this.xSize) / 2;
		this.guiTop = (this.parent.height - this.ySize) / 2;
		this.save = new Point2i(186 + this.guiLeft, 6 + this.guiTop);
		this.close = new Point2i(202 + this.guiLeft, 6 + this.guiTop);
		
		// A fresh field is built on every init, so its text starts over at "unnamed" each time.
		this.name = new TextFieldWidget(this.parent.getMinecraft().field_71466_p, 10 + this.guiLeft, 27 + this.guiTop, 114, 12, "unnamed");
		this.name.func_146203_f(20);
		this.name.func_146189_e(true);
		this.name.func_146193_g(0xFFFFFF);
		this.name.func_146180_a("unnamed");
		
		this.canvas = new Point2i(11 + this.guiLeft, 44 + this.guiTop);
		this.nudge = new Point2i(128 + this.guiLeft, 49 + this.guiTop);
		this.draw = new Point2i(158 + this.guiLeft, 53 + this.guiTop);
		this.rotate_cw = new Point2i(182 + this.guiLeft, 45 + this.guiTop);
		this.flip_v = new Point2i(198 + this.guiLeft, 45 + this.guiTop);
		this.rotate_ccw = new Point2i(182 + this.guiLeft, 61 + this.guiTop);
		this.flip_h = new Point2i(198 + this.guiLeft, 61 + this.guiTop);
		this.colors = new Point2i(128 + this.guiLeft, 84 + this.guiTop);
		this.pencil = new Point2i(150 + this.guiLeft, 84 + this.guiTop);
		this.eraser = new Point2i(166 + this.guiLeft, 84 + this.guiTop);
		this.dropper = new Point2i(182 + this.guiLeft, 84 + this.guiTop);
		this.replace = new Point2i(198 + this.guiLeft, 84 + this.guiTop);
		this.palette = new Point2i(129 + this.guiLeft, 108 + this.guiTop);
		this.alphaToggle = new Point2i(141 + this.guiLeft, 81 + this.guiTop);
		this.undo = new Point2i(150 + this.guiLeft, 29 + this.guiTop);
		this.redo = new Point2i(166 + this.guiLeft, 29 + this.guiTop);
	}
	
	/**
	 * Loads a pattern and resets the history. A non-null array is kept by reference unless it must
	 * be padded.
	 */
	void setImage(final String name, final byte[] indices)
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
			// Pads short arrays with zeros to 256 so the 256-pixel loops stay in bounds. Longer
			// arrays keep their alpha region.
			if (this.indices.length < 256) this.indices = Arrays.copyOf(this.indices, 256);
			// A loaded image opens with the dropper; a blank one opens with the pencil.
			this.toolMode = ToolMode.PICK;
		}
		
		// The history belongs to the previous image, so both stacks are cleared and the page
		// counts as saved.
		this.undoLevels.clear();
		this.redoLevels.clear();
		this.needsSaving = false;
	}
	
	void tick()
	{
		this.name.func_146178_a();
	}
	
	public void render(int mouseX, int mouseY, float partialTicks)
	{
		String tooltip = "";
		
		// tooltip collects the key of the last hovered widget; later checks overwrite earlier
		// ones.
		GuiFunctions.enterDrawTextureStateWithBlend();
		
		this.parent.getMinecraft().func_110434_K().func_110577_a(Textures.EMBROIDERY_DRAW.get());
		
		this.parent.blit(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
		
		// Save
		if (this.needsSaving)
		{
			// The save button is drawn only while there are unsaved changes; hovering it selects
			// the lit frame.
			if (isMouseOverArea(mouseX, mouseY, this.save, 16))
			{
				tooltip = "save";
				this.parent.blit(this.save.x, this.save.y, 224, 192, 16, 16);
			}
			else this.parent.blit(this.save.x, this.save.y, 240, 192, 16, 16);
		}
		
		// Close
		if (isMouseOverArea(mouseX, mouseY, this.close, 16))
		{
			// While there are unsaved changes, the close tooltip switches to the ".blocked"
			// variant to match the click handler.
			tooltip = "exit" + (this.needsSaving ? ".blocked" : "");
			this.parent.blit(this.close.x, this.close.y, 240, 176, 16, 16);
		}
		else this.parent.blit(this.close.x, this.close.y, 224, 176, 16, 16);
		
		// Canvas Pixels (w/ background)
		for (int row = 0; row < 16; row++)
		{
			for (int col = 0; col < 16; col++)
			{
				// Cell (row, col) sits at canvas + col*7, canvas + row*7. For example, pixel 35 is
				// row 2, col 3, at x+21, y+14.
				int x = this.canvas.x + (col * this.canvasPixel), y = this.canvas.y + (row * this.canvasPixel);
				AbstractGui.fill(x, y, x + this.canvasPixel, y + this.canvasPixel, EmbroideryHelper.getColorAt(this.indices, (row * 16) + col));
			}
		}
		// Resets the GL color after the fills so later textured blits are not tinted.
		GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		// Canvas HL
		int pixel = getPixelUnderMouse(mouseX, mouseY);
		// getPixelUnderMouse returns -1 off the canvas, so no highlight is drawn then.
		if (pixel > -1)
		{
			int col = pixel % 16;
			int row = pixel / 16;
			int x = this.canvas.x + (col * this.canvasPixel), y = this.canvas.y + (row * this.canvasPixel);
			// Scales a 32 px highlight texture by 7/32 to cover exactly one 7 px cell.
			GuiFunctions.drawTextureScaled(x, y, 224, 0, 32, 32, 7d / 32d, 1.0F, new int[0]);
			
			if (this.drawMode != DrawMode.SINGLE)
			{
				// Mirror coordinates: the cell at row 2, col 5 mirrors to row 13 and col 10.
				int ocol = 15 - col, orow = 15 - row;
				int ox = this.canvas.x + (ocol * this.canvasPixel), oy = this.canvas.y + (orow * this.canvasPixel);
				
				// These three checks highlight the same cells that draw() writes for each mode.
				// H_MIRROR and QUADRANT get the other row, V_MIRROR and QUADRANT get the other
				// column, and QUADRANT alone gets the opposite corner.
				if (this.drawMode != DrawMode.V_MIRROR)
				{
					GuiFunctions.drawTextureScaled(x, oy, 224, 0, 32, 32, 7d / 32d, 1.0F, new int[0]);
				}
				if (this.drawMode != DrawMode.H_MIRROR)
				{
					GuiFunctions.drawTextureScaled(ox, y, 224, 0, 32, 32, 7d / 32d, 1.0F, new int[0]);
				}
				if (this.drawMode == DrawMode.QUADRANT)
				{
					GuiFunctions.drawTextureScaled(ox, oy, 224, 0, 32, 32, 7d / 32d, 1.0F, new int[0]);
				}
			}	
		}
		
		// Nudge
		if (isMouseOverArea(mouseX, mouseY, this.nudge, 24)) tooltip = "nudge";
		// The texture u picks the arrow frame from getNudge: 0 gives 232, Up gives 208, and so on
		// down to Left at 136.
		this.parent.blit(this.nudge.x, this.nudge.y, 232 - (24 * getNudge(mouseX, mouseY)), 232, 24, 24);
		
		// Place
		if (isMouseOverArea(mouseX, mouseY, this.draw, 16)) tooltip = "place." + this.drawMode.name().toLowerCase();
		switch (this.drawMode)
		{
			case SINGLE: this.parent.blit(this.draw.x, this.draw.y, 224, 80, 16, 16); break;
			case H_MIRROR: this.parent.blit(this.draw.x, this.draw.y, 224, 96, 16, 16); break;
			case V_MIRROR: this.parent.blit(this.draw.x, this.draw.y, 240, 96, 16, 16); break;
			case QUADRANT: this.parent.blit(this.draw.x, this.draw.y, 240, 80, 16, 16); break;
		}
		
		// Rotate CW
		if (isMouseOverArea(mouseX, mouseY, this.rotate_cw, 16))
		{
			tooltip = "rotate.cw";
			this.parent.blit(this.rotate_cw.x, this.rotate_cw.y, 240, 144, 16, 16);
		}
		else this.parent.blit(this.rotate_cw.x, this.rotate_cw.y, 224, 144, 16, 16);
		
		// Flip V
		if (isMouseOverArea(mouseX, mouseY, this.flip_v, 16))
		{
			tooltip = "flip.v";
			this.parent.blit(this.flip_v.x, this.flip_v.y, 240, 112, 16, 16);
		}
		else this.parent.blit(this.flip_v.x, this.flip_v.y, 224, 112, 16, 16);
		
		// Rotate CCW
		if (isMouseOverArea(mouseX, mouseY, this.rotate_ccw, 16))
		{
			tooltip = "rotate.ccw";
			this.parent.blit(this.rotate_ccw.x, this.rotate_ccw.y, 240, 160, 16, 16);
		}
		else this.parent.blit(this.rotate_ccw.x, this.rotate_ccw.y, 224, 160, 16, 16);
		
		// Flip H
		if (isMouseOverArea(mouseX, mouseY, this.flip_h, 16))
		{
			tooltip = "flip.h";
			this.parent.blit(this.flip_h.x, this.flip_h.y, 240, 128, 16, 16);
		}
		else this.parent.blit(this.flip_h.x, this.flip_h.y, 224, 128, 16, 16);
		
		// Active Swatches
		if (isMouseOverArea(mouseX, mouseY, this.colors, 16)) tooltip = "colors";
		// Primary color
		AbstractGui.fill(this.colors.x + 1, this.colors.y + 1, this.colors.x + 11, this.colors.y + 9, Values.getColorFor(this.activeIndex[0] & 0xff, this.drawInAlpha));
		// Secondary color
		AbstractGui.fill(this.colors.x + 12, this.colors.y + 7, this.colors.x + 12 + 3, this.colors.y + 7 + 3, Values.getColorFor(this.activeIndex[1] & 0xff, this.drawInAlpha));
		// The secondary color fills two rectangles right of and below the primary swatch.
		AbstractGui.fill(this.colors.x + 5, this.colors.y + 10, this.colors.x + 5 + 10, this.colors.y + 10 + 5, Values.getColorFor(this.activeIndex[1] & 0xff, this.drawInAlpha));
		
		// Resets the GL color after the swatch fills.
		GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		// Pencil
		if (isMouseOverArea(mouseX, mouseY, this.pencil, 16)) tooltip = "tool.pencil";
		// The background frame is lit for the active tool, then the tool icon is drawn over it.
		this.parent.blit(this.pencil.x, this.pencil.y, (this.toolMode == ToolMode.DRAW) ? 240 : 224, 32, 16, 16);
		this.parent.blit(this.pencil.x, this.pencil.y, 224, 48, 16, 16);
		
		// Eraser
		if (isMouseOverArea(mouseX, mouseY, this.eraser, 16)) tooltip = "tool.eraser";
		this.parent.blit(this.eraser.x, this.eraser.y, (this.toolMode == ToolMode.ERASE) ? 240 : 224, 32, 16, 16);
		this.parent.blit(this.eraser.x, this.eraser.y, 240, 48, 16, 16);
		
		// Dropper
		if (isMouseOverArea(mouseX, mouseY, this.dropper, 16)) tooltip = "tool.dropper";
		this.parent.blit(this.dropper.x, this.dropper.y, (this.toolMode == ToolMode.PICK) ? 240 : 224, 32, 16, 16);
		this.parent.blit(this.dropper.x, this.dropper.y, 224, 64, 16, 16);
		
		// Replace
		if (isMouseOverArea(mouseX, mouseY, this.replace, 16)) tooltip = "tool.replace";
		this.parent.blit(this.replace.x, this.replace.y, (this.toolMode == ToolMode.SWAP) ? 240 : 224, 32, 16, 16);
		this.parent.blit(this.replace.x, this.replace.y, 240, 64, 16, 16);
		
		// Alpha Toggle
		if (isMouseOverArea(mouseX, mouseY, this.alphaToggle, 8)) tooltip = "alpha_toggle";
		// The 8x8 frame shows whether drawInAlpha is on.
		this.parent.blit(this.alphaToggle.x, this.alphaToggle.y, (this.drawInAlpha) ? 240 : 248, 224, 8, 8);
		
		// Undo
		if (isMouseOverArea(mouseX, mouseY, this.undo, 16))
		{
			tooltip = "undo";
			this.parent.blit(this.undo.x, this.undo.y, 192, 208, 16, 16);
		}
		else this.parent.blit(this.undo.x, this.undo.y, 160, 208, 16, 16);
		
		// Redo
		if (isMouseOverArea(mouseX, mouseY, this.redo, 16))
		{
			tooltip = "redo";
			this.parent.blit(this.redo.x, this.redo.y, 208, 208, 16, 16);
		}
		else this.parent.blit(this.redo.x, this.redo.y, 176, 208, 16, 16);
		
		// Active Palette (w/ background)
		for (int row = 0; row < 12; row++)
		{
			// Cell (row, col) shows palette index 1 + row*21 + col, which covers 1 to 252. The
			// palette is always drawn without alpha.
			for (int col = 0; col < 21; col++)
			{
				int x = this.palette.x + (col * this.palettePixel), y = this.palette.y + (row * this.palettePixel);
				AbstractGui.fill(x, y, x + this.palettePixel, y + this.palettePixel, Values.getColorFor(1 + (row * 21) + col, false));
			}
		}
		
		// Palette HL
		for (int index = 1; index >= 0; index--)
		{
			// Loops over the secondary color first so the primary outline is drawn on top. Index v
			// maps to col (v-1)%21 and row (v-1)/21; for example, 23 gives col 1, row 1.
			int pixX = this.palette.x + (((this.activeIndex[index] & 0xff) - 1) % 21 * this.palettePixel), pixY = this.palette.y + (((this.activeIndex[index] & 0xff) - 1) / 21 * this.palettePixel);
			// The outline is one pixel larger on each side, clamped to the palette bounds so edge
			// cells do not bleed outside.
			int x = Math.max(this.palette.x, pixX - 1), y = Math.max(this.palette.y, pixY - 1),
					x2 = Math.min(this.palette.x + (21 * this.palettePixel), pixX + this.palettePixel + 1),
					y2 = Math.min(this.palette.y + (12 * this.palettePixel), pixY + this.palettePixel + 1);
			
			// BR Shadow
			GuiFunctions.drawRect(x, y2 - 0.5d, x2, y2, 1.0F, 0x80000000);
			GuiFunctions.drawRect(x2 - 0.5d, y, x2, y2, 1.0F, 0x80000000);
			// TL Highlight
			GuiFunctions.drawRect(x, y, x2, y + 0.5d, 1.0F, 0x80FFFFFF);
			GuiFunctions.drawRect(x, y, x + 0.5d, y2, 1.0F, 0x80FFFFFF);
			// Pixel
			GuiFunctions.drawRect(x + 0.25d, y + 0.25d, x2 - 0.25d, y2 - 0.25d, 1.0F, Values.getColorFor(this.activeIndex[index] & 0xff, false));
		}
		
		GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		// Warning icon for duplicate/unnamed
		if (Strings.isNullOrEmpty(this.name.func_146179_b()) || EmbroideryHelper.has(this.name.func_146179_b()))
		{
			// An empty or already-used name overrides the save tooltip with the reason saving is
			// refused.
			if (this.needsSaving && isMouseOverArea(mouseX, mouseY, this.save, 16)) tooltip = "save.blocked." + (Strings.isNullOrEmpty(this.name.func_146179_b()) ? "unnamed" : "duplicate");
			if (isMouseOverArea(mouseX, mouseY, 126 + this.guiLeft, 27 + this.guiTop, 12)) tooltip = "name_error." + (Strings.isNullOrEmpty(this.name.func_146179_b()) ? "unnamed" : "duplicate");
			// The warning icon appears for the same conditions that make the save click do nothing
			// without Alt.
			this.parent.blit(124 + this.guiLeft, 25 + this.guiTop, 240, 208, 16, 16);
		}
		
		this.name.render(mouseX, mouseY, partialTicks);
		
		GuiFunctions.exitDrawTextureStateWithBlend();
		
		// A tooltip appears only after the same key has been hovered for 40 consecutive render
		// calls. The counter is not reset while nothing is hovered, so returning to the same
		// widget shows it again at once.
		if (!Strings.isNullOrEmpty(tooltip))
		{
			if (!tooltip.equals(this.lastToolTip))
			{
				this.lastToolTip = tooltip;
				this.countToolTip = 0;
			}
			else this.countToolTip++;
			
			// Clamps the counter so it cannot grow without bound while hovering.
			if (this.countToolTip >= 40)
			{
				this.countToolTip = 40;
				List<String> lines = new ArrayList<String>();
				// Tooltip text is looked up under gui.multibeds.embroidery.draw.<key> and shown
				// below the background.
				Localization.multiLine("gui.multibeds.embroidery.draw." + tooltip, lines);
				this.parent.renderTooltip(lines, this.guiLeft, this.guiTop + ySize + 10);
			}
		}
	}
	
	/**
	 * Scans all 256 cells and returns row*16+col for the first cell containing the mouse, or -1.
	 */
	private int getPixelUnderMouse(double mouseX, double mouseY)
	{
		for (int row = 0; row < 16; row++)
		{
			for (int col = 0; col < 16; col++)
			{
				if (isMouseOverArea(mouseX, mouseY, this.canvas.x + (col * this.canvasPixel), this.canvas.y + (row * this.canvasPixel), this.canvasPixel)) return (row * 16) + col;
			}
		}
		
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
	 * Bounds are half-open, so neighbouring cells and buttons never both claim a shared edge
	 * pixel.
	 */
	private boolean isMouseOverArea(double mouseX, double mouseY, int x, int y, int sizeX, int sizeY)
	{
		return (mouseX >= x && mouseX < (x + sizeX) && mouseY >= y && mouseY < (y + sizeY));
	}
	
	/**
	 * Splits the 24x24 nudge button into four arrow regions, each a trapezoid narrowing toward the
	 * center. Returns 1 to 4 for Up, Down, Right, Left, and 0 for the center or outside.
	 */
	private int getNudge(double mouseX, double mouseY)
	{
		if (isMouseOverArea(mouseX, mouseY, this.nudge, 24))
		{
			double localX = mouseX - this.nudge.x, localY = mouseY - this.nudge.y;
			
			// Example: local (12, 5) gives max(6, 5) = 6 <= 12 < min(19, 18) = 18 with y < 10,
			// which is Up.
			if ((localX >= (Math.max(6d, localY)) && localX < (Math.min(24 - localY, 18d)) && localY >= 0d && localY < 10d)) return 1; // Up
			if ((localX >= (Math.max(6d, 24 - localY)) && localX < (Math.min(localY, 18d)) && localY >= 14d && localY < 24d)) return 2; // Down
			if ((localX >= 14d && localX < 24d && localY >= (Math.max(6d, 24 - localX)) && localY < (Math.min(localX, 18d)))) return 3; // Right
			if ((localX >= 0d && localX < 10d && localY >= (Math.max(6d, localX)) && localY < (Math.min(24 - localX, 18d)))) return 4; // Left
		}
		
		return 0;
	}
	
	/**
	 * Presses go only to the focused name field. A change in its text marks the page unsaved.
	 */
	boolean keyPressed(int keyCode, int scanCode, int modifiers)
	{
		if (this.name.isFocused())
		{
			String text = this.name.func_146179_b();
			
			if (this.name.keyPressed(keyCode, scanCode, modifiers))
			{
				if (!this.name.func_146179_b().equals(text)) this.needsSaving = true;
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Shortcuts fire on key release and only while the name field is unfocused, so typing never
	 * triggers them.
	 */
	boolean keyReleased(int keyCode, int scanCode, int modifiers)
	{
		if (this.name.isFocused())
		{
			String text = this.name.func_146179_b();
			
			if (this.name.func_223281_a_(keyCode, scanCode, modifiers))
			{
				if (!this.name.func_146179_b().equals(text)) this.needsSaving = true;
				return true;
			}
		}
		else
		{
			// The modifier must be exactly Control; any extra modifier skips undo and redo.
			if (modifiers == GLFW.GLFW_MOD_CONTROL)
			{
				if (keyCode == 90) return performUndo(); // Ctrl+Z
				if (keyCode == 89) return performRedo(); // Ctrl+Y
			}
			
			// Quick Shortcuts
			if (keyCode == 65) { this.drawInAlpha = !this.drawInAlpha; return true; } // A: Alpha Toggle
			// Key codes are GLFW codes, which equal the uppercase ASCII letters. These shortcuts
			// ignore modifiers, so Control plus another letter still reaches them.
			if (keyCode == 87) { this.toolMode = ToolMode.DRAW; return true; } // W: Pencil
			if (keyCode == 69) { this.toolMode = ToolMode.ERASE; return true; } // E: Eraser
			if (keyCode == 68) { this.toolMode = ToolMode.PICK; return true; } // D: Dropper
			if (keyCode == 67) { this.toolMode = ToolMode.SWAP; return true; } // C: Replace
			// X and M simulate a left click at the center of the swatch or draw-mode button, so
			// they follow the same path as clicking.
			if (keyCode == 88) { this.mouseClicked(this.colors.x + 8, this.colors.y + 8, 0); return true; } // X: Swap Color
			if (keyCode == 77) { this.mouseClicked(this.draw.x + 8, this.draw.y + 8, 0); return true; } // M: Draw Mode
			
			// Arrow keys click the center of each nudge arrow. For example, (12, 6) satisfies
			// getNudge's Up test.
			if (keyCode == 265 ) { this.mouseClicked(this.nudge.x + 12, this.nudge.y + 6, 0); return true; } // UP
			if (keyCode == 264 ) { this.mouseClicked(this.nudge.x + 12, this.nudge.y + 18, 0); return true; } // DOWN
			if (keyCode == 263 ) { this.mouseClicked(this.nudge.x + 6, this.nudge.y + 12, 0); return true; } // LEFT
			if (keyCode == 262 ) { this.mouseClicked(this.nudge.x + 18, this.nudge.y + 12, 0); return true; } // RIGHT
		}
		
		return false;
	}
	
	boolean charTyped(char character, int modifiers)
	{
		if (this.name.isFocused())
		{
			String text = this.name.func_146179_b();
			
			if (this.name.charTyped(character, modifiers))
			{
				if (!this.name.func_146179_b().equals(text)) this.needsSaving = true;
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Hit tests run in a fixed order and return at the first match, so overlapping areas go to the
	 * earlier check.
	 */
	boolean mouseClicked(double mouseX, double mouseY, int button)
	{
		String text = this.name.func_146179_b();
		
		// The name field gets the click first, which also lets it take or drop focus.
		if (this.name.mouseClicked(mouseX, mouseY, button))
		{
			if (!this.name.func_146179_b().equals(text)) this.needsSaving = true;
			return true;
		}
		
		// Canvas/Palette
		if (button == 0 || button == 1)
		{
			// Canvas
			if (isMouseOverArea(mouseX, mouseY, this.canvas, this.canvasPixel * 16))
			{
				// The 112 px box test passed, so a valid pixel is found here.
				int pixel = getPixelUnderMouse(mouseX, mouseY);
				if (pixel > -1)
				{
					switch (this.toolMode)
					{
						case DRAW:
						{
							// Snapshots before every click edit. The drag that follows adds no
							// snapshot, so one click-and-drag stroke is a single undo step.
							setUndo();
							draw(pixel, this.activeIndex[button]);
							break;
						}
						case ERASE:
						{
							setUndo();
							draw(pixel, (byte) 0);
							break;
						}
						case PICK:
						{
							// Skips empty pixels so index 0 never becomes an active color.
							if (this.indices[pixel] != 0) this.activeIndex[button] = this.indices[pixel];
							break;
						}
						case SWAP:
						{
							// Replace matches pixels with the same index and the same alpha bit as
							// the clicked one. The clicked pixel always matches itself.
							List<Integer> pixels = new ArrayList<Integer>();
							byte find = this.indices[pixel];
							boolean alpha = getAlphaFlag(this.indices, pixel);
							
							for (int index = 0; index < 256; index++)
							{
								if (this.indices[index] == find && getAlphaFlag(this.indices, index) == alpha) pixels.add(index);
							}
							
							if (!pixels.isEmpty())
							{
								setUndo();
								
								// The array grows before writing so setPixel can store the alpha
								// bit.
								if (this.drawInAlpha && this.indices.length < 288) this.indices = Arrays.copyOf(this.indices, 288);
								
								for (int index : pixels) setPixel(index, this.activeIndex[button]);
							}
							
							break;
						}
					}
					
					// Returns true even when the dropper hits an empty pixel, so the click is
					// consumed.
					return true;
				}
			}
			
			// Palette
			if (isMouseOverArea(mouseX, mouseY, this.palette, this.palettePixel * 21, this.palettePixel * 12))
			{
				for (int row = 0; row < 12; row++)
				{
					for (int col = 0; col < 21; col++)
					{
						if (isMouseOverArea(mouseX, mouseY, this.palette.x + (col * this.palettePixel), this.palette.y + (row * this.palettePixel), this.palettePixel))
						{
							// Same index mapping as the palette render: row 1, col 0 gives 22.
							this.activeIndex[button] = (byte) (1 + (row * 21) + col);
							return true;
						}
					}
				}
			}
			
			// Draw Mode
			if (isMouseOverArea(mouseX, mouseY, this.draw, 16))
			{
				// Left click cycles SINGLE, H_MIRROR, V_MIRROR, QUADRANT; right click walks the
				// same cycle backwards.
				switch (this.drawMode)
				{
					case SINGLE: this.drawMode = (button == 0) ? DrawMode.H_MIRROR : DrawMode.QUADRANT; break;
					case H_MIRROR: this.drawMode = (button == 0) ? DrawMode.V_MIRROR : DrawMode.SINGLE; break;
					case V_MIRROR: this.drawMode = (button == 0) ? DrawMode.QUADRANT : DrawMode.H_MIRROR; break;
					case QUADRANT: this.drawMode = (button == 0) ? DrawMode.SINGLE : DrawMode.V_MIRROR; break;
				}
				return true;
			}
		}
		
		// Buttons below this point respond to the left button only.
		if (button == 0)
		{	
			// Pencil
			if (isMouseOverArea(mouseX, mouseY, this.pencil, 16))
			{
				this.toolMode = ToolMode.DRAW;
				return true;
			}
			
			// Eraser
			if (isMouseOverArea(mouseX, mouseY, this.eraser, 16))
			{
				this.toolMode = ToolMode.ERASE;
				return true;
			}
			
			// Dropper
			if (isMouseOverArea(mouseX, mouseY, this.dropper, 16))
			{
				this.toolMode = ToolMode.PICK;
				return true;
			}
			
			// Replace
			if (isMouseOverArea(mouseX, mouseY, this.replace, 16))
			{
				this.toolMode = ToolMode.SWAP;
				return true;
			}
			
			// Alpha Toggle
			if (isMouseOverArea(mouseX, mouseY, this.alphaToggle, 8))
			{
				// Checked before the color swap because its 8x8 box overlaps the swatch's
				// top-right corner (x 141-143, y 84-88 from the origin).
				this.drawInAlpha = !this.drawInAlpha;
				return true;
			}
			
			// Color Swap
			if (isMouseOverArea(mouseX, mouseY, this.colors, 16))
			{
				// Exchanges the left-button and right-button colors.
				byte temp = this.activeIndex[0];
				this.activeIndex[0] = this.activeIndex[1];
				this.activeIndex[1] = temp;
				return true;
			}
			
			// Flip V
			if (isMouseOverArea(mouseX, mouseY, this.flip_v, 16))
			{
				// Mirrors left to right: column c takes column 15-c in every row.
				setUndo();
				
				// Reads come from a full clone, alpha bytes included, so cells already overwritten
				// are not read back.
				byte[] copy = this.indices.clone();
				
				for (int row = 0; row < 16; row++)
				{
					for (int col = 0; col < 16; col++)
					{
						this.indices[(row * 16) + col] = copy[(row * 16) + (15 - col)];
						setAlphaFlag((row * 16) + col, getAlphaFlag(copy, (row * 16) + (15 - col)));
					}
				}
				
				return true;
			}
			
			// Flip H
			if (isMouseOverArea(mouseX, mouseY, this.flip_h, 16))
			{
				setUndo();
				
				byte[] copy = this.indices.clone();
				
				for (int row = 0; row < 16; row++)
				{
					for (int col = 0; col < 16; col++)
					{
						// Mirrors top to bottom: row r takes row 15-r.
						this.indices[(row * 16) + col] = copy[((15 - row) * 16) + col];
						setAlphaFlag((row * 16) + col, getAlphaFlag(copy, ((15 - row) * 16) + col));
					}
				}
				
				return true;
			}
			
			// Rotate CW
			if (isMouseOverArea(mouseX, mouseY, this.rotate_cw, 16))
			{
				setUndo();
				
				byte[] copy = this.indices.clone();
				
				for (int row = 0; row < 16; row++)
				{
					for (int col = 0; col < 16; col++)
					{
						// Clockwise rotation: new (r, c) comes from old (15-c, r). Old (0,0) lands
						// at (0,15).
						this.indices[(row * 16) + col] = copy[((15 - col) * 16) + row];
						setAlphaFlag((row * 16) + col, getAlphaFlag(copy, ((15 - col) * 16) + row));
					}
				}
				
				return true;
			}
			
			// Rotate CCW
			if (isMouseOverArea(mouseX, mouseY, this.rotate_ccw, 16))
			{
				setUndo();
				
				byte[] copy = this.indices.clone();
				
				for (int row = 0; row < 16; row++)
				{
					for (int col = 0; col < 16; col++)
					{
						// Counter-clockwise rotation: new (r, c) comes from old (c, 15-r). Old
						// (0,0) lands at (15,0).
						this.indices[(row * 16) + col] = copy[(col * 16) + (15 - row)];
						setAlphaFlag((row * 16) + col, getAlphaFlag(copy, (col * 16) + (15 - row)));
					}
				}
				
				return true;
			}
			
			// Nudge
			if (isMouseOverArea(mouseX, mouseY, this.nudge, 24))
			{
				// The center region returns 0 and changes nothing, but the click is still
				// consumed.
				int nudge = getNudge(mouseX, mouseY);
				if (nudge >= 1 && nudge <= 4)
				{
					setUndo();
					
					byte[] copy = this.indices.clone();
					
					for (int row = 0; row < 16; row++)
					{
						for (int col = 0; col < 16; col++)
						{
							// Every pixel moves one cell. For Up, a pixel at row 3 moves to row 2.
							int nrow = (nudge == 1) ? row - 1 : (nudge == 2) ? row + 1 : row;
							int ncol = (nudge == 3) ? col + 1 : (nudge == 4) ? col - 1 : col;
							// Wraps around the edges: row 0 moved up lands on row 15, and col 15
							// moved right lands on col 0.
							nrow = (nrow < 0) ? 15 : (nrow > 15) ? 0 : nrow;
							ncol = (ncol < 0) ? 15 : (ncol > 15) ? 0 : ncol;
							this.indices[(nrow * 16) + ncol] = copy[(row * 16) + col];
							setAlphaFlag((nrow * 16) + ncol, getAlphaFlag(copy, (row * 16) + col));
						}
					}
				}
				return true;
			}
			
			// Save
			if (this.needsSaving && isMouseOverArea(mouseX, mouseY, this.save, 16))
			{
				// Saving needs a non-empty name that is not taken. Holding Alt allows overwriting
				// a taken name.
				if (!Strings.isNullOrEmpty(this.name.func_146179_b()) && (!EmbroideryHelper.has(this.name.func_146179_b()) || Screen.hasAltDown()))
				{
					EmbroideryHelper.save(this.name.func_146179_b(), ItemEmbroideryThread.compressArtWork(this.indices).getValue());
					this.needsSaving = false;
				}
				return true;
			}	
						
			// Close
			if (isMouseOverArea(mouseX, mouseY, this.close, 16))
			{
				// Closing is refused while there are unsaved changes unless Alt is held. The
				// custom list is rebuilt before switching pages so it can show the latest saves.
				if (!this.needsSaving || Screen.hasAltDown())
				{
					this.parent.buildListCustom();
					this.parent.activePage = GuiEmbroidery.ActivePage.SELECT;
				}
				return true;
			}
			
			// Undo
			if (isMouseOverArea(mouseX, mouseY, this.undo, 16))
			{
				// The button ignores whether anything was undone; the click is consumed either
				// way.
				performUndo();
				return true;
			}
			
			// Redo
			if (isMouseOverArea(mouseX, mouseY, this.redo, 16))
			{
				performRedo();
				return true;
			}
		}
		
		return false;
	}
	
	boolean mouseDragged(double mouseX, double mouseY, int button)
	{
		// Only the pencil and eraser paint on drag. The dropper and replace act on the initial
		// click alone.
		if ((this.toolMode == ToolMode.DRAW || this.toolMode == ToolMode.ERASE) && (button == 0 || button == 1))
		{
			int canvasPixel = getPixelUnderMouse(mouseX, mouseY);
			if (canvasPixel > -1)
			{
				draw(canvasPixel, (this.toolMode == ToolMode.ERASE) ? 0 : this.activeIndex[button]);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Any new edit discards the redo history.
	 */
	private void setUndo()
	{
		this.redoLevels.clear();
		
		// The oldest snapshot is at the tail, so dropping it keeps at most 16 levels.
		if (this.undoLevels.size() == 16) this.undoLevels.removeLast();
		// Stores a copy because draw and the transforms modify indices in place.
		this.undoLevels.push(Arrays.copyOf(this.indices, this.indices.length));
		this.needsSaving = true;
	}
	
	private boolean performUndo()
	{
		if (this.undoLevels.size() > 0)
		{
			// The current array moves to redo as it is, without a copy, since indices is replaced
			// by the popped snapshot.
			this.redoLevels.push(this.indices);
			this.indices = this.undoLevels.pop();
			this.needsSaving = true;
			return true;
		}
		
		return false;
	}
	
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
	 * Writes one pixel plus its mirrors. H_MIRROR adds the other row, V_MIRROR the other column,
	 * and QUADRANT all three. With QUADRANT, (2,5) also writes (13,5), (2,10) and (13,10).
	 */
	private void draw(int canvasPixel, byte index)
	{
		// Growing to 288 bytes makes room for all 256 alpha bits, one byte per 8 pixels.
		if (this.drawInAlpha && this.indices.length < 288) this.indices = Arrays.copyOf(this.indices, 288);
		
		setPixel(canvasPixel, index);

		if (this.drawMode != DrawMode.SINGLE)
		{
			int col = canvasPixel % 16, row = canvasPixel / 16;
			int ocol = 15 - col, orow = 15 - row;

			switch (this.drawMode)
			{
				case H_MIRROR: setPixel((orow * 16) + col, index); break;
				case V_MIRROR: setPixel((row * 16) + ocol, index); break;
				case QUADRANT:
				{
					setPixel((orow * 16) + col, index);
					setPixel((row * 16) + ocol, index);
					setPixel((orow * 16) + ocol, index);
					break;
				}
			}
		}
	}
	
	private void setPixel(int canvasPixel, byte index)
	{
		this.indices[canvasPixel] = index;
		// The bit is set only when drawing in alpha with a tool other than the eraser, and cleared
		// otherwise. It is written only if the array already holds the alpha region; at 256 bytes
		// setAlphaFlag does nothing.
		if (this.drawInAlpha || this.indices.length > 255) setAlphaFlag(canvasPixel, this.drawInAlpha && this.toolMode != ToolMode.ERASE);
	}
	
	// Alpha flags are stored as one bit per pixel after the 256 color indices
	private boolean getAlphaFlag(byte[] array, int pixel)
	{
		// Bits run most significant first. Pixel 10 uses byte 257 with shift 5. Arrays without the
		// region report false.
		int alphaIndex = 256 + (pixel / 8);
		if (array.length > alphaIndex)
		{
			byte alphaByte = array[alphaIndex];
			int bitShift = 7 - (pixel % 8);
			return (((alphaByte >> bitShift) & 1) == 1);
		}
		
		return false;
	}
	
	private void setAlphaFlag(int canvasPixel, boolean enable)
	{
		int alphaIndex = 256 + (canvasPixel / 8);
		if (indices.length > alphaIndex)
		{
			byte alphaByte = indices[alphaIndex];
			int bitShift = 7 - (canvasPixel % 8);
			// Clears or sets just this pixel's bit and leaves the other seven pixels in the byte
			// unchanged.
			if (!enable) alphaByte &= ~(1 << bitShift);
			else alphaByte |= 1 << bitShift;
			indices[alphaIndex] = alphaByte;
		}
	}
	
	/**
	 * H_MIRROR mirrors across the horizontal middle (top to bottom), V_MIRROR across the vertical
	 * middle (left to right), and QUADRANT across both.
	 */
	enum DrawMode
	{
		SINGLE,
		H_MIRROR,
		V_MIRROR,
		QUADRANT;
	}
	
	/**
	 * PICK copies a canvas color into the clicked button's slot. SWAP replaces every matching
	 * pixel.
	 */
	enum ToolMode
	{
		DRAW,
		ERASE,
		PICK,
		SWAP;
	}
}
