// Stand-in for the maker's core library (dallelin.core, not available here): registers a mod's
// recipes in the recipe registry under modid:name, logging the ones that fail.
package dallelin.core.common;

import org.apache.logging.log4j.Logger;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class RecipeHelper
{
	private final String modid;
	private final Logger logger;

	public RecipeHelper(String modid, Logger logger)
	{
		this.modid = modid;
		this.logger = logger;
	}

	public void addRecipe(String name, IRecipe recipe)
	{
		try
		{
			recipe.setRegistryName(new ResourceLocation(modid, name));
			ForgeRegistries.RECIPES.register(recipe);
		}
		catch (RuntimeException e)
		{
			logger.error("Could not add the recipe " + modid + ":" + name, e);
		}
	}
}
