/*
 * Names the block textures and lists every bed and ladder model to bake as ModelData entries built
 * from fixed path patterns. The texture helpers return "multibeds:block/..." strings that feed
 * both BED_TEXTURES and the default textures passed to ModelData. The lists are static finals
 * built once, in declaration order, and ModelLadder reads LADDER_MODELS as its dependencies.
 */
package dallelin.multibeds_new.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.multibeds_new.common.misc.EnumBedStyle;
import dallelin.multibeds_new.common.misc.EnumBlanket;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;

@SideOnly(Side.CLIENT)
class Parts
{
	// Texture
	static String getMattressTexture() { return "multibeds:block/mattress"; }
	
	static String getPillowTexture() { return "multibeds:block/pillow"; }
	
	private static String getDefaultPillowTexture() { return "multibeds:block/pillow_bare"; }
	
	static String getSheetTexture() {return "multibeds:block/fitted_sheet"; }
	
	/**
	 * The blanket's name string is appended to the blanket folder path; getArtTexture does the
	 * same for spread art.
	 */
	static String getBlanketTexture(final EnumBlanket blanket) { return "multibeds:block/blanket/" + blanket.func_176610_l(); }
	
	static String getArtTexture(final EnumSpreadArt art) { return "multibeds:block/art/" + art.func_176610_l(); }
	
	
	// Models
	/** List of all texture locations */
	static final List<ResourceLocation> BED_TEXTURES = getBedTextures();
	/**
	 * Four fixed textures come first, then one per blanket and one per art, in enum order.
	 */
	private static List<ResourceLocation> getBedTextures()
	{
		List<ResourceLocation> list = new ArrayList<ResourceLocation>();
		list.add(new ResourceLocation(getMattressTexture()));
		list.add(new ResourceLocation(getPillowTexture()));
		list.add(new ResourceLocation(getDefaultPillowTexture()));
		list.add(new ResourceLocation(getSheetTexture()));
		for (EnumBlanket blanket : EnumBlanket.values())
		{
			// The NONE and BANNER blankets get no texture entry here; below, the NONE and CUSTOM
			// art are skipped the same way.
			if (blanket != EnumBlanket.NONE && blanket != EnumBlanket.BANNER) { list.add(new ResourceLocation(getBlanketTexture(blanket))); }
		}
		for (EnumSpreadArt art : EnumSpreadArt.values())
		{
			if (art != EnumSpreadArt.NONE && art != EnumSpreadArt.CUSTOM) { list.add(new ResourceLocation(getArtTexture(art))); }
		}
		return list;
	}
	
	/** List of all bed models to bake */
	static final List<ModelData> BED_MODELS = getBedModels();
	/**
	 * The three shared art models come first, then the per-type bed parts, the bunk extras and the
	 * item parts.
	 */
	private static List<ModelData> getBedModels()
	{
		List<ModelData> list = new ArrayList<ModelData>();
		list.add(new ModelData("common/art"));
		list.add(new ModelData("common/art_custom_foot"));
		list.add(new ModelData("common/art_custom_head"));
		// Each type first gets six banner and blanket models, the banner ones with the white
		// blanket texture and the blanket ones with the red. "left" and "right" add six more bunk_
		// variants, and "bunk" gets nothing else.
		String[] types = new String[] { "bunk", "single", "left", "middle", "right" };
		
		for (String type : types)
		{
			// Standard banner and blanket
			list.add(new ModelData("common/banner_" + type + "_foot", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
			list.add(new ModelData("common/banner_" + type + "_foot_mirror", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
			list.add(new ModelData("common/banner_" + type + "_head", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
			list.add(new ModelData("common/banner_" + type + "_head_mirror", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
			list.add(new ModelData("common/blanket_" + type + "_foot", getBlanketTexture(EnumBlanket.PLAIN_RED)));
			list.add(new ModelData("common/blanket_" + type + "_head", getBlanketTexture(EnumBlanket.PLAIN_RED)));
			
			if (type.equals("left") || type.equals("right"))
			{
				// Bunk Left and Right (otherwise the same as above)
				list.add(new ModelData("common/banner_bunk_" + type + "_foot", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
				list.add(new ModelData("common/banner_bunk_" + type + "_foot_mirror", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
				list.add(new ModelData("common/banner_bunk_" + type + "_head", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
				list.add(new ModelData("common/banner_bunk_" + type + "_head_mirror", getBlanketTexture(EnumBlanket.PLAIN_WHITE)));
				list.add(new ModelData("common/blanket_bunk_" + type + "_foot", getBlanketTexture(EnumBlanket.PLAIN_RED)));
				list.add(new ModelData("common/blanket_bunk_" + type + "_head", getBlanketTexture(EnumBlanket.PLAIN_RED)));
			}
			
			// Each of the four non-bunk types also gets a pillow (except single), a head and foot
			// mattress, a head and foot slat, and a frame pair per style. For example, "middle"
			// adds 6 + 1 + 2 + 2 = 11 entries plus two for each gangable style.
			if (!type.equals("bunk"))
			{
				if (!type.equals("single")) { list.add(new ModelData("common/pillow_" + type, getDefaultPillowTexture())); }
				list.add(new ModelData("common/mattress_" + type + "_foot", getMattressTexture()));
				list.add(new ModelData("common/mattress_" + type + "_head", getMattressTexture()));
				list.add(new ModelData("base/slat_" + type + "_foot"));
				list.add(new ModelData("base/slat_" + type + "_head"));
				
				// Bed frame
				for (EnumBedStyle style : EnumBedStyle.values())
				{
					// Every style gets a single-bed frame, but the multi-bed types use only
					// gangable styles; the style enters the path through its string form.
					if (type.equalsIgnoreCase("single") || style.isGangable())
					{
						list.add(new ModelData(style + "/" + type + "_foot"));
						list.add(new ModelData(style + "/" + type + "_head"));
					}
				}
			}
		}
		
		// Bunk extra parts
		types = new String[] { "bottom", "middle", "top" };
		for (EnumBedStyle style : EnumBedStyle.values())
		{
			// Each bunkable style adds two rails plus a head and foot for bottom, middle and top,
			// eight entries in all.
			if (style.isBunkable())
			{
				list.add(new ModelData(style + "/bunk_rail_left"));
				list.add(new ModelData(style + "/bunk_rail_right"));
				for (String type : types)
				{
					list.add(new ModelData(style + "/bunk_" + type + "_foot"));
					list.add(new ModelData(style + "/bunk_" + type + "_head"));
				}
			}
		}
		
		// Items
		list.add(new ModelData("item/parts/pillow", getDefaultPillowTexture()));
		// Item part models: the pillow and mattress with their default textures, the slat without
		// one, then one bed item per style.
		list.add(new ModelData("item/parts/mattress", getMattressTexture()));
		list.add(new ModelData("item/parts/base_slat"));
		
		for (EnumBedStyle style : EnumBedStyle.values()) { list.add(new ModelData("item/parts/bed_" + style)); }
		
		return list;
	}
	
	/**
	 * The part names bottom, middle, single and top match the ladder_type values ModelLadder
	 * appends to "ladder/", with single as its default; item/ladder is the part used for ladder
	 * items.
	 */
	static final List<ModelData> LADDER_MODELS = getLadderModels();
	private static List<ModelData> getLadderModels()
	{
		List<ModelData> list = new ArrayList<ModelData>();
		list.add(new ModelData("ladder/bottom"));
		list.add(new ModelData("ladder/middle"));
		list.add(new ModelData("ladder/single"));
		list.add(new ModelData("ladder/top"));
		list.add(new ModelData("item/ladder"));
		return list;
	}
}
