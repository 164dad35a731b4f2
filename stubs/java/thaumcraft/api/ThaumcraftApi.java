// Stand-in for the Thaumcraft API (ThaumcraftApi, the member the mod calls): hands object aspects to
// the loaded Thaumcraft stand-in. Without Thaumcraft loaded the API is missing, as in a game
// without that mod.
package thaumcraft.api;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.host.mods.ThaumcraftMod;

import thaumcraft.api.aspects.AspectList;

public class ThaumcraftApi
{
	public static void registerObjectTag(ItemStack item, AspectList aspects)
	{
		Object mod = Loader.instance().getModObjects().get("thaumcraft");
		if (mod == null) throw new NoClassDefFoundError("thaumcraft/api/ThaumcraftApi");
		((ThaumcraftMod) mod).registerObjectTag(item, aspects);
	}
}
