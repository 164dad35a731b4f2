/*
 * Lets the user resample an embroidery image onto a square output canvas of 12, 16, 24 or 32 cells
 * and returns the result to the parent's draw page. setImage loads the source pixels, then
 * changeCanvasSize, updateScaledSource and updateOutput run as a chain: each stage reads the
 * fields the previous one wrote, and a later change restarts from the stage it affects. The source
 * is enlarged by a whole factor of 1 to 4 into a working grid, which is then cropped at a movable
 * offset into the output grid. Each pixel array holds one byte per cell, optionally followed by an
 * alpha section of one bit per cell, and every copy carries those bits along. Key presses become
 * clicks on the matching control, so mouseClicked holds all the actions.
 */
package dallelin.multibeds.client.gui;

import com.google.common.base.Strings;
import com.mojang.blaze3d.platform.InputConstants;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import dallelin.core.client.gui.GuiHelper;
import dallelin.core.common.StringUtil;
import dallelin.multibeds.Configs;
import dallelin.multibeds.common.misc.Embroidery;

/**
 * The parent supplies the screen size used by init and receives the result through its pageDraw,
 * activePage and scaleLayer fields.
 */
class EmbroideryPage_Scale
{
	private final String TEXT_THEME = I18n.get("gui.multibeds.embroidery.draw.theme");
	private final String TEXT_SAVE = I18n.get("gui.multibeds.embroidery.scale.save");
	private final String TEXT_EXIT = I18n.get("gui.multibeds.embroidery.scale.exit");
	private final String TEXT_X12 = I18n.get("gui.multibeds.embroidery.scale.x12");
	private final String TEXT_X16 = I18n.get("gui.multibeds.embroidery.scale.x16");
	private final String TEXT_X24 = I18n.get("gui.multibeds.embroidery.scale.x24");
	private final String TEXT_X32 = I18n.get("gui.multibeds.embroidery.scale.x32");
	private final String TEXT_CROP = I18n.get("gui.multibeds.embroidery.scale.crop");
	private final String TEXT_INCREASE = I18n.get("gui.multibeds.embroidery.scale.increase");
	private final String TEXT_DECREASE = I18n.get("gui.multibeds.embroidery.scale.decrease");
	private final String TEXT_IMPORT = I18n.get("gui.multibeds.embroidery.scale.import");

	private final GuiEmbroidery parent;
	/**
	 * Panel size in screen pixels; it matches the texture region drawn as the background and is
	 * used to centre the panel.
	 */
	private final int xSize = 240;
	private final int ySize = 156;
	private int guiLeft;
	private int guiTop;

	private final Font font;

	private byte sourcePalette;
	/**
	 * Source, enlarged working grid and final output, each laid out row by row as scale*scale cell
	 * bytes plus an optional alpha section.
	 */
	private byte[] sourceIndices = new byte[256];
	private byte[] scaledIndices = new byte[256];
	private byte[] outputIndices = new byte[256];
	private String name;
	/**
	 * Tooltip delay state: the text last hovered and how many consecutive frames it has stayed
	 * hovered.
	 */
	private String lastToolTip;
	private int countToolTip;

	/**
	 * Set only by the import overload of setImage, so the canvas size chosen there can't be
	 * changed by the size buttons or keys.
	 */
	private boolean canvasSizeLock;
	/**
	 * Cells per side of the source, working and output grids.
	 */
	private int sourceCanvasScale;
	private int scaledCanvasScale;
	private int outputCanvasScale;
	/**
	 * Screen pixels per cell when a grid is drawn into its 96-pixel-wide area.
	 */
	private double sourceCanvasPixel;
	private double outputCanvasPixel;
	/**
	 * Index 0 is the cell count; index 1 adds one alpha byte per 8 cells.
	 */
	private final int[] sourceCanvasArraySize = new int[2];
	private final int[] scaledCanvasArraySize = new int[2];
	private final int[] outputCanvasArraySize = new int[2];
	/**
	 * Requested output cells per side.
	 */
	private int selectedCanvasSize;
	/**
	 * Whole enlargement factor, kept between 1 and 4 by the increase and decrease controls.
	 */
	private int selectedImageScale = 1;
	/**
	 * Index 0 is the largest allowed crop offset, index 1 the row offset and index 2 the column
	 * offset.
	 */
	private final byte[] selectedImageOffset = new byte[] { 0, 0, 0 };

