/*
 * Declares the Forge config file multibeds: a GUI_STYLE category whose three keys each choose
 * DEFAULT or VANILLA for the bed kit, blanket loom and embroidery GUIs, all starting as DEFAULT.
 */
package dallelin.multibeds_new;

import net.minecraftforge.common.config.Config;

@Config(modid = "multibeds", name = "multibeds")
public class Configuration
{
	@Config.Comment("Select A GUI Style")
	public static Menu_GUI GUI_STYLE = new Menu_GUI();

	public static class Menu_GUI
	{
		@Config.Comment("Bed/Ladder Builder")
		@Config.Name("bed_kit")
		public STYLE bed_kit = STYLE.DEFAULT;

		@Config.Comment("Blanket Loom")
		@Config.Name("blanket_loom")
		public STYLE blanket_loom = STYLE.DEFAULT;

		@Config.Comment("Embroidery Thread")
		@Config.Name("embroidery")
		public STYLE embroidery = STYLE.DEFAULT;

		static public enum STYLE
		{
			DEFAULT,
			VANILLA
		}
	}
}
