/*
 * Shows the blanket loom screen: a backdrop with hint icons for empty slots, a preview of the
 * current blanket's texture, and a scrollable list of every blanket pattern. Each frame the
 * background pass reads the container's blanket and moves the list selection to that blanket's
 * pattern, or clears it when the blanket is NONE or BANNER. Mouse events are converted to scaled
 * screen coordinates and given to the list before normal container handling. Clicking a row only
 * works while the string slot holds an item; it sends the pattern's ordinal to the server as this
 * window's button id.
 */
package dallelin.multibeds_new.client.gui;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;

import dallelin.core.client.GuiFunctions;
import dallelin.multibeds_new.common.inventory.ContainerBlanketLoom;
import dallelin.multibeds_new.common.misc.EnumBlanket;

@SideOnly(Side.CLIENT)
public class GuiBlanketLoom extends GuiContainer
{
	private final ContainerBlanketLoom container;
	private final EntityPlayer player;

	/**
	 * Shared by all instances and filled once, by the first constructor to run, with one texture
	 * per blanket except NONE and BANNER. Those two never get an entry, so lookups must avoid
	 * them.
	 */
	private static final Map<EnumBlanket, ResourceLocation> BLANKET_TEXTURES = new HashMap<>();

	/**
	 * Rebuilt on every init, because it takes its position from the window's current left and top.
	 */
	private WidgetList patternWidgetList;

	public GuiBlanketLoom(ContainerBlanketLoom container, InventoryPlayer playerInv)
	{
		super(container);
		this.container = container;
		this.player = playerInv.field_70458_d;

		if (BLANKET_TEXTURES.isEmpty()) for (EnumBlanket blanket : EnumBlanket.values())
			if (blanket != EnumBlanket.NONE && blanket != EnumBlanket.BANNER) BLANKET_TEXTURES.put(blanket, new ResourceLocation("multibeds:textures/block/blanket/" + blanket.func_176610_l() + ".png"));

		// The window is 214 by 256; init and the background pass both centre it from these sizes.
		this.field_146999_f = 214;
		this.field_147000_g = 256;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		this.field_147003_i = (this.field_146294_l - this.field_146999_f) / 2;
		this.field_147009_r = (this.field_146295_m - this.field_147000_g) / 2;

		// The list sits 96 right and 16 down inside the window, is 107 wide and 128 high, and its
		// rows are 12 high.
		this.patternWidgetList = new WidgetList(this.field_146297_k, this.field_147003_i + 96, this.field_147009_r + 16, 107, 128);
		for (EnumBlanket.Pattern pattern : EnumBlanket.Pattern.values())
			this.patternWidgetList.addEntry(new WidgetEntry(pattern));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		super.func_73863_a(mouseX, mouseY, partialTicks);
		this.func_191948_b(mouseX, mouseY);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		// Texture
		GuiFunctions.enterDrawTextureStateWithBlend();
		// One sheet holds the backdrop and the hint icons; get() chooses its normal or vanilla
		// version.
		this.field_146297_k.func_110434_K().func_110577_a(Textures.BLANKET_LOOM.get());
		int winLeft = (this.field_146294_l - this.field_146999_f) / 2;
		int winTop = (this.field_146295_m - this.field_147000_g) / 2;

		// Background
		this.func_73729_b(winLeft, winTop, 0, 0, this.field_146999_f, this.field_147000_g);
		Slot slot = this.container.getSlotBlanket();
		// Each empty slot gets a 16 by 16 hint icon from column 240 of the sheet: rows 32, 0 and
		// 16 for blanket, dye and string.
		if (!slot.func_75216_d()) this.func_73729_b(winLeft + slot.field_75223_e, winTop + slot.field_75221_f, 240, 32, 16, 16);
		slot = this.container.getSlotDye();
		if (!slot.func_75216_d()) this.func_73729_b(winLeft + slot.field_75223_e, winTop + slot.field_75221_f, 240, 0, 16, 16);
		slot = this.container.getSlotString();
		if (!slot.func_75216_d()) this.func_73729_b(winLeft + slot.field_75223_e, winTop + slot.field_75221_f, 240, 16, 16, 16);

		// Pattern list
		GuiFunctions.exitDrawTextureStateWithBlend();
		// The list is drawn with the textured-blend state left, and the colour is reset afterwards
		// so the next sprites are not tinted.
		this.patternWidgetList.drawScreen(mouseX, mouseY, partialTicks);
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.func_110434_K().func_110577_a(Textures.BLANKET_LOOM.get());
		// These two strips sit over the list's top edge and over its bottom edge at 144 (16 +
		// 128). They are drawn after the list so they cover rows scrolled past those edges.
		this.func_73729_b(this.field_147003_i + 95, this.field_147009_r + 4, 96, 4, 102, 12);
		this.func_73729_b(this.field_147003_i + 95, this.field_147009_r + 144, 96, 144, 102, 12);
		GuiFunctions.enterDrawTextureStateWithBlend();

		EnumBlanket blanket = this.container.getEnumBlanket();
		// This check comes before the map lookup, which has no texture for these two values.
		if (blanket == EnumBlanket.NONE || blanket == EnumBlanket.BANNER)
		{
			if (this.patternWidgetList.getSelected() != null) this.patternWidgetList.setSelected(null);
		}
		else
		{
			this.field_146297_k.func_110434_K().func_110577_a(BLANKET_TEXTURES.get(blanket));
			GuiFunctions.drawTextureScaled(this.field_147003_i + 18, this.field_147009_r + 25, 1, 0, 30, 23, 2D, 1F, new int[] { 32 });
			// Reselects only on a mismatch, so a matching selection is not reset every frame. If
			// no row has the blanket's pattern, the old selection stays.
			if (this.patternWidgetList.getSelected() == null || this.patternWidgetList.getSelected().pattern != blanket.getPattern())
			{
				for (WidgetEntry entry : this.patternWidgetList.children())
				{
					if (entry.pattern == blanket.getPattern())
					{
						this.patternWidgetList.setSelected(entry);
						break;
					}
				}
			}
		}
	}