	private Point theme;
	private Point save;
	private Point close;
	private Point x12;
	private Point x16;
	private Point x24;
	private Point x32;
	private Point sourceCanvas;
	private Point outputCanvas;
	private Point crop;
	private Point increase;
	private Point decrease;

	EmbroideryPage_Scale(GuiEmbroidery parent)
	{
		this.parent = parent;
		this.font = Minecraft.getInstance().font;
	}

	void init()
	{
		// Centres the panel on the parent screen; every control position below is relative to this
		// corner.
		this.guiLeft = (this.parent.width - this.xSize) / 2;
		this.guiTop = (this.parent.height - this.ySize) / 2;

		this.theme = new Point(7 + this.guiLeft, 6 + this.guiTop);
		this.save = new Point(202 + this.guiLeft, 6 + this.guiTop);
		this.close = new Point(218 + this.guiLeft, 6 + this.guiTop);

		this.x12 = new Point(112 + this.guiLeft, 38 + this.guiTop);
		this.x16 = new Point(112 + this.guiLeft, 58 + this.guiTop);
		this.x24 = new Point(112 + this.guiLeft, 78 + this.guiTop);
		this.x32 = new Point(112 + this.guiLeft, 98 + this.guiTop);

		this.sourceCanvas = new Point(11 + this.guiLeft, 28 + this.guiTop);
		this.outputCanvas = new Point(133 + this.guiLeft, 28 + this.guiTop);

		// The scale label is drawn 24 pixels right of decrease, between it and increase; crop sits
		// 24 pixels further right.
		this.decrease = new Point(this.guiLeft + 140, this.guiTop + 129);
		this.increase = new Point(this.decrease.x + 32, this.decrease.y);
		this.crop = new Point(this.increase.x + 24, this.increase.y);
	}

	void setImage(String name, byte palette, byte[] indices, int scale)
	{
		this.name = name;
		this.sourceCanvasScale = scale;
		// For a 16-cell source this gives 96 / 16 = 6.0 screen pixels per cell.
		this.sourceCanvasPixel = 96.0 / this.sourceCanvasScale;
		this.sourceCanvasArraySize[0] = this.sourceCanvasScale * this.sourceCanvasScale;
		// For 16 cells: 256 cell bytes plus 256 / 8 = 32 alpha bytes, 288 in all.
		this.sourceCanvasArraySize[1] = this.sourceCanvasArraySize[0] + (this.sourceCanvasArraySize[0] / 8);
		this.sourcePalette = palette;

		// A null image becomes a blank grid with no alpha section.
		if (indices == null)
			this.sourceIndices = new byte[this.sourceCanvasArraySize[0]];
		else
		{
			this.sourceIndices = indices;

			// Short arrays are padded with zeros up to the cell count; longer ones are kept whole,
			// so an alpha section survives.
			if (this.sourceIndices.length < this.sourceCanvasArraySize[0])
				this.sourceIndices = Arrays.copyOf(this.sourceIndices, this.sourceCanvasArraySize[0]);
		}

		// Cleared before changeCanvasSize, since a lock left by an earlier import would make that
		// call return without rebuilding anything.
		this.canvasSizeLock = false;
		// Starts with the output the same size as the source at factor 1, so both later grids are
		// plain copies.
		this.changeCanvasSize(this.sourceCanvasScale);
	}

	void setImage(byte palette, byte[] indices, int scale, int canvasSize)
	{
		// Marks the session as a layer import, so close and save only clear this flag and save
		// hands over a floating image.
		this.parent.scaleLayer = true;
		this.setImage(this.TEXT_IMPORT, palette, indices, scale);
		// Runs after the inner setImage has unlocked and before the lock is set; the other order
		// would ignore canvasSize.
		this.changeCanvasSize(canvasSize);
		this.canvasSizeLock = true;
	}

