/*
 * Builds the static lists of bed textures, bed model parts and ladder model parts once, when the
 * class is first used, along with helpers that form texture id strings through MultiBeds.IDSTRING.
 * Part names are assembled from the style's string form and fixed suffixes. The enum flags on
 * EnumBedStyle decide which frame, topper, pillow, mattress and bunk parts exist for each style.
 * Parts that take a texture other than oak planks get a default from the texture helpers.
 */
package dallelin.multibeds.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import dallelin.core.client.model.IPartData;
import dallelin.multibeds.MultiBeds;
import dallelin.multibeds.common.misc.EnumBedStyle;
import dallelin.multibeds.common.misc.EnumBlanket;
import dallelin.multibeds.common.misc.EnumSpreadArt;

final class Parts
{
	static final List<ResourceLocation> BED_TEXTURES = getBedTextures();
	static final List<IPartData> BED_MODELS = getBedModels();
	static final List<IPartData> LADDER_MODELS = getLadderModels();

	static String getMattressTexture()
	{
		return MultiBeds.IDSTRING.apply("block/mattress");
	}

	static String getPillowTexture()
	{
		return MultiBeds.IDSTRING.apply("block/pillow");
	}

	private static String getDefaultPillowTexture()
	{
		return MultiBeds.IDSTRING.apply("block/pillow_bare");
	}

	static String getSheetTexture()
	{
		return MultiBeds.IDSTRING.apply("block/fitted_sheet");
	}

	static String getBlanketTexture(EnumBlanket blanket)
	{
		// BANNER uses the name ".banner" in place of its serialized name; other values use their
		// serialized name.
		return MultiBeds.IDSTRING.apply("block/blanket/" + (blanket == EnumBlanket.BANNER ? ".banner" : blanket.getSerializedName()));
	}

	static String getArtTexture(EnumSpreadArt art)
	{
		// CUSTOM art likewise maps to ".custom" instead of its serialized name.
		return MultiBeds.IDSTRING.apply("block/art/" + (art == EnumSpreadArt.CUSTOM ? ".custom" : art.getSerializedName()));
	}

	/**
	 * The order is mattress, pillow, bare pillow, fitted sheet, then every blanket and every art
	 * value except NONE.
	 */
	private static List<ResourceLocation> getBedTextures()
	{
		List<ResourceLocation> list = new ArrayList<>();
		list.add(ResourceLocation.parse(getMattressTexture()));
		list.add(ResourceLocation.parse(getPillowTexture()));
		list.add(ResourceLocation.parse(getDefaultPillowTexture()));
		list.add(ResourceLocation.parse(getSheetTexture()));

		for (EnumBlanket blanket : EnumBlanket.values())
			if (blanket != EnumBlanket.NONE)
				list.add(ResourceLocation.parse(getBlanketTexture(blanket)));

		for (EnumSpreadArt art : EnumSpreadArt.values())
			if (art != EnumSpreadArt.NONE)
				list.add(ResourceLocation.parse(getArtTexture(art)));

		return list;
	}

