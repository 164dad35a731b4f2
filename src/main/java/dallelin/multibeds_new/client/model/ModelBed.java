/*
 * Builds the bed's block and item models out of cached part models. The unbaked model declares
 * every bed part and texture as a dependency, and baking it only hands the sprite getter and
 * format to CacheBuilder before returning a Baked shell. At render time Baked asks BlockHandler
 * for the parts that match the block state's NBT and the current render layer, or asks ItemHandler
 * for an assembled item model. Both fetch parts through add, which skips any part the cache cannot
 * supply.
 */
package dallelin.multibeds_new.client.model;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBed;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemTransformVec3f;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.util.vector.Vector3f;

import dallelin.core.client.model.AssembledBakedModel;
import dallelin.multibeds_new.common.block.BlockMultiBedBase;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.misc.EnumBedStyle;
import dallelin.multibeds_new.common.misc.EnumBlanket;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;

@SideOnly(Side.CLIENT)
class ModelBed
{
	public static class Unbaked implements IModel
	{
		@Override
		public Collection<ResourceLocation> getDependencies()
		{
			List<ResourceLocation> locations = new ArrayList<>();
			for (ModelData modeldata : Parts.BED_MODELS) locations.add(modeldata.getLocation());
			return ImmutableList.copyOf(locations);
		}

		@Override
		public Collection<ResourceLocation> getTextures()
		{
			return ImmutableList.copyOf(Parts.BED_TEXTURES);
		}

