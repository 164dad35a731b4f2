/*
 * Shows the builder screen for two modes, bed and ladder, with a spinning 3D preview of the
 * container's preview item. The factory methods pick the mode, and the constructor hooks
 * updatePreview to the container's inventory-change callback. That rebuilds the preview entity
 * and, for beds, the localised style name. In bed mode two arrow buttons step the bed style index
 * with wrap-around and send the new index to the server. Each frame draws the backdrop, hints for
 * empty slots and the name, then the rotating item.
 */
package dallelin.multibeds_new.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.GuiFunctions;
import dallelin.core.client.Localization;
import dallelin.multibeds_new.common.entity.EntityGuiItem;
import dallelin.multibeds_new.common.inventory.ContainerBuilder;
import dallelin.multibeds_new.common.misc.EnumBedStyle;

@SideOnly(Side.CLIENT)
public class GuiBuilder extends GuiContainer
{
	private final ContainerBuilder container;
	private final EntityPlayer player;
	/**
	 * Null until a preview entity is built; while null, drawScreen skips the 3D preview.
	 */
	private EntityGuiItem displayItem = null;
	/**
	 * Stays empty in ladder mode because only bed mode sets it, so the title draws nothing there.
	 */
	private String displayName = "";

	public static GuiBuilder Bed(InventoryPlayer inv)
	{
		return new GuiBuilder(ContainerBuilder.Bed(inv), inv);
	}

	public static GuiBuilder Ladder(InventoryPlayer inv)
	{
		return new GuiBuilder(ContainerBuilder.Ladder(inv), inv);
	}

	private GuiBuilder(ContainerBuilder screenContainer, InventoryPlayer inv)
	{
		super(screenContainer);
		this.player = inv.field_70458_d;
		this.field_146999_f = 182;
		this.field_147000_g = 233;
		this.container = screenContainer;
		// Runs whenever the container reports an inventory change; the direct call below fills the
		// preview before the first frame.
		this.container.setInventoryChangeCallback(this::updatePreview);
		updatePreview();
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();

		if (this.container.getBuilderMode() == ContainerBuilder.BuilderMode.BED)
		{
			// The arrows exist only in bed mode and shift the style by -1 and +1; ladder screens
			// get no buttons.
			this.field_146292_n.add(new ButtonIndex(0, this.field_147003_i + 44, this.field_147009_r + 11, -1));
			this.field_146292_n.add(new ButtonIndex(1, this.field_147003_i + 128, this.field_147009_r + 11, 1));
		}
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		if (button instanceof ButtonIndex)
		{
			int index = this.container.getBedStyleIndex();
			int max = EnumBedStyle.values().length - 1;
			// Wraps at both ends: with 5 styles, max is 4, so index 0 with shift -1 gives -1 and
			// sends 4, and 4 + 1 sends 0. Only the chosen index is sent; the local index is not
			// changed here.
			index = index + ((ButtonIndex)button).getShift();
			this.field_146297_k.field_71442_b.func_78756_a(this.container.field_75152_c, index < 0 ? max : index > max ? 0 : index);
		}
	}

