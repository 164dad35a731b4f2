/*
 * Registers Thaumcraft aspect tags for metadata 0 to 274 of the bed item, switching to a new
 * aspect list at metadata 1, 2, 3 and 19; nothing is registered when the bed item is null.
 */
package dallelin.multibeds_new.modintegration.thaumcraft;

import net.minecraft.item.ItemStack;

import dallelin.multibeds.Values;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class Thaumcraft_Active
{
	public static void init()
	{
		if (ThaumcraftApi.class != null) new Thaumcraft_Active().addTags();
	}

	private void addTags()
	{
		if (Values.itemBeds != null)
		{
			AspectList aspects = new AspectList().add(Aspect.BEAST, 8).add(Aspect.AIR, 4);

			// Each metadata keeps the last assigned aspects until a later case replaces them
			for (int i = 0; i < 275; i++)
			{
				// Metadata 4 to 18 reuse the case 3 list, and metadata 20 to 274 reuse the case 19
				// list.
				switch (i)
				{
					case 1: { aspects = new AspectList().add(Aspect.AIR, 4).add(Aspect.CRAFT, 2).add(Aspect.PLANT, 2); } break;
					case 2: { aspects = new AspectList().add(Aspect.AIR, 4).add(Aspect.CRAFT, 2).add(Aspect.WATER, 2); } break;
					case 3: { aspects = new AspectList().add(Aspect.BEAST, 24); } break;
					case 19: { aspects = new AspectList().add(Aspect.BEAST, 24).add(Aspect.SENSES, 3); } break;
				}
				// Each stack is registered with its own copy of the current list.
				ThaumcraftApi.registerObjectTag(new ItemStack(Values.itemBeds, 1, i), aspects.copy());
			}
		}
	}
}
