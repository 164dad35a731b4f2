/*
 * Writes a config file into a temporary game directory that asks for the vanilla style of the bed
 * kit screen, then starts the client host there and opens that screen. After one draw, the last
 * texture bound must be the vanilla bed kit texture, while the blanket loom keeps its default
 * texture.
 */
package dallelin.multibeds_new.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dallelin.multibeds_new.Values;

class TexturesTest
{
	@Test
	void withVanillaInTheConfigFileTheScreensUseTheVanillaTextures(@TempDir Path gameDir) throws Exception
	{
		Path file = gameDir.resolve("config/multibeds.cfg");
		Files.createDirectories(file.getParent());
		// In Forge's config format, S: marks a string property, here inside the gui_style block of
		// general.
		Files.write(file, Arrays.asList("general {", "    gui_style {", "        S:bed_kit=VANILLA", "    }", "}"));
		// Set before the host starts, so it reads this config.
		System.setProperty("gameDir", gameDir.toString());
		ExampleHost.start(Side.CLIENT);

		ExampleGame.start().hold(new ItemStack(Values.itemBedKit)).rightClickAir();
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71462_r.func_73863_a(0, 0, 0F);
		assertEquals(new ResourceLocation("multibeds", "textures/gui/vanilla/bed_kit.png"), mc.func_110434_K().bound);
		// Only bed_kit was set, so the loom's texture is unchanged.
		assertEquals(new ResourceLocation("multibeds", "textures/gui/blanket_loom.png"), Textures.BLANKET_LOOM.get());
	}
}
