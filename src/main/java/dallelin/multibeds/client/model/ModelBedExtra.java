/*
 * Renders the topper part of extra bed blocks, taking the bed style from a block state property
 * rather than from the block type. It reads bunk and gang type from NBT in the same "bunk#gang"
 * form as the main bed model. It adds at most one topper part, on the layer matching the
 * material's render type, and only for single beds and top bunks. Item stacks get no overrides.
 */
package dallelin.multibeds.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

import dallelin.core.client.ClientHelpers;
import dallelin.core.client.model.data.RenderData;
import dallelin.core.common.UseContext;
import dallelin.multibeds.common.block.BlockBedExtra;
import dallelin.multibeds.common.block.BlockMultiBed;
import dallelin.multibeds.common.component.Texture;
import dallelin.multibeds.common.misc.EnumBedStyle;

final class ModelBedExtra extends BaseModel
{
	static final BakedModel INSTANCE = new ModelBedExtra();

	@Override
	@SuppressWarnings("deprecation")
	public List<BakedModel> handleBlockState(BlockState state, Direction direction, RandomSource randomSource, RenderData data, RenderType layer)
	{
		// Blocks other than BlockBedExtra get no parts from this model.
		if (!(state.getBlock() instanceof BlockBedExtra)) return Collections.emptyList();

		// Without NBT or "bed_type" the block counts as an unbunked single bed, so the topper is
		// still drawn.
		String typeBunk = "single";
		String typeGang = "single";

		if (data.has(ModelProperties.NBT))
		{
			CompoundTag nbtTag = data.get(ModelProperties.NBT);

			if (nbtTag != null)
			{
				if (nbtTag.contains("bed_type"))
				{
					// Same format as the main bed, e.g. "top#right" gives typeBunk "top" and
					// typeGang "right".
					String[] types = nbtTag.getString("bed_type").split("#");
					typeBunk = types[0];
					typeGang = types[1];
				}
			}
		}

		ItemStack materialItem = ModelProperties.TEXTURE.getOrElse(data, ItemStack.EMPTY);
		if (materialItem.isEmpty()) materialItem = Texture.DEFAULT_STACK;
		boolean isHead = state.getValue(BlockMultiBed.PART) == BedPart.HEAD;
		String material = CacheBuilder.INSTANCE.getTexture(materialItem);
		String half = !isHead ? "_foot" : "_head";
		Direction facing = state.getValue(BlockMultiBed.FACING);
		// The style comes from the BEDSTYLE property, so one extra block serves every bed style.
		final EnumBedStyle style = state.getValue(BlockBedExtra.BEDSTYLE);
		final String base = style.getBaseType();
		final BlockState materialState = UseContext.getBlockPlacementStateFor(materialItem, Minecraft.getInstance().level);
		// As with the bed frame, the topper is emitted only on the single layer matching the
		// material block's own render type.
		boolean renderFrame = layer == (ClientHelpers.isTranslucent(materialState) ? RenderType.translucent() : ClientHelpers.isCutout(materialState) ? RenderType.cutout() : RenderType.solid());

		List<BakedModel> list = new ArrayList<>();

		if (renderFrame)
			if (typeBunk.equalsIgnoreCase("single") || typeBunk.equalsIgnoreCase("top"))
				add(list, style + "/topper_" + typeGang + half, material, facing, material);

		return list;
	}

	/**
	 * A topper variant the cache cannot supply comes back null and is skipped rather than added.
	 */
	private static void add(List<BakedModel> list, String part, String key, Direction facing, String particle)
	{
		BakedModel model = CacheBuilder.getBed(part, key, facing, particle);
		if (model != null) list.add(model);
	}

	@Override
	public ItemOverrides getOverrides()
	{
		// No item overrides; stacks render with the model they already have.
		return ItemOverrides.EMPTY;
	}
}
