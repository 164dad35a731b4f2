/*
 * Client screen for picking, drawing and applying embroidery art on a multi-bed. It has two pages.
 * The SELECT page shows one of five entry lists (built-in arts, saved custom art, favorites,
 * pasted session items and web items), with a preview and action buttons. The DRAW page hands
 * rendering and input to EmbroideryPage_Draw. Entries and the screen share selectedWidgetList,
 * selectedWidget and hoveredWidget: list drawing sets hoveredWidget, and the preview step reads it
 * and then clears it. Apply and remove send PacketEmbroidery to the server and close the screen,
 * sharing sends PacketShareTag, and closing saves EmbroideryHelper data.
 */
package dallelin.multibeds_new.client.gui;

import com.google.common.base.Strings;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.vecmath.Point2i;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import dallelin.core.client.GuiFunctions;
import dallelin.core.client.Localization;
import dallelin.multibeds_new.client.misc.EmbroideryHelper;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;
import dallelin.multibeds_new.common.network.NetworkHandler;
import dallelin.multibeds_new.common.network.PacketEmbroidery;
import dallelin.multibeds_new.common.network.PacketShareTag;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

@SideOnly(Side.CLIENT)
public class GuiEmbroidery extends GuiScreen
{
	/**
	 * Draw page that receives this screen; it gets all input while activePage is DRAW and is reset
	 * by init().
	 */
	private final EmbroideryPage_Draw pageDraw = new EmbroideryPage_Draw(this);
	/**
	 * Single function-button instances, re-added on each list rebuild; WidgetList.addEntry's
	 * contains check keeps them from appearing twice.
	 */
	private final WidgetEntry buttonCreateNew = new WidgetEntryNew();
	private final WidgetEntry buttonPasteShareTag = new WidgetEntryPasteShareTag();
	private final BlockPos pos;
	private final boolean bedClicked;
	private final boolean canApply;
	private final boolean canRemove;
	private final EnumSpreadArt currentArt;
	/**
	 * Size of the background panel, used to center it in init() and to place the tooltip below it.
	 */
	private final int xSize = 230;
	private final int ySize = 160;
	private int guiLeft, guiTop;
	/**
	 * Tooltip delay state: the key shown last frame and how many frames in a row it has stayed the
	 * same, capped at 40.
	 */
	private String lastToolTip;
	private int countToolTip;

	ActivePage activePage = ActivePage.SELECT;
	private WidgetList listBuiltIn;
	private WidgetList listCustom;
	private WidgetList listFavorite;
	private WidgetList listSession;
	private WidgetList listWebpage;
	/**
	 * The list currently drawn and receiving scroll input; it is null until init() picks one.
	 */
	private WidgetList selectedWidgetList;
	private WidgetEntry selectedWidget;
	/**
	 * Set by WidgetEntry.render while the list is drawn and cleared after the preview, so it only
	 * holds an entry hovered during the current frame.
	 */
	private WidgetEntry hoveredWidget;
	private Point2i tabBuiltin, tabCustom, tabFavorite, tabSession, tabWebpage, btnApply, btnRemove;
	/**
	 * Action button positions, moved by updateSelectedWidgetList; a position left at (0,0) marks
	 * that button as hidden for the current list.
	 */
	private final Point2i btnCopy = new Point2i(), btnDelete = new Point2i(), btnFavorite = new Point2i(), btnShare = new Point2i();