	@Override
	public void func_146274_d() throws IOException
	{
		// Converts raw display pixels to scaled GUI units. Y is flipped because the mouse origin
		// is bottom-left: with 480 display pixels, a 240-unit scaled height and event Y 0, mouseY
		// = 240 - 0 - 1 = 239.
		int mouseX = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
		int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
		this.patternWidgetList.handleMouseInput(mouseX, mouseY);
		super.func_146274_d();
	}

	private class WidgetList extends WidgetsList<WidgetEntry>
	{
		WidgetList(Minecraft mc, int x, int y, int width, int height)
		{
			super(GuiBlanketLoom.this, x, y, width, height, 12);
			// Colours are ARGB, and the top byte 0x80 or 0xC0 makes them partly transparent.
			this.setScrollBarColors(0x80000000, 0x80FFFFFF, 0xC0000000);
			this.setSelectionBoxColors(0x80000000, 0x00000000, 0x00000000);
		}

		@Override
		protected int addEntry(WidgetEntry entry)
		{
			// Rejects a pattern entry already present and returns -1; otherwise returns the
			// parent's result.
			return this.children().contains(entry) ? -1 : super.addEntry(entry);
		}
	}

	private class WidgetEntry extends WidgetsList.Entry<WidgetEntry>
	{
		private final EnumBlanket.Pattern pattern;
		private final String name;

		WidgetEntry(EnumBlanket.Pattern pattern)
		{
			this.pattern = pattern;

			StringBuilder stringBuffer = new StringBuilder();
			// Builds a title-cased label: "half_stripe" becomes "half stripe", then each letter
			// after a space is uppercased, giving "Half Stripe". Since previous starts as a space,
			// the first letter is capitalised too, and trim drops spaces left by leading or
			// trailing underscores.
			String patternName = pattern.getName().replaceAll("_", " ");
			char previous = ' ';
			for (int i = 0; i < patternName.length(); i++)
			{
				if (previous == ' ' && patternName.charAt(i) != ' ') stringBuffer.append(Character.toUpperCase(patternName.charAt(i)));
				else stringBuffer.append(patternName.charAt(i));
				previous = patternName.charAt(i);
			}
			this.name = stringBuffer.toString().trim();
		}

		String getDisplayName()
		{
			return this.name;
		}

		@Override
		public void render(int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered)
		{
			boolean hasString = GuiBlanketLoom.this.container.getSlotString().func_75216_d();

			// The hover band only shows while string is loaded, matching when clicks are accepted.
			// It is two stacked gradients, half-transparent yellow at the outer edges and opaque
			// in the middle, drawn 2 units higher. top is restored afterwards so the text stays in
			// place.
			if (hovered && hasString)
			{
				GuiFunctions.drawGradientRect(left, (top -= 2), left + width - 7, top + (height / 2), 0, 0x80FFFF00, 0x80FFFF00, 0xFFFFFF00, 0xFFFFFF00);
				GuiFunctions.drawGradientRect(left, top + (height / 2), left + width - 7, top + height, 0, 0xFFFFFF00, 0xFFFFFF00, 0x80FFFF00, 0x80FFFF00);
				GlStateManager.func_179147_l();
				top += 2;
			}

			// The label is greyed out while the string slot is empty.
			int color = hasString ? 0xFFFFFF : 0xFF808080;
			GuiBlanketLoom.this.func_73732_a(GuiBlanketLoom.this.field_146289_q, getDisplayName(), left + (width / 2), top, color);
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int button)
		{
			if (button == 0 && GuiBlanketLoom.this.container.getSlotString().func_75216_d())
			{
				GuiBlanketLoom.this.patternWidgetList.setSelected(this);
				// Sends the ordinal as an enchant-style button packet for this container window;
				// the server side must read it as a pattern index.
				GuiBlanketLoom.this.field_146297_k.field_71442_b.func_78756_a(GuiBlanketLoom.this.container.field_75152_c, this.pattern.ordinal());
				return true;
			}
			return false;
		}
	}
}
