/*
 * Model loading plugin that hands out fixed model singletons for ids in the "multibeds" namespace.
 * On its first call the resolver builds a bed regex from the EnumBedStyle values and caches it. It
 * then matches each id path in turn against the bed pattern, the "builtin_bed_extras" substring
 * and the ladder pattern.
 */
package dallelin.multibeds.client.model;

import com.google.common.base.Strings;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelResolver;
import net.minecraft.class_1100;

import dallelin.multibeds.common.misc.EnumBedStyle;

public class ModelProvider implements ModelLoadingPlugin
{
	private static final String MATCHER_LADDER = "(?:block\\/builtin_ladder|item\\/ladder)";
	/**
	 * Built once on the first resolve call and reused afterward.
	 */
	private static String MATCHER_BED;

	@Override
	public void onInitializeModelLoader(ModelLoadingPlugin.Context context)
	{
		context.resolveModel().register(ModelProvider::resolveModel);
	}

	private static class_1100 resolveModel(ModelResolver.Context context)
	{
		if (Strings.isNullOrEmpty(MATCHER_BED))
		{
			StringBuilder builder = new StringBuilder("(?:block\\/builtin_bed|item\\/(?:");

			for (EnumBedStyle style : EnumBedStyle.values())
				builder.append(style.toString()).append("|");

			// Drops the trailing "|" before closing both groups. For styles whose toString gives a
			// and b, the pattern is (?:block\/builtin_bed|item\/(?:a|b)).
			MATCHER_BED = builder.substring(0, builder.length() - 1) + "))";
		}

		if (context.id().method_12836().equals("multibeds")) // Namespace
		{
			String path = context.id().method_12832();

			// matches needs the whole path to fit, so "block/builtin_bed_extras" fails here and
			// reaches the contains check below.
			if (path.matches(MATCHER_BED))
				return ModelBed.INSTANCE;
			else if (path.contains("builtin_bed_extras"))
				return ModelBedExtra.INSTANCE;
			else if (path.matches(MATCHER_LADDER))
				return ModelLadder.INSTANCE;
		}

		// Returning null leaves the id to other resolvers or to normal loading.
		return null;
	}

}
