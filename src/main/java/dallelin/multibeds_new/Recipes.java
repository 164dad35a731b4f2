/*
 * Registers two custom recipes, spooling and bedding_conversion, through a RecipeHelper built
 * under the multibeds id with the log from dallelin.multibeds.Values.
 */
package dallelin.multibeds_new;

import dallelin.core.common.RecipeHelper;
import dallelin.multibeds_new.common.crafting.RecipeBeddingPackage;
import dallelin.multibeds_new.common.crafting.RecipeSpool;

public class Recipes
{
	private RecipeHelper helper;

	public void loadRecipes()
	{
		helper = new RecipeHelper("multibeds", dallelin.multibeds.Values.logMultiBeds);

		helper.addRecipe("spooling", new RecipeSpool());

		helper.addRecipe("bedding_conversion", new RecipeBeddingPackage());
	}
}
