// Stand-in for the Thaumcraft mod (mod id thaumcraft), loaded by the example host: holds the
// aspects registered for items through ThaumcraftApi.registerObjectTag.
package net.minecraftforge.fml.host.mods;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Mod;

import thaumcraft.api.aspects.AspectList;

@Mod(modid = "thaumcraft")
public class ThaumcraftMod
{
	private final Map<List<Object>, AspectList> objectTags = new HashMap<>();

	public void registerObjectTag(ItemStack stack, AspectList aspects) { objectTags.put(key(stack), aspects); }

	/** The aspects of an item and metadata, or null. */
	public AspectList getObjectTags(ItemStack stack) { return objectTags.get(key(stack)); }

	private static List<Object> key(ItemStack stack) { return Arrays.asList(stack.func_77973_b(), stack.func_77960_j()); }
}