	/**
	 * tiles is null when the screen was opened without a bed; otherwise it must hold at least two
	 * tiles, because indices 0 and 1 are read unguarded.
	 */
	public GuiEmbroidery(BlockPos pos, boolean hasThread, TileEntityMultiBed[] tiles)
	{
		this.pos = pos;
		bedClicked = (tiles != null);
		// Applying needs both thread and a bed; canRemove further down needs a bed with art on
		// either tile.
		canApply = hasThread && bedClicked;
		// Both tiles are checked. The art type comes from the first tile that has art, and the lookup
		// below picks that same tile's data.
		canRemove = bedClicked && (tiles[0].hasArt() || tiles[1].hasArt());
		currentArt = canRemove ? (tiles[0].hasArt() ? tiles[0].getArtType() : tiles[1].getArtType()) : EnumSpreadArt.NONE;

		// Saved custom art has no entry in any list, so the bed's own pattern is wrapped as a
		// "Current" entry to preview and re-apply it; empty data leaves no selection.
		if (currentArt == EnumSpreadArt.CUSTOM)
		{
			byte[] data = tiles[0].hasArt() ?
					ItemEmbroideryThread.getArtworkIndices(tiles[0].getBlanketItem()) :
					ItemEmbroideryThread.getArtworkIndices(tiles[1].getBlanketItem());

			if (data.length > 0) selectedWidget = new WidgetEntryBytes(data);
		}
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		// Centers the panel, e.g. a scaled width of 480 gives guiLeft (480 - 230) / 2 = 125.
		guiLeft = (this.field_146294_l - xSize) / 2;
		guiTop = (this.field_146295_m - ySize) / 2;

		// All five lists share the same rectangle; only selectedWidgetList is drawn, so switching
		// tabs just swaps which one is used.
		listBuiltIn     = new WidgetList(field_146297_k, guiLeft + 96, guiTop + 16, 118, 128);
		listCustom      = new WidgetList(field_146297_k, guiLeft + 96, guiTop + 16, 118, 128);
		listFavorite    = new WidgetList(field_146297_k, guiLeft + 96, guiTop + 16, 118, 128);
		listSession     = new WidgetList(field_146297_k, guiLeft + 96, guiTop + 16, 118, 128);
		listWebpage     = new WidgetList(field_146297_k, guiLeft + 96, guiTop + 16, 118, 128);

		// Tab icons form one column at x + 215, spaced 16 pixels apart, matching the 16-pixel hit
		// boxes in func_73864_a.
		tabBuiltin      = new Point2i(215 + guiLeft,  32 + guiTop);
		tabCustom       = new Point2i(215 + guiLeft,  48 + guiTop);
		tabFavorite     = new Point2i(215 + guiLeft,  64 + guiTop);
		tabSession      = new Point2i(215 + guiLeft,  80 + guiTop);
		tabWebpage      = new Point2i(215 + guiLeft,  96 + guiTop);

		btnApply        = new Point2i(16 + guiLeft, 112 + guiTop);
		btnRemove       = new Point2i(16 + guiLeft, 128 + guiTop);

		// NONE and CUSTOM are not selectable built-in designs. The bed's current built-in art
		// becomes the selection, so it is previewed and highlighted on open.
		for (EnumSpreadArt art : EnumSpreadArt.values())
		{
			if (art == EnumSpreadArt.NONE || art == EnumSpreadArt.CUSTOM) continue; // SKIP

			if (art == currentArt)
			{
				WidgetEntryArt widgetEntry = new WidgetEntryArt(art);

				listBuiltIn.addEntry(widgetEntry);
				selectedWidget = widgetEntry;
				listBuiltIn.setSelected(widgetEntry);
			}
			else
			{
				listBuiltIn.addEntry(new WidgetEntryArt(art));
			}
		}

		buildListCustom();
		buildListFavorite();
		buildListSession();
		buildListWebpage();

		// Opens on favorites when any exist; passing false keeps the selection made by the
		// constructor or the loop above.
		updateSelectedWidgetList(listFavorite.children().isEmpty() ? listBuiltIn : listFavorite, false);

		pageDraw.init();
	}

	/**
	 * Rebuilds the custom tab from EmbroideryHelper storage; it is package-visible and safe to
	 * call again after storage changes.
	 */
	void buildListCustom()
	{
		listCustom.children().clear();
		listCustom.addEntry(buttonCreateNew);

		for (String name : EmbroideryHelper.getNames())
		{
			listCustom.addEntry(new WidgetEntryBytes(name, EmbroideryHelper.get(name)));
		}

		// WidgetEntry.compareTo ranks the create button as an empty string, so the sort always
		// leaves it first.
		Collections.sort(listCustom.children());
	}

	/**
	 * Favorites are stored as "inc:<art name>" for built-in arts or "per:<name>" for pixel art.
	 * Only keys that split into exactly two parts are loaded, so a name containing ':' is skipped.
	 */
	private void buildListFavorite()
	{
		listFavorite.children().clear();

		for (String entry : EmbroideryHelper.getFavorites())
		{
			String[] parts = entry.split(":");

			if (parts.length == 2)
			{
				if (parts[0].equalsIgnoreCase("inc"))
				{
					EnumSpreadArt art = EnumSpreadArt.byName(parts[1]);

					if (art != EnumSpreadArt.NONE && art != EnumSpreadArt.CUSTOM)
					{
						listFavorite.addEntry(new WidgetEntryArt(art));
					}
				}
				else if (parts[0].equalsIgnoreCase("per"))
				{
					// Per-entry data is looked up by the full prefixed key, the same form used by
					// favorite and unfavorite in the click handler.
					byte data[] = EmbroideryHelper.getFavorite(entry);

					if (data.length > 0)
					{
						listFavorite.addEntry(new WidgetEntryBytes(parts[1], data));
					}
				}
			}
		}
	}

	/**
	 * The paste button stays first because this list is not sorted; session items keep
	 * EmbroideryHelper's order.
	 */
	private void buildListSession()
	{
		listSession.children().clear();
		listSession.addEntry(buttonPasteShareTag);

		for (String name : EmbroideryHelper.getSessionItems())
		{
			listSession.addEntry(new WidgetEntryBytes(name, EmbroideryHelper.getSessionItem(name)));
		}
	}

