/*
 * Assembles the bed's block model from cached part models and builds the matching item model. For
 * a block it reads bunk and gang type, sheet, pillowcase, blanket and art from the NBT render
 * property. Frame parts go on the layer matching the material's own render type, bedding on the
 * solid layer and blanket art on the translucent layer. Item stacks go through an override that
 * assembles a composite model once per style, material and bedding combination and keeps it in the
 * builder's item cache.
 */
package dallelin.multibeds.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

import org.apache.commons.lang3.tuple.Pair;
import org.joml.Vector3f;

import dallelin.core.client.ClientHelpers;
import dallelin.core.client.model.AssembledBakedModel;
import dallelin.core.client.model.data.RenderData;
import dallelin.core.common.UseContext;
import dallelin.multibeds.common.block.BlockMultiBed;
import dallelin.multibeds.common.component.Texture;
import dallelin.multibeds.common.item.ItemBlanket;
import dallelin.multibeds.common.item.ItemBlockMultiBed;
import dallelin.multibeds.common.misc.EnumBedStyle;
import dallelin.multibeds.common.misc.EnumBlanket;
import dallelin.multibeds.common.misc.EnumSpreadArt;

final class ModelBed extends BaseModel
{
	static final BakedModel INSTANCE = new ModelBed();

	@Override
	@SuppressWarnings("deprecation")
	public List<BakedModel> handleBlockState(BlockState state, Direction direction, RandomSource randomSource, RenderData data, RenderType layer)
	{
		// Other blocks get no parts from this model.
		if (!(state.getBlock() instanceof BlockMultiBed)) return Collections.emptyList();

		// These defaults describe an unbunked single bed with no bedding; they hold when the NBT
		// property is absent or lacks a key.
		String typeBunk = "single";
		String typeGang = "single";
		boolean hasSheet = false;
		boolean hasPillowCase = false;
		EnumBlanket blanket = EnumBlanket.NONE;
		EnumSpreadArt art = EnumSpreadArt.NONE;

		if (data.has(ModelProperties.NBT))
		{
			CompoundTag nbtTag = data.get(ModelProperties.NBT);

			if (nbtTag != null)
			{
				if (nbtTag.contains("bed_type"))
				{
					// "bed_type" holds the bunk position and gang position joined by "#". For
					// example, "top#left" gives typeBunk "top" and typeGang "left", so the value
					// is expected to have both halves.
					String[] types = nbtTag.getString("bed_type").split("#");
					typeBunk = types[0];
					typeGang = types[1];
				}

				if (nbtTag.contains("has_sheet")) hasSheet = nbtTag.getBoolean("has_sheet");
				if (nbtTag.contains("has_pillowcase")) hasPillowCase = nbtTag.getBoolean("has_pillowcase");
				if (nbtTag.contains("blanket_type")) blanket = EnumBlanket.byName(nbtTag.getString("blanket_type"));
				if (nbtTag.contains("art_type")) art = EnumSpreadArt.byName(nbtTag.getString("art_type"));
			}
		}

		ItemStack materialItem = ModelProperties.TEXTURE.getOrElse(data, ItemStack.EMPTY);
		// An unset texture falls back to Texture.DEFAULT_STACK, so material and materialState are
		// always derived from a real stack.
		if (materialItem.isEmpty()) materialItem = Texture.DEFAULT_STACK;
		boolean isBunked = !typeBunk.equalsIgnoreCase("single");
		boolean isHead = state.getValue(BlockMultiBed.PART) == BedPart.HEAD;
		String material = CacheBuilder.INSTANCE.getTexture(materialItem);
		String half = !isHead ? "_foot" : "_head";
		Direction facing = state.getValue(BlockMultiBed.FACING);
		final EnumBedStyle style = EnumBedStyle.byBlock(state.getBlock());
		final String base = style.getBaseType();
		final BlockState materialState = UseContext.getBlockPlacementStateFor(materialItem, Minecraft.getInstance().level);
		// The frame is drawn only on the layer matching how the material block itself renders:
		// translucent if its placement state is translucent, else cutout if cutout, else solid.
		// Since layer equals exactly one of these, the frame appears in one pass only.
		boolean renderFrame = layer == (ClientHelpers.isTranslucent(materialState) ? RenderType.translucent() : ClientHelpers.isCutout(materialState) ? RenderType.cutout() : RenderType.solid());

		List<BakedModel> list = new ArrayList<>();

		if (renderFrame)
		{
			// Example: base type "X", gang "left" and the foot half give the part
			// "base/X_left_foot".
			if (!base.equalsIgnoreCase("none")) add(list, "base/" + base + "_" + typeGang + half, material, facing, material);

			// A bunkable, bunked style uses "bunk_" plus the bunk position, otherwise the gang
			// type. Combo styles replace this with both positions: bunked "top" and gang "left"
			// give "bunk_top_left", and unbunked "left" gives "bed_left".
			String typeLegs = style.isBunkable() && isBunked ? "bunk_" + typeBunk : typeGang;
			if (style.hasComboModels()) typeLegs = isBunked ? "bunk_" + typeBunk + "_" + typeGang : "bed_" + typeGang;
			add(list, style + "/" + typeLegs + half, material, facing, material);

			// Bunk rails
			if (isHead && isBunked && (typeBunk.equalsIgnoreCase("middle") || typeBunk.equalsIgnoreCase("top")))
			{
				if (typeGang.contains("left") || typeGang.contains("single")) add(list, style + "/bunk_rail_left", material, facing, material);
				if (typeGang.contains("right") || typeGang.contains("single")) add(list, style + "/bunk_rail_right", material, facing, material);
			}
		}

		String common = style.useCenteredCommon() ? "common_ctr" : "common";

		// Mattress, pillow and blanket are emitted only in the solid pass, whatever layer the
		// frame uses.
		if (layer == RenderType.solid())
		{
			if (style.hasCustomMattress())
				add(list, style + "/mattress_" + typeGang + half, hasSheet ? Parts.getSheetTexture() : "default", facing, material);
			else
				add(list, "common/mattress_" + typeGang + half, hasSheet ? Parts.getSheetTexture() : "default", facing, material);

			if (style.hasCustomPillow())
			{
				add(list, style + "/pillow_" + typeGang + half, hasPillowCase ? Parts.getSheetTexture() : "default", facing, material);
			}
			else if (isHead)
			{
				// Common pillows have no single variant, so a single bed uses the middle pillow.
				// Common pillows appear only on the head half, while custom pillows are added to
				// both halves.
				String typePillow = typeGang.equalsIgnoreCase("single") ? "middle" : typeGang;
				add(list, "common/pillow_" + typePillow, hasPillowCase ? Parts.getPillowTexture() : "default", facing, material);
			}

			// Banner blankets add no blanket part here.
			if (blanket != EnumBlanket.NONE && blanket != EnumBlanket.BANNER)
			{
				// Middle gang pieces always use the plain blanket. Other pieces use the "alt_"
				// blanket when bunked or when the style wants a short blanket: bunked "left" on
				// the foot half gives "common/blanket_alt_left_foot".
				String typeBlanket = (typeGang.equalsIgnoreCase("middle") ? "" : (isBunked || style.useShortBlanket()) ? "alt_" : "") + typeGang;
				add(list, common + "/blanket_" + typeBlanket + half, Parts.getBlanketTexture(blanket), facing, material);
			}
		}

		// Art is drawn in the translucent pass on the foot half only, and only when a blanket is
		// present and the art is neither NONE nor CUSTOM.
		if (layer == RenderType.translucent() && blanket != EnumBlanket.NONE)
			if (!isHead)
				if (art != EnumSpreadArt.NONE && art != EnumSpreadArt.CUSTOM)
					add(list, common + "/art", Parts.getArtTexture(art), facing, material);

		return list;
	}

