/*
 * Builds a client-side Forge config spec with one "gui_style" section of three enum choices
 * (DEFAULT or VANILLA) for the GUI look of the bed/ladder builder, blanket loom and embroidery
 * thread. GUI_STYLE is declared before SPEC_CLIENT, so its entries are on the builder before
 * build() runs.
 */
package dallelin.multibeds;

import net.minecraftforge.common.ForgeConfigSpec;

public class Configuration
{
	private static final ForgeConfigSpec.Builder BUILDER_CLIENT = new ForgeConfigSpec.Builder();

	public static final Menu_GUI GUI_STYLE = new Menu_GUI(BUILDER_CLIENT);

	static final ForgeConfigSpec SPEC_CLIENT = BUILDER_CLIENT.build();

	public static class Menu_GUI
	{
		public enum STYLE {DEFAULT, VANILLA};

		public ForgeConfigSpec.EnumValue<STYLE> bed_kit, blanket_loom, embroidery;

		Menu_GUI(ForgeConfigSpec.Builder builder)
		{
			// The push here and the pop below bracket the three entries, so they sit under the
			// "gui_style" path.
			builder.comment("Select A GUI Style")
				.push("gui_style");

			this.bed_kit = builder.defineEnum("Bed/Ladder Builder", STYLE.DEFAULT);
			this.blanket_loom = builder.defineEnum("Blanket Loom", STYLE.DEFAULT);
			this.embroidery = builder.defineEnum("Embroidery Thread", STYLE.DEFAULT);

			builder.pop();
		}
	}
}