	private void buildListWebpage()
	{
		listWebpage.children().clear();

		for (String name : EmbroideryHelper.getWebItems())
		{
			listWebpage.addEntry(new WidgetEntryBytes(name, EmbroideryHelper.getWebItem(name)));
		}
	}

	/**
	 * Does nothing when the list is unchanged. With updateWidget true, the selection becomes the
	 * new list's own selection, which may be null.
	 */
	private void updateSelectedWidgetList(WidgetList selected, boolean updateWidget)
	{
		if (selectedWidgetList != selected)
		{
			selectedWidgetList = selected;
			if (updateWidget) selectedWidget = selectedWidgetList.getSelected();

			// Buttons sit in one row starting at (16, 88) inside the panel. Each branch places the
			// buttons that list supports and parks the rest at (0,0). For example, the built-in
			// list shows copy at x + 16 and favorite at x + 32.
			int x = 16 + guiLeft;
			int y = 88 + guiTop;

			if (selectedWidgetList == listBuiltIn)
			{
				btnCopy.set(x + 16, y); btnShare.set( 0,  0);
				btnFavorite.set(x + 32, y); btnDelete.set( 0,  0);
			}

			else if (selectedWidgetList == listCustom)
			{
				btnCopy.set(x + 16, y); btnShare.set(x + 32, y);
				btnFavorite.set(x + 48, y); btnDelete.set(  x,  y);
			}

			else if (selectedWidgetList == listFavorite)
			{
				btnCopy.set(x + 24, y); btnShare.set(x + 40, y);
				btnFavorite.set(x +  8, y); btnDelete.set( 0,  0);
			}

			else if (selectedWidgetList == listSession)
			{
				btnCopy.set(x + 16, y); btnShare.set(x + 32, y);
				btnFavorite.set( 0,  0); btnDelete.set( 0,  0);
			}

			else if (selectedWidgetList == listWebpage)
			{
				btnCopy.set(x + 24, y); btnShare.set( 0,  0);
				btnFavorite.set( 0,  0); btnDelete.set( 0,  0);
			}
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Every hovered control overwrites this key, so the one checked last wins; an empty key at
		// the end shows no tooltip.
		String toolTipKey = "";
		GuiFunctions.enterDrawTextureStateWithBlend();
		field_146297_k.func_110434_K().func_110577_a(Textures.EMBROIDERY.get());
		func_73729_b(guiLeft, guiTop, 0, 0, 239, 158);
		GuiFunctions.exitDrawTextureStateWithBlend();

		if (activePage == ActivePage.DRAW) pageDraw.render(mouseX, mouseY, partialTicks);

		if (activePage == ActivePage.SELECT)
		{
			// The list is drawn first so its entries can set hoveredWidget before the preview
			// reads it.
			selectedWidgetList.drawScreen(mouseX, mouseY, partialTicks);

			GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
			field_146297_k.func_110434_K().func_110577_a(Textures.EMBROIDERY.get());
			// Redraws the panel strips just above and below the list area over whatever the list
			// drew there.
			func_73729_b(guiLeft + 95, guiTop +   4,  96, 4, 118, 12);
			func_73729_b(guiLeft + 95, guiTop + 144, 96, 144, 118, 12);

			GuiFunctions.enterDrawTextureStateWithBlend();
			WidgetEntry entryToRender = (hoveredWidget != null) ? hoveredWidget : selectedWidget;

			if (entryToRender != null) entryToRender.renderPreview(guiLeft + 16, guiTop + 16);

			// Cleared after use so a hover from this frame does not linger once the mouse leaves
			// the list.
			hoveredWidget = null;

			boolean active = selectedWidgetList == listBuiltIn;
			// Tab background row 240 marks the active tab and 224 an inactive one; the active icon
			// is also nudged one pixel right.
			func_73729_b(tabBuiltin.x, tabBuiltin.y, 208, active ? 240 : 224, 16, 16);
			GuiFunctions.drawTextureScaled(tabBuiltin.x + (active ? 2 : 1), tabBuiltin.y + 2, 0, 208, 16, 16, 0.7D, 1.0F);

			active = selectedWidgetList == listCustom;
			func_73729_b(tabCustom.x, tabCustom.y, 208, active ? 240 : 224, 16, 16);
			GuiFunctions.drawTextureScaled(tabCustom.x + (active ? 2 : 1), tabCustom.y + 2, 16, 208, 16, 16, 0.7D, 1.0F);

			active = selectedWidgetList == listFavorite;
			func_73729_b(tabFavorite.x, tabFavorite.y, 208, active ? 240 : 224, 16, 16);
			GuiFunctions.drawTextureScaled(tabFavorite.x + (active ? 2 : 1), tabFavorite.y + 2, 48, 208, 16, 16, 0.7D, 1.0F);

			active = selectedWidgetList == listSession;
			func_73729_b(tabSession.x, tabSession.y, 208, active ? 240 : 224, 16, 16);
			GuiFunctions.drawTextureScaled(tabSession.x + (active ? 2 : 1), tabSession.y + 2, 32, 208, 16, 16, 0.7D, 1.0F);

			active = selectedWidgetList == listWebpage;
			func_73729_b(tabWebpage.x, tabWebpage.y, 208, active ? 240 : 224, 16, 16);
			GuiFunctions.drawTextureScaled(tabWebpage.x + (active ? 2 : 1), tabWebpage.y + 2, 64, 208, 16, 16, 0.7D, 1.0F);

			boolean hasSelection = selectedWidget != null;

			if (isMouseOverArea(mouseX, mouseY, btnApply, 64, 16))
			{
				// Picks the most specific reason. For example, with a bed but no thread canApply
				// is false and bedClicked true, giving "error.no_thread".
				toolTipKey = canApply ? (!hasSelection ? "error.no_selection" : "apply.info") : (bedClicked ? "error.no_thread" : "error.no_bed");
				// Texture row 208 is the disabled look, 224 enabled and hovered, and 240 enabled
				// and idle; the remove button uses the same rows.
				func_73729_b(btnApply.x, btnApply.y,  80, (hasSelection && canApply) ? 224 : 208, 64, 16);
			}

			else
			{
				func_73729_b(btnApply.x, btnApply.y,  80, (hasSelection && canApply) ? 240 : 208, 64, 16);
			}

			if (isMouseOverArea(mouseX, mouseY, btnRemove, 64, 16))
			{
				toolTipKey = canRemove ? "remove.info" : (bedClicked ? "error.no_art" : "error.no_bed");
				func_73729_b(btnRemove.x, btnRemove.y, 144, canRemove ? 224 : 208, 64, 16);
			}

			else
			{
				func_73729_b(btnRemove.x, btnRemove.y, 144, canRemove ? 240 : 208, 64, 16);
			}

			if (hasSelection)
			{
				if (isActive(btnCopy))
				{
					if (isMouseOverArea(mouseX, mouseY, btnCopy, 16))
					{
						toolTipKey = "copy";
						func_73729_b(btnCopy.x, btnCopy.y, 16, 224, 16, 16);
					}
					else
					{
						func_73729_b(btnCopy.x, btnCopy.y, 16, 240, 16, 16);
					}
				}

				if (isActive(btnDelete))
				{
					if (isMouseOverArea(mouseX, mouseY, btnDelete, 16))
					{
						toolTipKey = "delete";
						func_73729_b(btnDelete.x, btnDelete.y, 0, 224, 16, 16);
					}
					else
					{
						func_73729_b(btnDelete.x, btnDelete.y, 0, 240, 16, 16);
					}
				}

				if (isActive(btnFavorite))
				{
					boolean mouseOverButton = isMouseOverArea(mouseX, mouseY, btnFavorite, 16);
					boolean isFavorite = selectedWidgetList == listFavorite;
					// On the favorites list the star is lit until hovered, and hovering shows
					// "unfavorite". On other lists it lights only when hovered, and hovering shows
					// "favorite".
					boolean activeButton = (isFavorite != mouseOverButton);

					if (mouseOverButton) toolTipKey = activeButton ? "favorite" : "unfavorite";

					func_73729_b(btnFavorite.x, btnFavorite.y, 48, activeButton ? 224 : 240, 16, 16);
				}

				if (isActive(btnShare))
				{
					if (isMouseOverArea(mouseX, mouseY, btnShare, 16))
					{
						toolTipKey = "share";
						func_73729_b(btnShare.x, btnShare.y, 32, 224, 16, 16);
					}
					else
					{
						func_73729_b(btnShare.x, btnShare.y, 32, 240, 16, 16);
					}
				}
			}

			GuiFunctions.exitDrawTextureStateWithBlend();

			// Labels are white when the action is possible and grey otherwise, using the same
			// conditions as the button textures.
			func_73732_a(field_146289_q, Localization.get("gui.multibeds.embroidery.button.apply"), btnApply.x + 32 , btnApply.y + 4, (hasSelection && canApply) ? 0x00FFFFFF : 0xFFA0A0A0);
			func_73732_a(field_146289_q, Localization.get("gui.multibeds.embroidery.button.remove"), btnRemove.x + 32, btnRemove.y + 5, (canRemove) ? 0x00FFFFFF : 0xFFA0A0A0);
		}

		// The tooltip appears only after the same key has been set for 40 frames in a row.
		// lastToolTip is not reset when nothing is hovered, so going back to the same control
		// shows its tooltip again at once.
		if (!Strings.isNullOrEmpty(toolTipKey))
		{
			if (!toolTipKey.equals(lastToolTip))
			{
				lastToolTip = toolTipKey;
				countToolTip = 0;
			}
			else
			{
				countToolTip++;
			}

			if (countToolTip >= 40)
			{
				countToolTip = 40;
				List<String> listTooltip = new ArrayList<String>();
				Localization.multiLine("gui.multibeds.embroidery." + toolTipKey, listTooltip);
				func_146283_a(listTooltip, guiLeft, guiTop + ySize + 10);
			}
		}
	}

	/**
	 * Works with the (0,0) marker set in updateSelectedWidgetList; real positions always include
	 * guiLeft + 16 and guiTop + 88.
	 */
	private boolean isActive(Point2i button)
	{
		return button.x != 0 && button.y != 0;
	}

	/**
	 * Clears the current screen, and calls func_71381_h only if no other screen was opened in
	 * response.
	 */
	private void close()
	{
		field_146297_k.func_147108_a(null);

		if (field_146297_k.field_71462_r == null)
		{
			field_146297_k.func_71381_h();
		}
	}

	@Override
	public void func_146281_b()
	{
		// Persists custom deletions and favorite changes made through EmbroideryHelper while the
		// screen was open.
		EmbroideryHelper.INSTANCE.saveData();
		super.func_146281_b();
	}

	@Override
	public boolean func_73868_f()
	{
		// Returning false keeps the game running while the screen is open.
		return false;
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		// On the draw page Escape is not passed to super, so it goes only to pageDraw and does
		// not close this screen. Every other key, and Escape on the select page, still reaches
		// super.
		if (keyCode != Keyboard.KEY_ESCAPE || activePage != ActivePage.DRAW)
		{
			super.func_73869_a(typedChar, keyCode);
		}

		// On the draw page every key, including Escape, is also given to pageDraw.
		if (activePage == ActivePage.DRAW)
		{
			pageDraw.keyTyped(typedChar, keyCode);
		}
	}


	@Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		// On the draw page all clicks go to pageDraw and skip super. On the select page, left
		// clicks are tested in order: tabs, apply, remove, then the visible action buttons. The
		// first hit returns, and a click that hits none of them, or any other mouse button,
		// reaches super.
		switch (activePage)
		{
		case DRAW:
			pageDraw.mouseClicked(mouseX, mouseY, mouseButton);
			return;

		case SELECT:
			if (mouseButton == 0)
			{
				if (isMouseOverArea(mouseX, mouseY, tabBuiltin, 16))
				{
					updateSelectedWidgetList(listBuiltIn, true);
					return;
				}

				if (isMouseOverArea(mouseX, mouseY, tabCustom, 16))
				{
					updateSelectedWidgetList(listCustom, true);
					return;
				}

				if (isMouseOverArea(mouseX, mouseY, tabFavorite, 16))
				{
					updateSelectedWidgetList(listFavorite, true);
					return;
				}

				if (isMouseOverArea(mouseX, mouseY, tabSession, 16))
				{
					updateSelectedWidgetList(listSession, true);
					return;
				}

				if (isMouseOverArea(mouseX, mouseY, tabWebpage, 16))
				{
					updateSelectedWidgetList(listWebpage, true);
					return;
				}

				if (isMouseOverArea(mouseX, mouseY, btnApply, 64, 16))
				{
					if (canApply && selectedWidget != null)
					{
						// Built-in entries send their art with an empty data array from the base
						// getData; byte entries send CUSTOM with their 256-or-more pixel indices.
						NetworkHandler.sendToServer(new PacketEmbroidery(pos, this.selectedWidget.getArt(), this.selectedWidget.getData()));
						close();
					}
					return;
				}

				if (isMouseOverArea(mouseX, mouseY, btnRemove, 64, 16))
				{
					if (canRemove)
					{
						// Sending NONE asks the server to clear the art at pos.
						NetworkHandler.sendToServer(new PacketEmbroidery(pos, EnumSpreadArt.NONE));
						close();
					}
					return;
				}

				if (isActive(btnCopy) && isMouseOverArea(mouseX, mouseY, btnCopy, 16))
				{
					if (selectedWidget != null)
					{
						if (selectedWidget instanceof WidgetEntryArt)
						{
							// Built-in art has no stored pixels, so its share tag is
							// Base64-decoded and decompressed to get an editable image.
							pageDraw.setImage(selectedWidget.name, ItemEmbroideryThread.decompressArtwork(Base64.getDecoder().decode(selectedWidget.getShareTag())));
						}
						else
						{
							// Cloned first so drawing cannot change the bytes that this entry
							// holds.
							pageDraw.setImage(selectedWidget.name, ItemEmbroideryThread.decompressArtwork(selectedWidget.getData().clone()));
						}
						activePage = ActivePage.DRAW;
					}
					return;
				}

				if (isActive(btnDelete) && isMouseOverArea(mouseX, mouseY, btnDelete, 16))
				{
					// Deletion also needs func_175283_s() to be true. It removes the entry from
					// the visible list, but deletes from storage only on the custom tab.
					if (selectedWidget != null && func_175283_s())
					{
						selectedWidgetList.children().remove(selectedWidget);
						selectedWidgetList.setSelected(null);
						if (selectedWidgetList == listCustom) EmbroideryHelper.delete(selectedWidget.name);
					}
					return;
				}

				if (isActive(btnFavorite) && isMouseOverArea(mouseX, mouseY, btnFavorite, 16))
				{
					if (selectedWidget != null)
					{
						if (selectedWidgetList == listFavorite)
						{
							selectedWidgetList.children().remove(selectedWidget);
							selectedWidgetList.setSelected(null);
							// Removes from the favorites list and storage (stored under the
							// prefix, as below). The widget object itself stays valid in its
							// source list.
							EmbroideryHelper.unfavorite(((selectedWidget instanceof WidgetEntryArt) ? "inc:" : "per:") + selectedWidget.name);
						}
						else
						{
							// Built-in entries are stored with empty data, because
							// buildListFavorite rebuilds them from the name alone. The same entry
							// object is added to the favorites list, and WidgetList.addEntry skips
							// it if it is already there.
							String specifier = (selectedWidget instanceof WidgetEntryArt) ? "inc:" : "per:";
							String favName = specifier + selectedWidget.name;
							EmbroideryHelper.favorite(favName, selectedWidget.getData());
							listFavorite.addEntry(selectedWidget);
						}
					}
					return;
				}

				if (isActive(btnShare) && isMouseOverArea(mouseX, mouseY, btnShare, 16))
				{
					if (selectedWidget != null)
					{
						// Sends the share tag's bytes (what receivers read) to the server in two
						// variants selected by func_146272_n().
						// Otherwise it copies "name:tag" to the clipboard in the form the paste
						// button parses.
						if (func_175283_s() && !func_146272_n()) NetworkHandler.sendToServer(new PacketShareTag(selectedWidget.name, Base64.getDecoder().decode(selectedWidget.getShareTag()), false));
						else if (func_175283_s() && func_146272_n()) NetworkHandler.sendToServer(new PacketShareTag(selectedWidget.name, Base64.getDecoder().decode(selectedWidget.getShareTag()), true));
						else Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(selectedWidget.name + ":" + selectedWidget.getShareTag()), null);
					}
					return;
				}
			}
			break;

		default:
			break;
		}