	/**
	 * Fetches a cached bed part and skips it when the cache returns null, so a missing variant
	 * leaves that part out instead of adding null to the list.
	 */
	private static void add(List<BakedModel> list, String part, String key, Direction facing, String particle)
	{
		BakedModel model = CacheBuilder.getBed(part, key, facing, particle);
		if (model != null) list.add(model);
	}

	@Override
	public List<BakedModel> getItemParts(ItemStack stack, RandomSource random, boolean cull)
	{
		return super.getItemParts(stack, random, cull);
	}

	/**
	 * A new overrides object is built on each call. Its resolve ignores level, entity and seed and
	 * lets ItemHandler choose the model from the stack alone.
	 */
	@Override
	public ItemOverrides getOverrides()
	{
		return new ItemOverrides(CacheBuilder.INSTANCE.getModelBaker(), null, Collections.emptyList())
		{
			@Override
			public BakedModel resolve(BakedModel model, ItemStack stack, ClientLevel world, LivingEntity entity, int seed)
			{
				return ItemHandler.INSTANCE.getModel(stack, model);
			}
		};
	}

	/**
	 * Builds and caches item models for multi-bed items; any other stack keeps the original model.
	 */
	private static class ItemHandler
	{
		static ItemHandler INSTANCE = new ItemHandler();

