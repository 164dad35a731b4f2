/*
 * Starts a server-side host once and checks what the mod passed to two other mods registered with
 * the Loader. Every inter-mod message Terraqueous received must use the key addCloudBlock, and
 * their string values, sorted, must be exactly the seven bed entries listed. Thaumcraft must
 * report fixed aspect amounts for several metadata values of the older dallelin.multibeds bed
 * item.
 */
package dallelin.multibeds_new.modintegration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.host.mods.TerraqueousMod;
import net.minecraftforge.fml.host.mods.ThaumcraftMod;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dallelin.multibeds.Values;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

class ModIntegrationTest
{
	@BeforeAll
	static void start() throws Exception
	{
		ExampleHost.start(Side.SERVER);
	}

	@Test
	void terraqueousHearsOfEachBedBlockAsACloudBlock()
	{
		List<String> values = new ArrayList<>();
		for (FMLInterModComms.IMCMessage message : ((TerraqueousMod) Loader.instance().getModObjects().get("terraqueous")).received)
		{
			assertEquals("addCloudBlock", message.key);
			values.add(message.getStringValue());
		}
		// Sorting with null uses natural String order, so the expected text does not depend on the
		// order in which the messages were sent.
		values.sort(null);
		assertEquals("[multibeds:classic,0-15,?false, multibeds:cot,0-15,?false, multibeds:custom,0-15,?false, multibeds:modern,0-15,?false, multibeds:rustic,0-15,?false, multibeds:slab,0-15,?false, multibeds:vintage,0-15,?false]", values.toString());
	}

	@Test
	void thaumcraftHoldsAspectsForEveryOldItem()
	{
		assertAspects(0, 8, 4, 0, 0, 0, 0);
		assertAspects(1, 0, 4, 2, 2, 0, 0);
		assertAspects(2, 0, 4, 2, 0, 2, 0);
		assertAspects(3, 24, 0, 0, 0, 0, 0);
		assertAspects(18, 24, 0, 0, 0, 0, 0);
		assertAspects(19, 24, 0, 0, 0, 0, 3);
		assertAspects(274, 24, 0, 0, 0, 0, 3);
	}

	/**
	 * Reads six aspect amounts for one metadata value and compares them as printed arrays, so a
	 * failure shows all six side by side with the meta in the message; for example, meta 0 expects
	 * [8, 4, 0, 0, 0, 0].
	 */
	static void assertAspects(int meta, int beast, int air, int craft, int plant, int water, int senses)
	{
		AspectList aspects = ((ThaumcraftMod) Loader.instance().getModObjects().get("thaumcraft")).getObjectTags(new ItemStack(Values.itemBeds, 1, meta));
		int[] amounts = { aspects.getAmount(Aspect.BEAST), aspects.getAmount(Aspect.AIR), aspects.getAmount(Aspect.CRAFT), aspects.getAmount(Aspect.PLANT), aspects.getAmount(Aspect.WATER), aspects.getAmount(Aspect.SENSES) };
		assertEquals(java.util.Arrays.toString(new int[] { beast, air, craft, plant, water, senses }), java.util.Arrays.toString(amounts), "meta " + meta);
	}
}