		super.func_73864_a(mouseX, mouseY, mouseButton);
	}

	@Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick)
	{
		// Drags matter only on the draw page; the select page's list scrolls through
		// func_146274_d.
		if (activePage == ActivePage.DRAW)
		{
			pageDraw.mouseDragged(mouseX, mouseY, clickedMouseButton);
			return;
		}
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

	@Override
	public void func_146274_d() throws IOException
	{
		if (activePage == ActivePage.SELECT)
		{
			// Converts raw display coordinates to scaled GUI coordinates and flips Y, since LWJGL
			// counts from the bottom. For example, a GUI height of 270 on a 1080-pixel display
			// maps event Y 0 to 270 - 0 - 1 = 269.
			int mouseX = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
			int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
			selectedWidgetList.handleMouseInput(mouseX, mouseY);
		}

		super.func_146274_d();
	}

	/**
	 * Square hit box, used for the 16-pixel tabs and icon buttons.
	 */
	private boolean isMouseOverArea(double mouseX, double mouseY, Point2i point, int size)
	{
		return isMouseOverArea(mouseX, mouseY, point.x, point.y, size, size);
	}

	private boolean isMouseOverArea(double mouseX, double mouseY, Point2i point, int width, int height)
	{
		return isMouseOverArea(mouseX, mouseY, point.x, point.y, width, height);
	}

	/**
	 * Half-open bounds. For example, minX 100 and width 16 accept x from 100 up to but not
	 * including 116, so touching boxes never both match.
	 */
	private boolean isMouseOverArea(double mouseX, double mouseY, int minX, int minY, int width, int height)
	{
		return mouseX >= minX && mouseX < (double)(minX + width) &&
				mouseY >= minY && mouseY < (double)(minY + height);
	}

	enum ActivePage { SELECT, DRAW }

	/**
	 * Scrollable list with 12-pixel rows, drawn over the panel with translucent scrollbar and
	 * selection colors.
	 */
	private class WidgetList extends WidgetsList<WidgetEntry>
	{
		WidgetList(Minecraft client, int leftIn, int topIn, int widthIn, int heightIn)
		{
			super(GuiEmbroidery.this, leftIn, topIn, widthIn, heightIn, 12);
			this.setScrollBarColors(0x80000000, 0x80FFFFFF, 0xC0000000);
			this.setSelectionBoxColors(0x80000000, 0x00000000, 0x00000000);
		}

		@Override
		protected int addEntry(WidgetEntry entry)
		{
			// Returns -1 without adding when the entry is already present, so re-favoriting or
			// rebuilding cannot create duplicates.
			return (this.children().contains(entry)) ? -1 : super.addEntry(entry);
		}
	}

	/**
	 * Base list row. name doubles as the storage, favorite and sort key, while getDisplayName is
	 * what the row shows.
	 */
	private abstract class WidgetEntry extends WidgetsList.Entry<WidgetEntry> implements Comparable<WidgetEntry>
	{
		private final String name;

		WidgetEntry(String name)
		{
			this.name = name;
		}

		protected String getDisplayName()
		{
			return name;
		}

		@Override
		public void render(int entryId, int top, int left, int width, int height, int pMouseX, int pMouseY, boolean highlight)
		{
			if (highlight)
			{
				// Moves the highlight band two pixels up, then restores top so the text stays in
				// place; setting hoveredWidget here drives the preview.
				top -= 2;
				hoveredWidget = this;

				GuiFunctions.drawGradientRect(left, top, left + width - 7, top +  height / 2, 0.0F, 0x80FFFF00, 0x80FFFF00, 0xFFFFFF00, 0xFFFFFF00);
				GuiFunctions.drawGradientRect(left, top + height / 2, left + width - 7, top +  height, 0.0F, 0xFFFFFF00, 0xFFFFFF00, 0x80FFFF00, 0x80FFFF00);

				GlStateManager.func_179147_l();
				top += 2;
			}

			func_73732_a(field_146289_q, getDisplayName(), left + (width / 2), top, 0x00FFFFFF);
		}

		abstract void renderPreview(int x, int y);

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int mouseButton)
		{
			if (mouseButton == 0)
			{
				// A left click makes this entry the selection of both the list and the screen;
				// other buttons are left unhandled.
				selectedWidgetList.setSelected(this);
				selectedWidget = this;
				return true;
			}
			return false;
		}


		/**
		 * Defaults used by byte entries and function buttons; WidgetEntryArt overrides getArt and
		 * getShareTag, and WidgetEntryBytes overrides getData and getShareTag.
		 */
		EnumSpreadArt getArt()
		{
			return EnumSpreadArt.CUSTOM;
		}

		byte[] getData()
		{
			return new byte[0];
		}

		String getShareTag()
		{
			return "";
		}

		@Override
		public int compareTo(WidgetEntry other)
		{
			// Function buttons compare as an empty string and so sort before every named entry.
			// Names are lowercased, so "Rose" sorts before "tulip".
			String compared = (other instanceof WidgetFunctionButton) ? "" : other.name.toLowerCase();
			return (this instanceof WidgetFunctionButton) ? "".compareTo(compared) : this.name.toLowerCase().compareTo(compared);
		}
	}

	/**
	 * Action row with no artwork. name is a localization key, resolved once into displayName, and
	 * renderPreview draws nothing.
	 */
	private abstract class WidgetFunctionButton extends WidgetEntry
	{
		private final String displayName;

		WidgetFunctionButton(String name)
		{
			super(name);
			displayName = Localization.get(name);
		}

		@Override
		protected String getDisplayName()
		{
			return displayName;
		}

		@Override
		public void render(int entryId, int top, int left, int width, int height, int pMouseX, int pMouseY, boolean highlight)
		{
			super.render(entryId, top, left, width, height, pMouseX, pMouseY, highlight);
			field_146297_k.func_110434_K().func_110577_a(Textures.EMBROIDERY.get());
			GuiFunctions.drawTextureScaled(left + 4, top, 64, 224, 16, 16, 0.5D, 1.0F);
		}

		@Override
		void renderPreview(int x, int y)
		{

		}
	}

	private class WidgetEntryNew extends WidgetFunctionButton
	{
		WidgetEntryNew()
		{
			super("gui.multibeds.embroidery.create");
		}

		/**
		 * Any mouse button opens a blank canvas named "unnamed" on the draw page, without changing
		 * the selection.
		 */
		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int mouseButton)
		{
			pageDraw.setImage("unnamed", null);
			activePage = ActivePage.DRAW;
			return true;
		}
	}

	/**
	 * Entry for one built-in art. Its name comes from art.func_176610_l(), which also forms the
	 * texture path and the localization key.
	 */
	private class WidgetEntryArt extends WidgetEntry
	{
		private final EnumSpreadArt art;
		private final ResourceLocation location;
		private final String displayName;

		WidgetEntryArt(EnumSpreadArt art)
		{
			super(art.func_176610_l());
			this.art = art;
			this.location = new ResourceLocation("multibeds", "textures/block/art/" + art.func_176610_l() + ".png");
			this.displayName = Localization.get("misc.multibeds.art." + art.func_176610_l());
		}

		@Override
		protected String getDisplayName()
		{
			return displayName;
		}

		@Override
		void renderPreview(int x, int y)
		{
			field_146297_k.func_110434_K().func_110577_a(location);
			// Draws the 16x16 art texture at scale 4, i.e. 64x64, then rebinds the GUI texture
			// because render keeps drawing tabs and buttons from it.
			GuiFunctions.drawTextureScaled(x, y, 0, 0, 16, 16, 4.0D, 1.0F, 16);
			field_146297_k.func_110434_K().func_110577_a(Textures.EMBROIDERY.get());
		}

		@Override
		String getShareTag()
		{
			return art.getShareTag();
		}

		@Override
		EnumSpreadArt getArt()
		{
			return this.art;
		}
	}

	private class WidgetEntryBytes extends WidgetEntry
	{
		private final byte[] indices;
		private final String shareTag;

		/**
		 * Wraps raw pixel indices. Arrays shorter than 256 are padded with zeros to a full 16x16
		 * grid, and the share tag is built from the compressed form.
		 */
		WidgetEntryBytes(byte[] uncompressed)
		{
			super("Current");

			if (uncompressed.length < 256)
				indices = Arrays.copyOf(uncompressed, 256);
			else
				indices = uncompressed;

			shareTag = Base64.getEncoder().encodeToString(ItemEmbroideryThread.compressArtWork(indices).getValue());
		}

		/**
		 * data is compressed artwork: it is Base64-encoded as the share tag and decompressed for
		 * the pixels. For example, 200 decompressed bytes become 256, with the last 56 set to
		 * zero.
		 */
		WidgetEntryBytes(String name, byte[] data)
		{
			super(name);
			this.shareTag = Base64.getEncoder().encodeToString(data);

			byte[] uncompressed = ItemEmbroideryThread.decompressArtwork(data);

			if (uncompressed.length < 256)
				indices = Arrays.copyOf(uncompressed, 256);
			else
				indices = uncompressed;
		}

		@Override
		void renderPreview(int x, int y)
		{
			// Paints a 16x16 grid of 4-pixel cells, 64x64 in all, reading index 16 * row + col
			// (row 2, col 3 reads index 35). Only the first 256 indices are drawn.
			int size = 4;

			for (int row = 0; row < 16; ++row)
			{
				for (int col = 0; col < 16; ++col)
				{
					int startX = x + col * size;
					int startY = y + row * size;
					int color = EmbroideryHelper.getColorAt(indices, 16 * row + col);
					Gui.func_73734_a(startX, startY, startX + size, startY + size, color);
				}
			}

			// Resets the color to white so later textured draws are not tinted by the fills.
			GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		}

		@Override
		public String getShareTag()
		{
			return shareTag;
		}

		@Override
		byte[] getData()
		{
			return indices;
		}
	}

	/**
	 * Paste button that imports a share tag from the clipboard into the session list.
	 */
	private class WidgetEntryPasteShareTag extends WidgetFunctionButton
	{
		private final DateFormat timestamp = new SimpleDateFormat("HH:mm:ss");

		WidgetEntryPasteShareTag()
		{
			super("gui.multibeds.embroidery.paste_tag");
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int mouseButton)
		{
			String clipboard = null;

			try
			{
				// A clipboard without text throws, which is logged and leaves clipboard null, so
				// nothing is added.
				clipboard = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			}
			catch (UnsupportedFlavorException | IOException e)
			{
				e.printStackTrace();
			}

			if (!Strings.isNullOrEmpty(clipboard))
			{
				// Quotes and outer spaces are stripped. Text without ':' is taken as a bare tag
				// and gets a time-based name.
				clipboard = clipboard.replaceAll("\"", "").trim();
				String name = "pst:" + timestamp.format(Calendar.getInstance().getTime());
				String shareTag = clipboard;

				if (clipboard.contains(":"))
				{
					// "name:tag" input uses the first part as the name and the last part as the
					// tag, so "a:b:c" gives name "a" and tag "c"; spaces inside the tag are
					// removed.
					String[] split = clipboard.split(":");
					name = split[0].trim();
					shareTag = split[(split.length - 1)].replaceAll(" ", "");
				}

				byte[] data = new byte[0];

				try
				{
					// Bad Base64 or undecodable artwork leaves data empty, which the length check
					// below rejects.
					data = ItemEmbroideryThread.decompressArtwork(Base64.getDecoder().decode(shareTag));
				}
				catch (Exception e)
				{
					// invalid share tags are ignored
				}

				// Only decoded lengths of 256 or 288 are accepted; anything else is dropped
				// silently.
				if (data.length == 256 || data.length == 288)
				{
					listSession.addEntry(new WidgetEntryBytes(name, data));
				}
			}

			// Always reports the click as handled, whether or not an entry was added.
			return true;
		}
	}
}