		@Override
		public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter)
		{
			// This has to run before any part lookup, because CacheBuilder bakes with these
			// values.
			CacheBuilder.setup(bakedTextureGetter, format);
			return new Baked();
		}
	}

	public static class Baked extends CompositeBakedModel
	{
		@Override
		public TextureAtlasSprite func_177554_e()
		{
			return CacheBuilder.getTextureSprite(new ItemStack(Blocks.field_150325_L, 1, 0)); // particle texture taken from white wool
		}

		@Override
		protected List<IBakedModel> handleBlockState(IBlockState state, EnumFacing side)
		{
			// The side is not used to choose parts; the same list comes back for every side, and
			// CompositeBakedModel passes the side on to each part.
			return BlockHandler.INSTANCE.getList(state, MinecraftForgeClient.getRenderLayer());
		}

		@Override
		protected IBakedModel handleItemState(IBakedModel model, ItemStack stack, World world, EntityLivingBase entity)
		{
			return ItemHandler.INSTANCE.getModel(stack, model);
		}
	}

	private static class BlockHandler
	{
		static BlockHandler INSTANCE = new BlockHandler();

		List<IBakedModel> getList(IBlockState state, BlockRenderLayer layer)
		{
			// These defaults hold when the state is not extended or the NBT lacks a key: single
			// legs and body, an empty material stack, no sheet, no pillowcase, no blanket and no
			// art.
			String type_legs = "single";
			String type_body = "single";
			ItemStack material_item = ItemStack.field_190927_a;
			boolean has_sheet = false;
			boolean has_case = false;
			EnumBlanket blanket = EnumBlanket.NONE;
			EnumSpreadArt art = EnumSpreadArt.NONE;

			if (state instanceof IExtendedBlockState)
			{
				NBTTagCompound nbtTag = ((IExtendedBlockState) state).getValue(BlockMultiBedBase.MODEL_DATA);
				if (nbtTag != null)
				{
					if (nbtTag.func_74764_b("bed_type"))
					{
						// The value has the form legs#body; for example "bunk_top#single_left"
						// gives legs bunk_top and body single_left.
						String[] types = nbtTag.func_74779_i("bed_type").split("#");
						type_legs = types[0];
						type_body = types[1];
					}

					if (nbtTag.func_74764_b("bed_material")) material_item = new ItemStack(nbtTag.func_74775_l("bed_material"));
					if (nbtTag.func_74764_b("has_sheet")) has_sheet = nbtTag.func_74767_n("has_sheet");
					if (nbtTag.func_74764_b("has_pillowcase")) has_case = nbtTag.func_74767_n("has_pillowcase");
					if (nbtTag.func_74764_b("blanket_type")) blanket = EnumBlanket.byName(nbtTag.func_74779_i("blanket_type"));
					if (nbtTag.func_74764_b("art_type")) art = EnumSpreadArt.byName(nbtTag.func_74779_i("art_type"));
				}
			}

			// A bunk body uses the bunk blanket but renders its mattress and base as single. The
			// pillow is left or right when the body name says so, otherwise middle.
			String type_blanket = type_body.contains("bunk") ? "bunk" : type_body;
			type_body = type_body.contains("bunk") ? "single" : type_body;
			String type_pillow = type_body.contains("left") ? "left" : type_body.contains("right") ? "right" : "middle";
			String material = CacheBuilder.getTexture(material_item);
			String part = state.func_177229_b(BlockMultiBedBase.field_176472_a) == BlockBed.EnumPartType.FOOT ? "foot" : "head";
			EnumFacing facing = state.func_177229_b(BlockMultiBedBase.field_185512_D);
			EnumBedStyle style = EnumBedStyle.byBlock(state.func_177230_c());
			String base = style.getBaseType();
			// Rails go only on raised bunk levels: a left body gets the left rail, a right body
			// the right rail, and any single body gets both.
			boolean isUp = type_legs.equalsIgnoreCase("bunk_middle") || type_legs.equalsIgnoreCase("bunk_top");
			boolean railLeft = isUp && (type_body.contains("left") || type_body.contains("single"));
			boolean railRight = isUp && (type_body.contains("right") || type_body.contains("single"));
			// With bunk legs, a bed that has exactly one rail swaps its blanket to bunk_left or
			// bunk_right. For example, bunk_top legs with a body naming left but not single have
			// only the left rail, so they get bunk_left.
			type_blanket = type_legs.contains("bunk") ? (railLeft && !railRight) ? "bunk_left" : (!railLeft && railRight) ? "bunk_right" : type_blanket : type_blanket;

			List<IBakedModel> list = new ArrayList<>();
			// The frame draws in SOLID by default. A block material moves it to TRANSLUCENT if its
			// block can render there; otherwise CUTOUT or CUTOUT_MIPPED support moves it to
			// CUTOUT.
			boolean renderFrame = layer == BlockRenderLayer.SOLID;
			if (material_item.func_77973_b() instanceof ItemBlock)
			{
				// The material block's state is taken from the stack's metadata.
				IBlockState materialState = ((ItemBlock) material_item.func_77973_b()).func_179223_d().func_176203_a(material_item.func_77960_j());
				Block materialBlock = materialState.func_177230_c();
				renderFrame = materialBlock.canRenderInLayer(materialState, BlockRenderLayer.TRANSLUCENT) ? layer == BlockRenderLayer.TRANSLUCENT : materialBlock.canRenderInLayer(materialState, BlockRenderLayer.CUTOUT) || materialBlock.canRenderInLayer(materialState, BlockRenderLayer.CUTOUT_MIPPED) ? layer == BlockRenderLayer.CUTOUT : renderFrame;
			}

			if (renderFrame)
			{
				// Frame parts use the material as both texture and particle; for example, a head
				// half with body single builds base/<base>_single_head.
				if (!base.equalsIgnoreCase("none")) add(list, "base/" + base + "_" + type_body + "_" + part, material, facing, material);
				add(list, style + "/" + type_legs + "_" + part, material, facing, material);
				if (part.equalsIgnoreCase("head"))
				{
					if (railLeft) add(list, style + "/bunk_rail_left", material, facing, material);
					if (railRight) add(list, style + "/bunk_rail_right", material, facing, material);
				}
			}

			if (layer == BlockRenderLayer.SOLID)
			{
				// Mattress, pillow and blanket draw only in SOLID. Without a sheet or pillowcase
				// they fall back to the part's "default" key.
				if (has_sheet) add(list, "common/mattress_" + type_body + "_" + part, Parts.getSheetTexture(), facing, material);
				else add(list, "common/mattress_" + type_body + "_" + part, "default", facing, material);

				if (part.equalsIgnoreCase("head"))
				{
					if (has_case) add(list, "common/pillow_" + type_pillow, Parts.getPillowTexture(), facing, material);
					else add(list, "common/pillow_" + type_pillow, "default", facing, material);
				}

				// NONE and BANNER blankets add no blanket model.
				if (blanket != EnumBlanket.NONE && blanket != EnumBlanket.BANNER) add(list, "common/blanket_" + type_blanket + "_" + part, Parts.getBlanketTexture(blanket), facing, material);
			}

			// Art is drawn only on the foot half in the TRANSLUCENT layer, only when there is a
			// blanket, and never for NONE or CUSTOM art.
			if (layer == BlockRenderLayer.TRANSLUCENT && blanket != EnumBlanket.NONE && part.equalsIgnoreCase("foot") && art != EnumSpreadArt.NONE && art != EnumSpreadArt.CUSTOM) add(list, "common/art", Parts.getArtTexture(art), facing, material);

			return list;
		}
	}

	private static void add(List<IBakedModel> list, String part, String key, EnumFacing facing, String particle)
	{
		IBakedModel model = CacheBuilder.getBed(part, key, facing, particle);
		// A part the cache cannot supply is left out, so the other pieces still render.
		if (model != null) list.add(model);
	}

	private static class ItemHandler
	{
		static ItemHandler INSTANCE = new ItemHandler();
		/**
		 * Built once on first use and shared by every item model this handler returns.
		 */
		private static ItemCameraTransforms transforms;

		IBakedModel getModel(ItemStack stack, IBakedModel original)
		{
			if (transforms == null) buildTransforms();

			// Stacks that are empty or are not multibed items keep the original model.
			if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemBlockMultiBed)
			{
				ItemBlockMultiBed bed = (ItemBlockMultiBed) stack.func_77973_b();
				EnumBedStyle style = EnumBedStyle.byBlock(bed.func_179223_d());
				String material = CacheBuilder.getTexture(ItemBlockMultiBed.getTextureStack(stack));

				List<IBakedModel> list = new ArrayList<>();
				// Every item part uses the SOUTH bake. Pillow and mattress use default textures,
				// while the base and frame take the stack's material.
				add(list, "item/parts/pillow", "default", EnumFacing.SOUTH, material);
				add(list, "item/parts/mattress", "default", EnumFacing.SOUTH, material);

				add(list, "item/parts/base_" + style.getBaseType(), material, EnumFacing.SOUTH, material);
				add(list, "item/parts/bed_" + style.getName(), material, EnumFacing.SOUTH, material);

				return new AssembledBakedModel(list, transforms);
			}

			return original;
		}

		void buildTransforms()
		{
			// Arguments are rotation in degrees, translation in sixteenths of a block, and scale.
			ItemTransformVec3f thirdperson = create(30F, 160F, 0F, 0F, 3F, 0F, 0.23F, 0.23F, 0.23F);
			ItemTransformVec3f firstperson = create(30F, 160F, 0F, 0F, 1F, 0F, 0.375F, 0.375F, 0.375F);
			ItemTransformVec3f gui = create(30F, 160F, 0F, 0F, 0F, 0F, 0.5F, 0.5F, 0.5F);
			ItemTransformVec3f ground = create(0F, 0F, 0F, 0F, 3F, 0F, 0.2F, 0.2F, 0.2F);
			ItemTransformVec3f head = ItemTransformVec3f.field_178366_a;
			ItemTransformVec3f fixed = create(270F, 0F, 0F, 0F, 0F, -2F, 0.5F, 0.5F, 0.5F);

			// In constructor order, the third-person and first-person transforms each serve both
			// hands, followed by head, gui, ground and fixed.
			transforms = new ItemCameraTransforms(thirdperson, thirdperson, firstperson, firstperson, head, gui, ground, fixed);
		}

		private ItemTransformVec3f create(float rX, float rY, float rZ, float tX, float tY, float tZ, float sX, float sY, float sZ)
		{
			Vector3f rotation = new Vector3f(rX, rY, rZ);
			Vector3f translation = new Vector3f(tX, tY, tZ);
			// Translation is scaled by 1/16 and then clamped to [-5, 5], so tY 3 becomes 0.1875.
			// Scale is clamped to [-4, 4].
			translation.scale(0.0625F);
			translation.x = MathHelper.func_76131_a(translation.x, -5.0F, 5.0F);
			translation.y = MathHelper.func_76131_a(translation.y, -5.0F, 5.0F);
			translation.z = MathHelper.func_76131_a(translation.z, -5.0F, 5.0F);
			Vector3f scale = new Vector3f(sX, sY, sZ);
			scale.x = MathHelper.func_76131_a(scale.x, -4.0F, 4.0F);
			scale.y = MathHelper.func_76131_a(scale.y, -4.0F, 4.0F);
			scale.z = MathHelper.func_76131_a(scale.z, -4.0F, 4.0F);
			return new ItemTransformVec3f(rotation, translation, scale);
		}
	}
}