	private void updatePreview()
	{
		try
		{
			// Copies the preview stack and splits off one item, so the stack itself is left alone.
			// Any failure is swallowed and the previous entity, possibly null, stays.
			this.displayItem = new EntityGuiItem(this.player.field_70170_p, 0D, 0D, 0D, this.container.getPreviewItem().func_77946_l().func_77979_a(1));
			this.displayItem.field_70290_d = 0F;
		}
		catch (Exception ex)
		{
		}

		if (this.container.getBuilderMode() == ContainerBuilder.BuilderMode.BED)
		{
			// The translation key is built from the style's name in the form
			// tile.multibeds.<name>.name.
			this.displayName = Localization.get("tile.multibeds." + EnumBedStyle.byIndex(this.container.getBedStyleIndex()).getName() + ".name");
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		super.func_73863_a(mouseX, mouseY, partialTicks);
		this.func_191948_b(mouseX, mouseY);

		if (this.displayItem != null)
		{
			// The preview is centred horizontally at 91 (half of the 182-wide window), 92 down for
			// beds and 98 for ladders, and pushed 50 forward.
			int top = this.field_147009_r + (this.container.getBuilderMode() == ContainerBuilder.BuilderMode.BED ? 92 : 98);
			GuiFunctions.exitDrawTextureStateWithBlend();

			GlStateManager.func_179094_E();
			GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.func_179109_b(this.field_147003_i + 91, top, 50.0F);
			// A scale of 120 with negative X mirrors the model. The 160° turn about X flips it so
			// the item shows the right way up in screen space, where Y grows downward.
			GlStateManager.func_179152_a(-120.0F, 120.0F, 120.0F);
			GlStateManager.func_179114_b(160.0F, 1.0F, 0.0F, 0.0F);
			// Spins one degree every 30 ms, about one full turn per 10.8 seconds, based on
			// wall-clock time rather than ticks.
			GlStateManager.func_179114_b((System.currentTimeMillis() / 30) % 360, 0.0F, 1.0F, 0.0F);
			RenderHelper.func_74519_b();

			try
			{
				// Render errors are swallowed so a bad preview cannot break the rest of the
				// screen; the matrix and lighting are still restored below.
				this.field_146297_k.func_175598_ae().func_188391_a(this.displayItem, 0D, 0.01D, 0D, 0F, 0F, false);
			}
			catch (Exception ex)
			{
			}

			GlStateManager.func_179114_b(0.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.func_179152_a(1F, 1F, 1F);
			GlStateManager.func_179109_b(1F, 1F, 1F);
			// Popping the matrix undoes every transform since the push, including the three calls
			// just above.
			GlStateManager.func_179121_F();
			RenderHelper.func_74520_c();
		}
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		// Texture
		GuiFunctions.enterDrawTextureStateWithBlend();
		this.field_146297_k.func_110434_K().func_110577_a(Textures.BED_KIT.get());

		// Background
		this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 23, this.field_146999_f, this.field_147000_g);
		Slot slot = this.container.getSlotBaseItem();
		// The base-item hint is bed-only; the material hint shows in both modes when the slot is
		// empty.
		if (!slot.func_75216_d() && this.container.getBuilderMode() == ContainerBuilder.BuilderMode.BED) this.func_73729_b(this.field_147003_i + slot.field_75223_e, this.field_147009_r + slot.field_75221_f, 224, 16, 16, 16);
		slot = this.container.getSlotMaterial();
		if (!slot.func_75216_d()) this.func_73729_b(this.field_147003_i + slot.field_75223_e, this.field_147009_r + slot.field_75221_f, 240, 16, 16, 16);

		// Text
		this.field_146289_q.func_78276_b(this.displayName, (int)(this.field_146294_l / 2 - this.field_146289_q.func_78256_a(this.displayName) / 2 + 1F), this.field_147009_r + 11, 0x404040);

		GuiFunctions.exitDrawTextureStateWithBlend();
	}

	private static class ButtonIndex extends GuiButton
	{
		int shift;

		ButtonIndex(int id, int posX, int posY, int indexShift)
		{
			super(id, posX, posY, 12, 9, "");
			this.shift = indexShift;
		}

		int getShift()
		{
			return this.shift;
		}

		@Override
		public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
		{
			mc.func_110434_K().func_110577_a(Textures.BED_KIT.get());
			GuiFunctions.enterDrawTextureStateWithBlend();
			// Chooses one of four 16-wide sprites at row 5: +1 for the right arrow and +2 when
			// hovered. A hovered right arrow gives index 3, so u = 194 + 48 = 242.
			int index = (this.shift > 0 ? 1 : 0) + (this.field_146123_n ? 2 : 0);
			this.func_73729_b(this.field_146128_h, this.field_146129_i, 194 + index * 16, 5, this.field_146120_f, this.field_146121_g);
			GuiFunctions.exitDrawTextureStateWithBlend();
		}
	}
}