		BakedModel getModel(ItemStack stack, BakedModel original)
		{
			if (!stack.isEmpty() && stack.getItem() instanceof ItemBlockMultiBed bed)
			{
				// Transforms are built lazily on the first bed stack and then shared through
				// static fields by every later model.
				if (transforms == null) this.buildTransforms();

				EnumBedStyle style = EnumBedStyle.byBlock(bed.getBlock());
				ItemStack materialItem = ItemBlockMultiBed.getTextureStack(stack);
				String material = CacheBuilder.INSTANCE.getTexture(materialItem);

				// The key grows with the bedding. "style::material" gains "::sp" for sheet and
				// pillow ("::s" for sheet only, "::" when bedding has neither), then
				// "::blanket:art" names. Stacks with equal keys share one model.
				String modelKey = style + "::" + material;
				boolean hasSheet = false;
				boolean hasPillow = false;
				Pair<EnumBlanket,EnumSpreadArt> blanket = ItemBlanket.NO_DATA;

				if (bed.hasBedding(stack))
				{
					hasSheet = !bed.getSheet(stack).isEmpty();
					hasPillow = !bed.getPillow(stack).isEmpty();
					modelKey += "::" + (hasSheet ? "s" : "") + (hasPillow ? "p" : "");

					if (!bed.getBlanket(stack).isEmpty())
					{
						blanket = ItemBlanket.getBlanketData(bed.getBlanket(stack));
						modelKey += "::" + blanket.getLeft().getSerializedName() + ":" + blanket.getRight().getSerializedName();
					}
				}

				// Parts are assembled only on a cache miss, all facing south because the item
				// model has no facing. The result serves every later lookup with this key.
				if (!CacheBuilder.INSTANCE.ITEM_CACHE.containsKey(modelKey))
				{
					String centered = style.useCenteredCommon() ? "_ctr" : "";
					List<BakedModel> list = new ArrayList<>();

					if (blanket.getLeft() != EnumBlanket.NONE)
					{
						add(list, "item/parts/blanket" + centered + (style.useShortBlanket() ? "_alt" : ""), Parts.getBlanketTexture(blanket.getLeft()), Direction.SOUTH, material);
						if (blanket.getRight() != EnumSpreadArt.NONE) add(list, "item/parts/blanket_art" + centered, Parts.getArtTexture(blanket.getRight()), Direction.SOUTH, material);
					}

					if (style.hasCustomPillow())
						add(list, "item/parts/pillow_" + style, hasPillow ? Parts.getSheetTexture() : "default", Direction.SOUTH, material);
					else
						add(list, "item/parts/pillow", hasPillow ? Parts.getPillowTexture() : "default", Direction.SOUTH, material);

					if (style.hasCustomMattress())
						add(list, "item/parts/mattress_" + style, hasSheet ? Parts.getSheetTexture() : "default", Direction.SOUTH, material);
					else
						add(list, "item/parts/mattress", hasSheet ? Parts.getSheetTexture() : "default", Direction.SOUTH, material);

					if (!style.getBaseType().equalsIgnoreCase("none")) add(list, "item/parts/base_" + style.getBaseType(), material, Direction.SOUTH, material);
					add(list, "item/parts/bed_" + style, material, Direction.SOUTH, material);

					// Styles with a topper use the tall transforms, which differ only in the GUI
					// view: smaller scale, a shallower turn and a lowered position.
					CacheBuilder.INSTANCE.ITEM_CACHE.put(modelKey, new AssembledBakedModel(list, new ItemTransforms[]{style.hasTopper() ? transforms_tall : transforms}).setItemLayers(new RenderType[]{Sheets.translucentCullBlockSheet()}));
				}

				return CacheBuilder.INSTANCE.ITEM_CACHE.get(modelKey);
			}

			return original;
		}

		/**
		 * Both stay null until buildTransforms runs, which sets them together.
		 */
		private static ItemTransforms transforms, transforms_tall;

		private void buildTransforms()
		{
			// Arguments are rotation in degrees, translation in pixels, then scale.
			ItemTransform thirdperson = create(30F, 160F, 0F, 0F, 3F, 0F, 0.230F, 0.230F, 0.230F);
			ItemTransform firstperson = create(30F, 160F, 0F, 0F, 1F, 0F, 0.375F, 0.375F, 0.375F);
			ItemTransform gui = create(30F, 160F, 0F, 0F, 0F, 0F, 0.500F, 0.500F, 0.500F);
			ItemTransform ground = create(0F, 0F, 0F, 0F, 3F, 0F, 0.200F, 0.200F, 0.200F);
			ItemTransform head = ItemTransform.NO_TRANSFORM;
			ItemTransform fixed = create(270F, 0F, 0F, 0F, 0F, -2F, 0.500F, 0.500F, 0.500F);

			transforms = new ItemTransforms(thirdperson, thirdperson, firstperson, firstperson, head, gui, ground, fixed);

			gui = create(30F, 140F, 0F, 0F, -2.25F, 0F, 0.350F, 0.350F, 0.350F);
			transforms_tall = new ItemTransforms(thirdperson, thirdperson, firstperson, firstperson, head, gui, ground, fixed);
		}

		private ItemTransform create(float rX, float rY, float rZ, float tX, float tY, float tZ, float sX, float sY, float sZ)
		{
			Vector3f rotation = new Vector3f(rX, rY, rZ);
			Vector3f translation = new Vector3f(tX, tY, tZ);
			// Translation in sixteenths of a block is converted to blocks (3 becomes 0.1875) and
			// clamped to ±5. Scale is clamped to ±4.
			translation.mul(0.0625F);
			translation.set(Mth.clamp(translation.x, -5.0F, 5.0F), Mth.clamp(translation.y, -5.0F, 5.0F), Mth.clamp(translation.z, -5.0F, 5.0F));
			Vector3f scale = new Vector3f(sX, sY, sZ);
			scale.set(Mth.clamp(scale.x, -4.0F, 4.0F), Mth.clamp(scale.y, -4.0F, 4.0F), Mth.clamp(scale.z, -4.0F, 4.0F));
			return new ItemTransform(rotation, translation, scale);
		}
	}
}
