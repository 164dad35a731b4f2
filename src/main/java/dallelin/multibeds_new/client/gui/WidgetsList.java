package dallelin.multibeds_new.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;

import dallelin.core.client.GuiFunctions;

/**
 * A scrolling list of rows inside a screen. Each row is entryHeight tall, and a 6 px scroll bar
 * runs down the right edge once the rows don't fit. The owner draws the list with drawScreen and
 * hands it every mouse event through handleMouseInput. Rows cut by the top or bottom edge are
 * drawn whole, so the owner covers one row's height above and below the list.
 */
@SideOnly(Side.CLIENT)
public class WidgetsList<E extends WidgetsList.Entry<E>>
{
	private final int left, top, width, height, entryHeight;
	private final List<E> entries = new ArrayList<>();
	private E selected;
	private int scroll;
	private boolean dragging;
	/** Track, bar and the bar's lower edge. */
	private int[] scrollBarColors = { 0x80000000, 0x80FFFFFF, 0xC0000000 };
	/** Fill of the selected row, then its top and bottom edges. */
	private int[] selectionBoxColors = { 0x80000000, 0x00000000, 0x00000000 };

	/**
	 * The owner is the screen the list sits in; the list needs nothing from it.
	 */
	public WidgetsList(GuiScreen owner, int left, int top, int width, int height, int entryHeight)
	{
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.entryHeight = entryHeight;
	}

	public void setScrollBarColors(int track, int bar, int barEdge)
	{
		this.scrollBarColors = new int[] { track, bar, barEdge };
	}

	public void setSelectionBoxColors(int fill, int topEdge, int bottomEdge)
	{
		this.selectionBoxColors = new int[] { fill, topEdge, bottomEdge };
	}

	/**
	 * Returns the index the entry was added at.
	 */
	protected int addEntry(E entry)
	{
		this.entries.add(entry);
		return this.entries.size() - 1;
	}

	public List<E> children()
	{
		return this.entries;
	}

	public E getSelected()
	{
		return this.selected;
	}

	public void setSelected(E entry)
	{
		this.selected = entry;
	}

	private int getMaxScroll()
	{
		return Math.max(0, this.entries.size() * this.entryHeight - this.height);
	}

	private int getScrollBarLeft()
	{
		return this.left + this.width - 6;
	}

	private int getBarHeight()
	{
		return Math.max(8, this.height * this.height / (this.entries.size() * this.entryHeight));
	}

	/**
	 * The row under the mouse, or null. The scroll bar belongs to no row.
	 */
	private E getEntryAt(int mouseX, int mouseY)
	{
		if (mouseX < this.left || mouseX >= getScrollBarLeft() || mouseY < this.top || mouseY >= this.top + this.height) return null;
		int index = (mouseY - this.top + this.scroll) / this.entryHeight;
		return index < this.entries.size() ? this.entries.get(index) : null;
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		// The scroll is clamped here too, because the owner may remove rows at any time.
		this.scroll = Math.min(this.scroll, getMaxScroll());
		E hovered = getEntryAt(mouseX, mouseY);

		for (int index = 0; index < this.entries.size(); index++)
		{
			int rowTop = this.top + index * this.entryHeight - this.scroll;
			if (rowTop + this.entryHeight <= this.top || rowTop >= this.top + this.height) continue;

			E entry = this.entries.get(index);
			if (entry == this.selected)
			{
				GuiFunctions.drawGradientRect(this.left, rowTop, getScrollBarLeft() - 1, rowTop + this.entryHeight, 0F, this.selectionBoxColors[0], this.selectionBoxColors[0], this.selectionBoxColors[0], this.selectionBoxColors[0]);
				GuiFunctions.drawGradientRect(this.left, rowTop, getScrollBarLeft() - 1, rowTop + 1, 0F, this.selectionBoxColors[1], this.selectionBoxColors[1], this.selectionBoxColors[1], this.selectionBoxColors[1]);
				GuiFunctions.drawGradientRect(this.left, rowTop + this.entryHeight - 1, getScrollBarLeft() - 1, rowTop + this.entryHeight, 0F, this.selectionBoxColors[2], this.selectionBoxColors[2], this.selectionBoxColors[2], this.selectionBoxColors[2]);
			}
			// The text line sits 2 px below the row's top; entries raise their highlight by those 2 px.
			entry.render(index, rowTop + 2, this.left, this.width, this.entryHeight, mouseX, mouseY, entry == hovered);
		}

		if (getMaxScroll() > 0)
		{
			int barTop = this.top + this.scroll * (this.height - getBarHeight()) / getMaxScroll();
			int right = this.left + this.width;
			GuiFunctions.drawGradientRect(getScrollBarLeft(), this.top, right, this.top + this.height, 0F, this.scrollBarColors[0], this.scrollBarColors[0], this.scrollBarColors[0], this.scrollBarColors[0]);
			GuiFunctions.drawGradientRect(getScrollBarLeft(), barTop, right, barTop + getBarHeight(), 0F, this.scrollBarColors[1], this.scrollBarColors[1], this.scrollBarColors[2], this.scrollBarColors[2]);
		}
	}

	/**
	 * Takes the current Mouse event, at the given screen position: the wheel scrolls one row a
	 * notch, the scroll bar can be clicked and dragged, and a press on a row goes to that row.
	 */
	public void handleMouseInput(int mouseX, int mouseY)
	{
		boolean inside = mouseX >= this.left && mouseX < this.left + this.width && mouseY >= this.top && mouseY < this.top + this.height;
		int wheel = Mouse.getEventDWheel();
		if (wheel != 0 && inside) this.scroll = Math.max(0, Math.min(getMaxScroll(), this.scroll + (wheel > 0 ? -this.entryHeight : this.entryHeight)));

		int button = Mouse.getEventButton();
		if (button == -1)
		{
			if (this.dragging) scrollToBar(mouseY);
		}
		else if (!Mouse.getEventButtonState())
		{
			this.dragging = false;
		}
		else if (inside && mouseX >= getScrollBarLeft() && getMaxScroll() > 0)
		{
			this.dragging = button == 0;
			scrollToBar(mouseY);
		}
		else
		{
			E entry = getEntryAt(mouseX, mouseY);
			if (entry != null) entry.mouseClicked(mouseX, mouseY, button);
		}
	}

	/**
	 * Centres the scroll bar on the mouse.
	 */
	private void scrollToBar(int mouseY)
	{
		int travel = this.height - getBarHeight();
		this.scroll = travel <= 0 ? 0 : Math.max(0, Math.min(getMaxScroll(), (mouseY - this.top - getBarHeight() / 2) * getMaxScroll() / travel));
	}

	/**
	 * One row of the list. render draws it at the row's text line; mouseClicked answers a press
	 * on it and returns true if it used the press.
	 */
	public abstract static class Entry<E>
	{
		public abstract void render(int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered);

		public boolean mouseClicked(double mouseX, double mouseY, int button)
		{
			return false;
		}
	}
}
