// Stand-in for Minecraft 1.12.2's GuiContainer: a screen over a container. A click on a slot goes
// to the player controller (with Shift held, as a quick move), a click outside the window drops the
// held stack; Escape or the inventory key (E) closes it. Hovering a stack writes its tooltip.
package net.minecraft.client.gui.inventory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;

/**
 * Centres a container window, tracks the hovered slot and sends left and right slot clicks to the
 * player controller; unlike Minecraft, it draws no slot contents or held stack.
 */
public abstract class GuiContainer extends GuiScreen
{
	/** inventorySlots */
	public Container field_147002_h;
	/** xSize, ySize */
	protected int field_146999_f = 176, field_147000_g = 166;
	/** guiLeft, guiTop */
	protected int field_147003_i, field_147009_r;
	/** hoveredSlot */
	protected Slot field_147006_u;

	public GuiContainer(Container container) { field_147002_h = container; }

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
		field_147003_i = (field_146294_l - field_146999_f) / 2;
		field_147009_r = (field_146295_m - field_147000_g) / 2;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		func_146276_q_();
		func_146976_a(partialTicks, mouseX, mouseY);
		super.func_73863_a(mouseX, mouseY, partialTicks);
		field_147006_u = slotAt(mouseX, mouseY);
		func_146979_b(mouseX, mouseY);
	}

	/** drawGuiContainerBackgroundLayer */
	protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);
	/** drawGuiContainerForegroundLayer */
	protected void func_146979_b(int mouseX, int mouseY) {}

	/** renderHoveredToolTip */
	protected void func_191948_b(int x, int y)
	{
		if (field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b() && field_147006_u != null && field_147006_u.func_75216_d()) func_146285_a(field_147006_u.func_75211_c(), x, y);
	}

	/** renderToolTip: the name and the item's own lines */
	protected void func_146285_a(ItemStack stack, int x, int y)
	{
		List<String> lines = new ArrayList<>();
		lines.add(stack.func_82833_r());
		stack.func_77973_b().func_77624_a(stack, field_146297_k.field_71441_e, lines, ITooltipFlag.TooltipFlags.NORMAL);
		func_146283_a(lines, x, y);
	}

	private Slot slotAt(int x, int y)
	{
		for (Slot slot : field_147002_h.field_75151_b)
		{
			int slotX = x - field_147003_i, slotY = y - field_147009_r;
			if (slot.func_111238_b() && slotX >= slot.field_75223_e - 1 && slotX < slot.field_75223_e + 17 && slotY >= slot.field_75221_f - 1 && slotY < slot.field_75221_f + 17) return slot;
		}
		return null;
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);
		// Unlike Minecraft, middle clicks, drag-splitting and double-click collecting are not
		// handled here.
		if (mouseButton != 0 && mouseButton != 1) return;
		Slot slot = slotAt(mouseX, mouseY);
		boolean outside = mouseX < field_147003_i || mouseY < field_147009_r || mouseX >= field_147003_i + field_146999_f || mouseY >= field_147009_r + field_147000_g;
		if (slot != null) func_184098_a(slot, slot.field_75222_d, mouseButton, func_146272_n() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
		else if (outside) func_184098_a(null, -999, mouseButton, ClickType.PICKUP);
	}

	/** handleMouseClick */
	protected void func_184098_a(Slot slot, int slotId, int mouseButton, ClickType type)
	{
		field_146297_k.field_71442_b.func_187098_a(field_147002_h.field_75152_c, slot != null ? slot.field_75222_d : slotId, mouseButton, type, field_146297_k.field_71439_g);
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		// Unlike Minecraft, E is fixed in place of the bound inventory key, and the hotbar and
		// drop keys are ignored.
		if (keyCode == Keyboard.KEY_ESCAPE || keyCode == Keyboard.KEY_E) field_146297_k.field_71439_g.func_71053_j();
	}

	@Override
	public void func_146281_b()
	{
		if (field_146297_k.field_71439_g != null) field_147002_h.func_75134_a(field_146297_k.field_71439_g);
	}

	@Override
	public boolean func_73868_f() { return false; }
}