	public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTicks)
	{
		final ResourceLocation texture = Textures.EMBROIDERY_SCALE.get();
		String mousedOver = "";

		// Controls are drawn after the background. Each hover check overwrites mousedOver, so the
		// last matching control wins; the areas don't overlap.
		GuiHelper.drawTexture(gfx, this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize, texture);

		if (this.isMouseOverArea(mouseX, mouseY, this.theme, 16.0D))
			mousedOver = this.TEXT_THEME;

		if (this.isMouseOverArea(mouseX, mouseY, this.save, 16.0D))
		{
			mousedOver = this.TEXT_SAVE;
			GuiHelper.drawTexture(gfx, this.save.x, this.save.y, 208, 208, 16, 16, texture);
		}
		else GuiHelper.drawTexture(gfx, this.save.x, this.save.y, 224, 208, 16, 16, texture);

		if (this.isMouseOverArea(mouseX, mouseY, this.close, 16.0D))
		{
			mousedOver = this.TEXT_EXIT;
			GuiHelper.drawTexture(gfx, this.close.x, this.close.y, 192, 208, 16, 16, texture);
		}
		else GuiHelper.drawTexture(gfx, this.close.x, this.close.y, 176, 208, 16, 16, texture);

		// Each source cell is filled with its palette colour; cell (row, col) is read from index
		// scale*row + col.
		for (int sRow = 0; sRow < this.sourceCanvasScale; sRow++)
		{
			for (int sCol = 0; sCol < this.sourceCanvasScale; sCol++)
			{
				final double sX1 = this.sourceCanvas.x + (sCol * this.sourceCanvasPixel);
				final double sY1 = this.sourceCanvas.y + (sRow * this.sourceCanvasPixel);
				final double sX2 = sX1 + this.sourceCanvasPixel;
				final double sY2 = sY1 + this.sourceCanvasPixel;

				GuiHelper.drawRect(gfx, sX1, sY1, sX2, sY2, Embroidery.getColorAt(this.sourcePalette, this.sourceIndices, (this.sourceCanvasScale * sRow) + sCol));
			}
		}

		// The output grid is drawn the same way, using the source palette.
		for (int cRow = 0; cRow < this.outputCanvasScale; cRow++)
		{
			for (int cCol = 0; cCol < this.outputCanvasScale; cCol++)
			{
				final double cX1 = this.outputCanvas.x + (cCol * this.outputCanvasPixel);
				final double cY1 = this.outputCanvas.y + (cRow * this.outputCanvasPixel);
				final double cX2 = cX1 + this.outputCanvasPixel;
				final double cY2 = cY1 + this.outputCanvasPixel;

				GuiHelper.drawRect(gfx, cX1, cY1, cX2, cY2, Embroidery.getColorAt(this.sourcePalette, this.outputIndices, (this.outputCanvasScale * cRow) + cCol));
			}
		}

		if (this.isMouseOverArea(mouseX, mouseY, this.x12, 16.0D))
			mousedOver = this.TEXT_X12;

		// Texture u 0 highlights the button of the current output size, 16 is the plain button,
		// and the sprite at 32 is laid over either.
		GuiHelper.drawTexture(gfx, this.x12.x, this.x12.y, this.outputCanvasScale == 12 ? 0 : 16, 208, 16, 16, texture);
		GuiHelper.drawTexture(gfx, this.x12.x, this.x12.y, 32, 208, 16, 16, texture);

		if (this.isMouseOverArea(mouseX, mouseY, this.x16, 16.0D))
			mousedOver = this.TEXT_X16;

		GuiHelper.drawTexture(gfx, this.x16.x, this.x16.y, this.outputCanvasScale == 16 ? 0 : 16, 208, 16, 16, texture);
		GuiHelper.drawTexture(gfx, this.x16.x, this.x16.y, 32, 208, 16, 16, texture);

		if (this.isMouseOverArea(mouseX, mouseY, this.x24, 16.0D))
			mousedOver = this.TEXT_X24;

		GuiHelper.drawTexture(gfx, this.x24.x, this.x24.y, this.outputCanvasScale == 24 ? 0 : 16, 208, 16, 16, texture);
		GuiHelper.drawTexture(gfx, this.x24.x, this.x24.y, 32, 208, 16, 16, texture);

		if (this.isMouseOverArea(mouseX, mouseY, this.x32, 16.0D))
			mousedOver = this.TEXT_X32;

		GuiHelper.drawTexture(gfx, this.x32.x, this.x32.y, this.outputCanvasScale == 32 ? 0 : 16, 208, 16, 16, texture);
		GuiHelper.drawTexture(gfx, this.x32.x, this.x32.y, 32, 208, 16, 16, texture);

		// The crop control is live only when the output is smaller than the working grid;
		// otherwise the sprite at u 160 is drawn.
		if (this.outputCanvasScale < this.scaledCanvasScale)
		{
			if (this.isMouseOverArea(mouseX, mouseY, this.crop, 16.0D))
				mousedOver = this.TEXT_CROP;

			// The nudge picks the sprite: 0 gives u 240, 1 gives 224, 2 gives 208, 3 gives 192 and
			// 4 gives 176.
			GuiHelper.drawTexture(gfx, this.crop.x, this.crop.y, 240 - (16 * this.getNudge(mouseX, mouseY)), 240, 16, 16, texture);
		}
		else GuiHelper.drawTexture(gfx, this.crop.x, this.crop.y, 160, 240, 16, 16, texture);

		// Sprite row v 208 is disabled, 224 idle and 240 hovered; decrease is live above factor 1
		// and increase below 4.
		if (this.selectedImageScale > 1)
		{
			if (this.isMouseOverArea(mouseX, mouseY, this.decrease, 16.0D))
			{
				mousedOver = this.TEXT_DECREASE;
				GuiHelper.drawTexture(gfx, this.decrease.x, this.decrease.y, 64, 240, 16, 16, texture);
			}
			else GuiHelper.drawTexture(gfx, this.decrease.x, this.decrease.y, 64, 224, 16, 16, texture);
		}
		else GuiHelper.drawTexture(gfx, this.decrease.x, this.decrease.y, 64, 208, 16, 16, texture);

		if (this.selectedImageScale < 4)
		{
			if (this.isMouseOverArea(mouseX, mouseY, this.increase, 16.0D))
			{
				mousedOver = this.TEXT_INCREASE;
				GuiHelper.drawTexture(gfx, this.increase.x, this.increase.y, 80, 240, 16, 16, texture);
			}
			else GuiHelper.drawTexture(gfx, this.increase.x, this.increase.y, 80, 224, 16, 16, texture);
		}
		else GuiHelper.drawTexture(gfx, this.increase.x, this.increase.y, 80, 208, 16, 16, texture);

		gfx.drawCenteredString(this.font, "12", this.x12.x + 8, this.x12.y + 4, 16777215);
		gfx.drawCenteredString(this.font, "16", this.x16.x + 8, this.x16.y + 4, 16777215);
		gfx.drawCenteredString(this.font, "24", this.x24.x + 8, this.x24.y + 4, 16777215);
		gfx.drawCenteredString(this.font, "32", this.x32.x + 8, this.x32.y + 4, 16777215);
		// Shows the factor, such as "2x", centred between the decrease and increase buttons.
		gfx.drawCenteredString(this.font, this.selectedImageScale + "x", this.decrease.x + 24, this.decrease.y + 4, 16777215);

		gfx.drawCenteredString(this.font, this.sourceCanvasScale + "x" + this.sourceCanvasScale, this.sourceCanvas.x + 48, this.sourceCanvas.y + 100, 16777215);
		gfx.drawCenteredString(this.font, this.name, this.sourceCanvas.x + 48, this.sourceCanvas.y + 110, 16777215);

		// Hovering a new text resets the count; the tooltip appears once the same text stays
		// hovered for 40 frames.
		if (!Strings.isNullOrEmpty(mousedOver))
		{
			if (!mousedOver.equals(this.lastToolTip))
			{
				this.lastToolTip = mousedOver;
				this.countToolTip = 0;
			}
			else this.countToolTip++;

			if (this.countToolTip >= 40)
			{
				// Capped so the count stops growing while the pointer rests.
				this.countToolTip = 40;
				final List<Component> tooltip = new ArrayList<>();
				StringUtil.multiLineTooltip(mousedOver, tooltip);
				// Drawn 10 pixels below the panel instead of at the pointer.
				gfx.renderComponentTooltip(this.font, tooltip, this.guiLeft, this.guiTop + this.ySize + 10);
			}
		}
	}

	private boolean isMouseOverArea(double mouseX, double mouseY, Point area, double pixelSize)
	{
		return this.isMouseOverArea(mouseX, mouseY, area.x, area.y, pixelSize, pixelSize);
	}

	private boolean isMouseOverArea(double mouseX, double mouseY, double areaX, double areaY, double areaWidth, double areaHeight)
	{
		// Half-open bounds: a 16-pixel area at x = 100 covers mouse x from 100 up to but not
		// including 116.
		return (mouseX >= areaX && mouseX < areaX + areaWidth) && (mouseY >= areaY && mouseY < areaY + areaHeight);
	}

	private int getNudge(double mouseX, double mouseY)
	{
		// Splits the 16x16 crop button into four arrow zones around the centre. A point at (8, 3)
		// from the corner passes the first test (8 >= 5, 8 < 11, 3 < 6) and returns 1; the centre
		// (8, 8) matches none and returns 0.
		if (this.isMouseOverArea(mouseX, mouseY, this.crop, 16.0D))
		{
			final double diffX = mouseX - this.crop.x;
			final double diffY = mouseY - this.crop.y;

			if (diffX >= Math.max(5, diffY) && diffX < Math.min(16.0D - diffY, 11) && diffY >= 0.0D && diffY < 6)
				return 1; //UP

			if (diffX >= Math.max(5, 16.0D - diffY) && diffX < Math.min(diffY, 11) && diffY >= 10.0D && diffY < 16.0D)
				return 2; //DOWN

			if (diffX >= 10.0D && diffX < 16.0D && diffY >= Math.max(5, 16.0D - diffX) && diffY < Math.min(diffX, 11))
				return 3; //RIGHT

			if (diffX >= 0.0D && diffX < 6.0D && diffY >= Math.max(5, diffX) && diffY < Math.min(16.0D - diffX, 11))
				return 4; //LEFT
		}

		return 0;
	}

	boolean keyReleased(int keyCode, int scanCode, int modifiers)
	{
		// Escape and Enter click the centres of close and save but do not return, so they reach
		// the final return false.
		if (keyCode == InputConstants.KEY_ESCAPE)
			this.mouseClicked(this.close.x + 8, this.close.y + 8, 0);

		if (keyCode == InputConstants.KEY_ENTER || keyCode == InputConstants.KEY_NUMPADENTER)
			this.mouseClicked(this.save.x + 8, this.save.y + 8, 0);

		// Each arrow key clicks a point inside its crop zone: Up (8, 3), Down (8, 13), Left (3,
		// 8), Right (13, 8). The click acts only while crop is live, but true is returned either
		// way.
		if (keyCode == InputConstants.KEY_UP)
		{
			this.mouseClicked(this.crop.x + 8, this.crop.y + 3, 0);
			return true;
		}
		else if (keyCode == InputConstants.KEY_DOWN)
		{
			this.mouseClicked(this.crop.x + 8, this.crop.y + 13, 0);
			return true;
		}
		else if (keyCode == InputConstants.KEY_LEFT)
		{
			this.mouseClicked(this.crop.x + 3, this.crop.y + 8, 0);
			return true;
		}
		else if (keyCode == InputConstants.KEY_RIGHT)
		{
			this.mouseClicked(this.crop.x + 13, this.crop.y + 8, 0);
			return true;
		}
		else if (keyCode == InputConstants.KEY_1 || keyCode == InputConstants.KEY_NUMPAD1)
		{
			// Keys 1 to 4 click the 12, 16, 24 and 32 size buttons.
			this.mouseClicked(this.x12.x + 8, this.x12.y + 8, 0);
			return true;
		}
		else if (keyCode == InputConstants.KEY_2 || keyCode == InputConstants.KEY_NUMPAD2)
		{
			this.mouseClicked(this.x16.x + 8, this.x16.y + 8, 0);
			return true;
		}
		else if (keyCode == InputConstants.KEY_3 || keyCode == InputConstants.KEY_NUMPAD3)
		{
			this.mouseClicked(this.x24.x + 8, this.x24.y + 8, 0);
			return true;
		}
		else if (keyCode == InputConstants.KEY_4 || keyCode == InputConstants.KEY_NUMPAD4)
		{
			this.mouseClicked(this.x32.x + 8, this.x32.y + 8, 0);
			return true;
		}
		else if (keyCode == InputConstants.KEY_EQUALS || keyCode == 334)
		{
			this.mouseClicked(this.increase.x + 8, this.increase.y + 8, 0);
			return true;
		}
		else if (keyCode == InputConstants.KEY_MINUS || keyCode == 333)
		{
			this.mouseClicked(this.decrease.x + 8, this.decrease.y + 8, 0);
			return true;
		}

		return false;
	}

	boolean mouseClicked(double mouseX, double mouseY, int mouseButton)
	{
		// Only button 0 is handled; any other button returns false.
		if (mouseButton == 0)
		{
			// Flips the painter style between DEFAULT and VANILLA; there is no return, so the
			// checks below still run but cannot match the same point.
			if (this.isMouseOverArea(mouseX, mouseY, this.theme, 16.0D))
				Configs.GUI_STYLE.mc_painter.update(Configs.GUI_STYLE.mc_painter.get() == Configs.Menu_GUI.STYLE.DEFAULT ? Configs.Menu_GUI.STYLE.VANILLA : Configs.Menu_GUI.STYLE.DEFAULT);

			if (this.isMouseOverArea(mouseX, mouseY, this.close, 16.0D))
			{
				// In a layer import, close only ends the import; otherwise it goes back to the
				// selection page.
				if (this.parent.scaleLayer)
					this.parent.scaleLayer = false;
				else this.parent.activePage = GuiEmbroidery.ActivePage.SELECT;

				return true;
			}

			if (this.isMouseOverArea(mouseX, mouseY, this.save, 16.0D))
			{
				// The output is handed over as a floating image for a layer import, or as the
				// whole image with its name, palette and output size otherwise.
				if (this.parent.scaleLayer)
				{
					this.parent.pageDraw.setFloatingImage(this.outputIndices);
					this.parent.scaleLayer = false;
				}
				else
				{
					this.parent.pageDraw.setImage(this.name, this.sourcePalette, this.outputIndices, this.outputCanvasScale);
					this.parent.activePage = GuiEmbroidery.ActivePage.DRAW;
				}

				return true;
			}

			if (this.outputCanvasScale < this.scaledCanvasScale)
			{
				if (this.isMouseOverArea(mouseX, mouseY, this.crop, 16.0D))
				{
					final int nudge = this.getNudge(mouseX, mouseY);

					// Up and Right step the row or column offset down toward 0; Down and Left step
					// it up toward the limit in index 0. A smaller offset shows cells nearer the
					// top or left of the working grid.
					if (nudge >= 1 && nudge <= 4)
					{
						switch (nudge)
						{
							case 1: //UP
								this.selectedImageOffset[1] = (byte) Math.max(0, this.selectedImageOffset[1] - 1);
								break;
							case 2: //DOWN
								this.selectedImageOffset[1] = (byte) Math.min(this.selectedImageOffset[0], this.selectedImageOffset[1] + 1);
								break;
							case 3: //RIGHT
								this.selectedImageOffset[2] = (byte) Math.max(0, this.selectedImageOffset[2] - 1);
								break;
							case 4: //LEFT
								this.selectedImageOffset[2] = (byte) Math.min(this.selectedImageOffset[0], this.selectedImageOffset[2] + 1);
								break;
						}

						this.updateOutput();
					}

					// Any click on the crop button is consumed, including its centre, where the
					// nudge is 0.
					return true;
				}
			}

			// Size buttons return true even while the lock makes changeCanvasSize do nothing.
			if (this.isMouseOverArea(mouseX, mouseY, this.x12, 16.0D))
			{
				this.changeCanvasSize(12);
				return true;
			}

			if (this.isMouseOverArea(mouseX, mouseY, this.x16, 16.0D))
			{
				this.changeCanvasSize(16);
				return true;
			}

			if (this.isMouseOverArea(mouseX, mouseY, this.x24, 16.0D))
			{
				this.changeCanvasSize(24);
				return true;
			}

			if (this.isMouseOverArea(mouseX, mouseY, this.x32, 16.0D))
			{
				this.changeCanvasSize(32);
				return true;
			}

			if (this.selectedImageScale < 4)
			{
				// Stepping the factor keeps the output size but rebuilds the working grid and
				// recentres the crop.
				if (this.isMouseOverArea(mouseX, mouseY, this.increase, 16.0D))
				{
					final int value = Math.min(4, this.selectedImageScale + 1);

					if (this.selectedImageScale != value)
					{
						this.selectedImageScale = value;
						this.updateScaledSource();
					}

					return true;
				}
			}

			if (this.selectedImageScale > 1)
			{
				if (this.isMouseOverArea(mouseX, mouseY, this.decrease, 16.0D))
				{
					final int value = Math.max(1, this.selectedImageScale - 1);

					if (this.selectedImageScale != value)
					{
						this.selectedImageScale = value;
						this.updateScaledSource();
					}

					return true;
				}
			}
		}

		return false;
	}

	private void changeCanvasSize(int scale)
	{
		// After an import the size chosen there is fixed.
		if (this.canvasSizeLock)
			return;

		this.selectedCanvasSize = scale;
		// Every size change resets the factor to 1.
		this.selectedImageScale = 1;
		this.updateScaledSource();
	}

	private void updateScaledSource()
	{
		// The working grid is the larger of the requested size and the enlarged source: a 16-cell
		// source at factor 2 with a 12-cell request gives max(12, 32) = 32.
		this.scaledCanvasScale = Math.max(this.selectedCanvasSize, this.sourceCanvasScale * this.selectedImageScale);
		// A result of 0 falls back to the source scale.
		this.scaledCanvasScale = this.scaledCanvasScale == 0 ? this.sourceCanvasScale : this.scaledCanvasScale;
		this.scaledCanvasArraySize[0] = this.scaledCanvasScale * this.scaledCanvasScale;
		this.scaledCanvasArraySize[1] = this.scaledCanvasArraySize[0] + (this.scaledCanvasArraySize[0] / 8);

		// Without any enlargement the source is copied as is.
		if (this.scaledCanvasScale == this.sourceCanvasScale)
			this.scaledIndices = this.sourceIndices.clone();
		else
		{
			// An alpha section is allocated only when the source array has exactly the
			// cell-plus-alpha length.
			final boolean alpha = this.sourceIndices.length == this.sourceCanvasArraySize[1];
			this.scaledIndices = new byte[this.scaledCanvasArraySize[alpha ? 1 : 0]];

			for (int sRow = 0; sRow < this.sourceCanvasScale; sRow++)
			{
				for (int sCol = 0; sCol < this.sourceCanvasScale; sCol++)
				{
					final int sPixelIndex = (this.sourceCanvasScale * sRow) + sCol;

					// Each source cell fills a factor-by-factor block: at factor 2, source cell
					// (1, 3) fills rows 2-3 and columns 6-7. The row stride is the working size,
					// so a source smaller than the requested size sits at the top left with zero
					// cells around it.
					for (int rPointer = 1; rPointer <= this.selectedImageScale; rPointer++)
					{
						for (int cPointer = 1; cPointer <= this.selectedImageScale; cPointer++)
						{
							final int oRow = (sRow * this.selectedImageScale) + (rPointer - 1);
							final int oCol = (sCol * this.selectedImageScale) + (cPointer - 1);
							// Cells falling outside the working grid are skipped instead of
							// written.
							final boolean silentFail = oRow < 0 || oCol < 0 || oRow >= this.scaledCanvasScale || oCol >= this.scaledCanvasScale;
							final int oPixelIndex = silentFail ? -1 : (this.scaledCanvasScale * oRow) + oCol;

							if (oPixelIndex >= 0 && oPixelIndex < this.scaledCanvasArraySize[0])
							{
								this.scaledIndices[oPixelIndex] = this.sourceIndices[sPixelIndex];
								this.setAlphaFlag(this.scaledIndices, this.scaledCanvasArraySize[0], oPixelIndex, getAlphaFlag(this.sourceCanvasArraySize[0], this.sourceIndices, sPixelIndex));
							}
						}
					}
				}
			}
		}

		// The gap between the requested size and the working grid is the largest crop offset, and
		// both offsets start at half of it: a 32-cell grid cut to 16 gives a limit of 16 and
		// offsets of 8, showing the middle 16 rows and columns.
		final int difference = Math.max(this.selectedCanvasSize, this.scaledCanvasScale) - Math.min(this.selectedCanvasSize, this.scaledCanvasScale);
		this.selectedImageOffset[0] = (byte) difference;
		this.selectedImageOffset[1] = selectedImageOffset[2] = (byte) (difference / 2);

		this.updateOutput();
	}

	private void updateOutput()
	{
		this.outputCanvasScale = this.selectedCanvasSize;
		// A requested size of 0 falls back to the working grid size.
		this.outputCanvasScale = this.outputCanvasScale == 0 ? this.scaledCanvasScale : this.outputCanvasScale;
		// For example 96 / 12 = 8.0 screen pixels per output cell, or 96 / 32 = 3.0.
		this.outputCanvasPixel = 96.0 / this.outputCanvasScale;
		this.outputCanvasArraySize[0] = this.outputCanvasScale * this.outputCanvasScale;
		this.outputCanvasArraySize[1] = this.outputCanvasArraySize[0] + (this.outputCanvasArraySize[0] / 8);

		// Equal sizes need no crop, so the working grid is copied as is.
		if (this.outputCanvasScale == this.scaledCanvasScale)
			this.outputIndices = this.scaledIndices.clone();
		else
		{
			// The output gets an alpha section only when the working grid has one.
			final boolean alpha = this.scaledIndices.length == this.scaledCanvasArraySize[1];
			this.outputIndices = new byte[this.outputCanvasArraySize[alpha ? 1 : 0]];
			final boolean crop = this.outputCanvasScale < this.scaledCanvasScale;

			for (int sRow = 0; sRow < this.scaledCanvasScale; sRow++)
			{
				for (int sCol = 0; sCol < this.scaledCanvasScale; sCol++)
				{
					final int sPixelIndex = (this.scaledCanvasScale * sRow) + sCol;
					// Each working cell moves up and left by the offsets: with offsets of 8,
					// working cell (10, 12) lands at output (2, 4); cells that land outside are
					// dropped.
					final int oRow = sRow + (crop ? -this.selectedImageOffset[1] : 0);
					final int oCol = sCol + (crop ? -this.selectedImageOffset[2] : 0);
					final boolean silentFail = oRow < 0 || oCol < 0 || oRow >= this.outputCanvasScale || oCol >= this.outputCanvasScale;
					final int oPixelIndex = silentFail ? -1 : (this.outputCanvasScale * oRow) + oCol;

					if (oPixelIndex >= 0 && oPixelIndex < this.outputCanvasArraySize[0])
					{
						this.outputIndices[oPixelIndex] = this.scaledIndices[sPixelIndex];
						this.setAlphaFlag(this.outputIndices, this.outputCanvasArraySize[0], oPixelIndex, getAlphaFlag(this.scaledCanvasArraySize[0], this.scaledIndices, sPixelIndex));
					}
				}
			}
		}
	}

	private boolean getAlphaFlag(int arraySize, byte[] array, int pixel)
	{
		// Alpha bits start right after the cell bytes, eight cells per byte, first cell in the
		// highest bit: cell 10 uses byte arraySize + 1, bit 7 - 2 = 5.
		final int index = arraySize + (pixel / 8);

		// Arrays without an alpha section read as false for every cell.
		if (array.length > index)
		{
			final byte byteAt = array[index];
			final int bitAt = 7 - (pixel % 8);
			return ((byteAt >> bitAt) & 1) == 1;
		}

		return false;
	}

	/**
	 * Writes into the given array using the same bit layout. Nothing is written if the array has no
	 * alpha section at that index.
	 */
	private void setAlphaFlag(byte[] array, int arraySize, int pixelIndex, boolean value)
	{
		// Uses the same byte and bit mapping as getAlphaFlag, clearing the bit for false and
		// setting it for true.
		final int index = arraySize + (pixelIndex / 8);

		if (array.length > index)
		{
			byte byteAt = array[index];
			final int bitAt = 7 - (pixelIndex % 8);

			if (!value)
				byteAt &= ~(1 << bitAt);
			else byteAt |= 1 << bitAt;

			array[index] = byteAt;
		}
	}
}