	private static List<IPartData> getBedModels()
	{
		List<IPartData> list = new ArrayList<>();
		// These suffixes appear in part names, as in "base/slat_left_foot" or a style's
		// "bunk_top_…" parts.
		String[] typesGang = { "single", "left", "middle", "right" };
		String[] typesBunk = { "bottom", "middle", "top" };

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// COMMONS
		for (String gang : typesGang)
		{
			// SLAT
			list.add(new PartData("base/slat_" + gang + "_foot"));
			list.add(new PartData("base/slat_" + gang + "_head"));

			// The "single" variant gets no common pillow part; the other three use the bare pillow
			// texture by default.
			if (!gang.equals("single")) list.add(new PartData("common/pillow_" + gang, getDefaultPillowTexture()));
			list.add(new PartData("common/mattress_" + gang + "_foot", getMattressTexture()));
			list.add(new PartData("common/mattress_" + gang + "_head", getMattressTexture()));
		}

		// Every art, banner and blanket part is listed once under "common/" and once under
		// "common_ctr/".
		for (String common : new String[] { "common/", "common_ctr/" })
		{
			// ART
			list.add(new PartData(common + "art"));
			list.add(new PartData(common + "art_custom_foot"));
			list.add(new PartData(common + "art_custom_head"));

			// For each prefix this gives 3 art parts, 6 parts for each of the 4 suffixes (24), and
			// 6 alt parts for each of the 3 suffixes other than "middle" (18). That is 45 parts
			// per prefix, 90 in all.
			for (String gang : typesGang)
			{
				list.add(new PartData(common + "banner_" + gang + "_foot", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
				// The "banner-_" parts sit alongside the "banner_" parts with the same plain white
				// default texture.
				list.add(new PartData(common + "banner-_" + gang + "_foot", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
				list.add(new PartData(common + "banner_" + gang + "_head", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
				list.add(new PartData(common + "banner-_" + gang + "_head", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));

				list.add(new PartData(common + "blanket_" + gang + "_foot", getBlanketTexture(EnumBlanket.PLAIN_RED)));
				list.add(new PartData(common + "blanket_" + gang + "_head", getBlanketTexture(EnumBlanket.PLAIN_RED)));

				if (!gang.equals("middle"))
				{
					list.add(new PartData(common + "banner_alt_" + gang + "_foot", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
					list.add(new PartData(common + "banner-_alt_" + gang + "_foot", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
					list.add(new PartData(common + "banner_alt_" + gang + "_head", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
					list.add(new PartData(common + "banner-_alt_" + gang + "_head", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));

					list.add(new PartData(common + "blanket_alt_" + gang + "_foot", getBlanketTexture(EnumBlanket.PLAIN_RED)));
					list.add(new PartData(common + "blanket_alt_" + gang + "_head", getBlanketTexture(EnumBlanket.PLAIN_RED)));
				}
			}
		}

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// STYLE MODELS
		for (EnumBedStyle style : EnumBedStyle.values())
		{
			for (String gang : typesGang)
			{
				// BED FRAMES
				if (style.hasComboModels())
				{
					list.add(new PartData(style + "/bed_" + gang + "_foot"));
					list.add(new PartData(style + "/bed_" + gang + "_head"));
				}
				else
				{
					list.add(new PartData(style + "/" + gang + "_foot"));
					list.add(new PartData(style + "/" + gang + "_head"));
				}

				// TOPPER
				if (style.hasTopper())
				{
					list.add(new PartData(style + "/topper_" + gang + "_foot"));
					list.add(new PartData(style + "/topper_" + gang + "_head"));
				}

				// PILLOW
				if (style.hasCustomPillow())
				{
					list.add(new PartData(style + "/pillow_" + gang + "_foot", getMattressTexture()));
					list.add(new PartData(style + "/pillow_" + gang + "_head", getMattressTexture()));
				}

				// MATTRESS
				if (style.hasCustomMattress())
				{
					list.add(new PartData(style + "/mattress_" + gang + "_foot", getMattressTexture()));
					list.add(new PartData(style + "/mattress_" + gang + "_head", getMattressTexture()));
				}

				// A style that is not gangable stops after the first suffix, "single", so only its
				// single parts are listed.
				if (!style.isGangable()) break;
			}

			// The bunk parts are not limited by isGangable. A combo style adds 3 × 4 × 2 = 24 bunk
			// frame parts; any other bunkable style adds 3 × 2 = 6. Both add the two rail parts as
			// well.
			if (style.isBunkable())
			{
				// SUPPORT
				list.add(new PartData(style + "/bunk_rail_left"));
				list.add(new PartData(style + "/bunk_rail_right"));

				for (String bunk : typesBunk)
				{
					// BED FRAMES
					if (style.hasComboModels())
					{
						for (String gang : typesGang)
						{
							list.add(new PartData(style + "/bunk_" + bunk + "_" + gang + "_foot"));
							list.add(new PartData(style + "/bunk_" + bunk + "_" + gang + "_head"));
						}
					}
					else
					{
						list.add(new PartData(style + "/bunk_" + bunk + "_foot"));
						list.add(new PartData(style + "/bunk_" + bunk + "_head"));
					}
				}
			}
		}

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// INVENTORY MODELS
		list.add(new PartData("item/parts/pillow", getDefaultPillowTexture()));
		list.add(new PartData("item/parts/mattress", getMattressTexture()));
		list.add(new PartData("item/parts/base_slat"));

		// Every style gets an inventory frame part; the pillow and mattress parts follow the same
		// flags as the block parts.
		for (EnumBedStyle style : EnumBedStyle.values())
		{
			// BED FRAMES
			list.add(new PartData("item/parts/bed_" + style));

			// PILLOW
			if (style.hasCustomPillow()) list.add(new PartData("item/parts/pillow_" + style, getMattressTexture()));

			// MATTRESS
			if (style.hasCustomMattress()) list.add(new PartData("item/parts/mattress_" + style, getMattressTexture()));
		}

		list.add(new PartData("item/parts/blanket"));
		list.add(new PartData("item/parts/blanket_alt"));

		list.add(new PartData("item/parts/blanket_art"));
		list.add(new PartData("item/parts/blanket_ctr"));
		list.add(new PartData("item/parts/blanket_ctr_alt"));
		list.add(new PartData("item/parts/blanket_art_ctr"));

		return list;
	}

	/**
	 * ModelLadder looks up "ladder/" plus a ladder_type value and "ladder/inventory", so the
	 * variant names it reads need a matching entry here.
	 */
	private static List<IPartData> getLadderModels()
	{
		List<IPartData> list = new ArrayList<>();

		list.add(new PartData("ladder/bottom"));
		list.add(new PartData("ladder/middle"));
		list.add(new PartData("ladder/single"));
		list.add(new PartData("ladder/top"));
		list.add(new PartData("ladder/inventory"));

		return list;
	}
}
