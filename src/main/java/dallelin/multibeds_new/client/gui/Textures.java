/*
 * Maps each GUI sheet to two texture paths, one under textures/gui and one under its vanilla
 * subfolder. Each constant's configured style picks which path get() returns. The style value is
 * read once, when this enum initialises.
 */
package dallelin.multibeds_new.client.gui;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.multibeds_new.Configuration;

@SideOnly(Side.CLIENT)
public enum Textures
{
	BED_KIT("bed_kit.png", Configuration.GUI_STYLE.bed_kit),
	BLANKET_LOOM("blanket_loom.png", Configuration.GUI_STYLE.blanket_loom),
	EMBROIDERY("embroidery.png", Configuration.GUI_STYLE.embroidery),
	/**
	 * Uses the embroidery style setting, so both embroidery sheets always switch together.
	 */
	EMBROIDERY_DRAW("embroidery_draw.png", Configuration.GUI_STYLE.embroidery);

	private final ResourceLocation normal;
	private final ResourceLocation vanilla;
	private final Configuration.Menu_GUI.STYLE config;

	Textures(String file, Configuration.Menu_GUI.STYLE config)
	{
		this.normal = new ResourceLocation("multibeds", "textures/gui/" + file);
		this.vanilla = new ResourceLocation("multibeds", "textures/gui/vanilla/" + file);
		this.config = config;
	}

	public ResourceLocation get()
	{
		// Only the VANILLA style picks the vanilla folder; every other value falls back to the
		// normal sheet.
		if (this.config == Configuration.Menu_GUI.STYLE.VANILLA) return this.vanilla;
		return this.normal;
	}
}
