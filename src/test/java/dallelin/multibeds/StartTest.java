/*
 * Starts the mod on a client-side host and checks what its start-up registered: the mod instance
 * and proxy, nine block ids and eleven item ids in the multibeds namespace, the bed tile entity,
 * the proxy as the mod's GUI handler, one creative tab shared by both Values classes, and ore
 * names.
 */
package dallelin.multibeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.Test;

class StartTest
{
	@Test
	void theModStartsAndRegistersItsBlocksItemsAndOreNames() throws Exception
	{
		ExampleHost.start(Side.CLIENT);

		assertTrue(MultiBeds.INSTANCE != null && MultiBeds.proxy_new != null);
		// Each id is the assertion message, so a failure names the missing block or item.
		for (String id : new String[] { "custom", "slab", "cot", "classic", "vintage", "modern", "rustic", "ladder", "earth_bed" })
			assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("multibeds", id)), id);
		for (String id : new String[] { "cot", "ladder", "woolen_cloth", "bed_kit", "ladder_tools", "embroidery_thread", "bedding_package", "sheet", "pillow", "blanket_red", "beds" })
			assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("multibeds", id)), id);
		assertTrue(TileEntity.REGISTRY.containsKey(new ResourceLocation("multibeds:bed")));
		assertEquals(MultiBeds.proxy_new, NetworkRegistry.INSTANCE.getGuiHandler(MultiBeds.INSTANCE));
		assertEquals(Values.tabMultiBeds, dallelin.multibeds_new.Values.tabMultiBeds);
		// The woolen cloth must be the first entry under "cloth".
		assertEquals(dallelin.multibeds_new.Values.itemWoolenCloth, OreDictionary.getOres("cloth").get(0).func_77973_b());
		// Sixteen is the number of dye colours.
		assertEquals(16, OreDictionary.getOres("multibeds:blanket").size());
		assertEquals(16, OreDictionary.getOres("wool").size());
	}
}
