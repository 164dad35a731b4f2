/*
 * Builds the baked models for the bunk ladder block and its item. For a block, handleBlockState
 * reads the ladder variant from NBT render data and the material from the TEXTURE item. It returns
 * one cached ladder part, and only for the render layer that suits the material's block. For an
 * item, the anonymous ItemOverrides sends every stack to ItemHandler. ItemHandler builds one model
 * per material string with shared display transforms and keeps it in
 * CacheBuilder.INSTANCE.ITEM_CACHE, so later stacks of the same material reuse it.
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

import org.joml.Vector3f;

import dallelin.core.client.ClientHelpers;
import dallelin.core.client.model.AssembledBakedModel;
import dallelin.core.client.model.data.RenderData;
import dallelin.core.common.UseContext;
import dallelin.multibeds.common.block.BlockBunkLadder;
import dallelin.multibeds.common.component.Texture;
import dallelin.multibeds.common.item.ItemBlockLadder;

final class ModelLadder extends BaseModel
{
	static final BakedModel INSTANCE = new ModelLadder();

	ModelLadder()
	{}

	@Override
	public List<BakedModel> handleBlockState(BlockState state, Direction side, RandomSource rand, RenderData data, RenderType layer)
	{
		// Any other block gets no quads from this model.
		if (!(state.getBlock() instanceof BlockBunkLadder)) return Collections.emptyList();
		// This variant is used when there is no NBT data, the tag is null, or it has no
		// "ladder_type" key.
		String ladderType = "single";

		if (data.has(ModelProperties.NBT))
		{
			CompoundTag nbtTag = data.get(ModelProperties.NBT);

			if (nbtTag != null && nbtTag.contains("ladder_type"))
				ladderType = nbtTag.getString("ladder_type");
		}

		ItemStack materialItem = ModelProperties.TEXTURE.getOrElse(data, ItemStack.EMPTY);
		// An empty or absent texture falls back to the default stack, so a material string is
		// always looked up from a real item.
		if (materialItem.isEmpty()) materialItem = Texture.DEFAULT_STACK;
		String material = CacheBuilder.INSTANCE.getTexture(materialItem);
		Direction facing = state.getValue(BlockBunkLadder.FACING);
		// The block that the material item would place decides the render layer below.
		BlockState materialState = UseContext.getBlockPlacementStateFor(materialItem, Minecraft.getInstance().level);
		// Exactly one layer is picked: translucent first, then cutout, otherwise solid. For a
		// material that is neither translucent nor cutout, the part is added only when the solid
		// layer is queried, and every other layer gets an empty list.
		boolean doRender = layer == (ClientHelpers.isTranslucent(materialState) ? RenderType.translucent() : (ClientHelpers.isCutout(materialState) ? RenderType.cutout() : RenderType.solid()));
		
		List<BakedModel> list = new ArrayList<>();
		// The part path is "ladder/" plus the variant, for example "ladder/top", matching the
		// names in Parts.LADDER_MODELS. The material serves both as the texture key and as the
		// particle texture.
		if (doRender) add(list, "ladder/"+ladderType, material, facing, material);
		return list;
	}

	/**
	 * Shared by block and item rendering; a null result from the cache lookup is skipped, so the
	 * list only ever holds real models.
	 */
	private static void add(List<BakedModel> list, String part, String key, Direction facing, String particle)
	{
		BakedModel model = CacheBuilder.getLadder(part, key, facing, particle);
		if (model != null) list.add(model);
	}

	@Override
	public ItemOverrides getOverrides()
	{
		// No override entries are passed, because resolve is replaced to pick the model from the
		// stack itself.
		return new ItemOverrides(CacheBuilder.INSTANCE.getModelBaker(), null, Collections.emptyList())
		{
			public BakedModel resolve(BakedModel model, ItemStack stack, ClientLevel world, LivingEntity entity, int seed)
			{
				return ItemHandler.INSTANCE.getModel(stack, model);
			}
		};
	}

	private static class ItemHandler
	{
		static ItemHandler INSTANCE = new ItemHandler();
		/**
		 * Shared by all ladder item models and built lazily on the first ladder stack seen.
		 */
		private static ItemTransforms transforms;

		BakedModel getModel(ItemStack stack, BakedModel original)
		{
			// Empty stacks and items other than ItemBlockLadder fall through and keep the model
			// they came with.
			if (!stack.isEmpty() && stack.getItem() instanceof ItemBlockLadder)
			{
				if (transforms == null) buildTransforms();
				ItemStack materialItem = ItemBlockLadder.getTextureStack(stack);
				String material = CacheBuilder.INSTANCE.getTexture(materialItem);
				// One cache entry per material string, for example "ladder::" followed by the
				// material's texture name.
				String modelKey = "ladder::" + material;

				// The model is assembled only on the first request for this key, from the
				// "ladder/inventory" part facing south, and is drawn with the translucent cull
				// block sheet.
				if (!CacheBuilder.INSTANCE.ITEM_CACHE.containsKey(modelKey))
				{
					List<BakedModel> list = new ArrayList<BakedModel>();
					add(list, "ladder/inventory", material, Direction.SOUTH, material);
					CacheBuilder.INSTANCE.ITEM_CACHE.put(modelKey, new AssembledBakedModel(list, new ItemTransforms[] { transforms }).setItemLayers(new RenderType[] { Sheets.translucentCullBlockSheet() }));
				}

				return CacheBuilder.INSTANCE.ITEM_CACHE.get(modelKey);
			}

			return original;
		}

		private void buildTransforms()
		{
			ItemTransform thirdperson = create(75F,  135F, 0F,  0F, 2.5F,  0F, 0.375F, 0.375F, 0.375F);
			ItemTransform firstperson = create( 0F,  135F, 0F,  0F,   0F,  0F,   0.4F,   0.4F,   0.4F);
			ItemTransform gui         = create(30F,  225F, 0F,  0F,   0F,  0F, 0.625F, 0.625F, 0.625F);
			ItemTransform ground      = create( 0F,    0F, 0F,  0F,   3F,  0F,  0.25F,  0.25F,  0.25F);
			ItemTransform head        = ItemTransform.NO_TRANSFORM;
			ItemTransform fixed       = create( 0F,    0F, 0F,  0F,   0F,  0F,     1F,     1F,     1F);
			// The ItemTransforms arguments run third-person left and right, first-person left and
			// right, head, gui, ground, fixed, so both hands share one transform in each view, and
			// the head keeps NO_TRANSFORM.
			transforms = new ItemTransforms(thirdperson, thirdperson, firstperson, firstperson, head, gui, ground, fixed);
		}

		/**
		 * Rotation is passed through unchanged. Translation is given in sixteenths of a block: a
		 * tY of 2.5 becomes 2.5 × 0.0625 = 0.15625. It is then clamped to ±5, and scale is clamped
		 * to ±4.
		 */
		private ItemTransform create(float rX, float rY, float rZ, float tX, float tY, float tZ, float sX, float sY, float sZ)
		{
			Vector3f rotation = new Vector3f(rX, rY, rZ);

			Vector3f translation = new Vector3f(tX, tY, tZ);
			translation.mul(0.0625F);
			translation.set(Mth.clamp(translation.x, -5F, 5F), Mth.clamp(translation.y, -5F, 5F), Mth.clamp(translation.z, -5F, 5F));

			Vector3f scale = new Vector3f(sX, sY, sZ);
			scale.set(Mth.clamp(scale.x, -4F, 4F), Mth.clamp(scale.y, -4F, 4F), Mth.clamp(scale.z, -4F, 4F));

			return new ItemTransform(rotation, translation, scale);
		}
	}
}
