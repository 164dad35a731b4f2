/*
 * Builds the client-side model for ladder blocks and ladder items out of a fixed set of ladder
 * part models. Baking hands the texture getter and vertex format to CacheBuilder and returns a
 * Baked model. For a block state, Baked asks BlockHandler, which reads the ladder type and
 * material from the state's model data and chooses a render layer. For an item stack, it asks
 * ItemHandler, which wraps one part in an AssembledBakedModel with camera transforms built on
 * first use. Both handlers fetch parts through the shared add helper and CacheBuilder, so bake
 * must run before either handler is used.
 */
package dallelin.multibeds_new.client.model;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.block.Block;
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
import dallelin.multibeds_new.common.block.BlockLadderBase;
import dallelin.multibeds_new.common.item.ItemBlockLadder;

@SideOnly(Side.CLIENT)
class ModelLadder
{
	/**
	 * Unbaked form whose only dependencies are the ladder part models; its bake step prepares
	 * CacheBuilder for the handlers.
	 */
	public static class Unbaked implements IModel
	{
		/**
		 * Collects the location of each of the five entries in Parts.LADDER_MODELS and returns an
		 * immutable copy, so callers cannot add to it.
		 */
		@Override
		public Collection<ResourceLocation> getDependencies()
		{
			List<ResourceLocation> locations = new ArrayList<ResourceLocation>();
			for (ModelData modeldata : Parts.LADDER_MODELS) { locations.add(modeldata.getLocation()); }
			return ImmutableList.copyOf(locations);
		}
		
		/**
		 * Declares no textures of its own.
		 */
		@Override
		public Collection<ResourceLocation> getTextures() { return Collections.emptyList(); }
		
		@Override
		public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter)
		{
			// Setup comes first so the returned Baked model and its handlers find the getter and
			// format in CacheBuilder.
			CacheBuilder.setup(bakedTextureGetter, format);
			return new Baked();
		}
	}
	
	public static class Baked extends CompositeBakedModel
	{
		/**
		 * The particle sprite comes from CacheBuilder's texture for a fixed block stack, whatever
		 * the ladder's own material is.
		 */
		@Override
		public TextureAtlasSprite func_177554_e() { return CacheBuilder.getTextureSprite(new ItemStack(Blocks.field_150359_w)); }
		
		/**
		 * The side is ignored, so every side gets the same list, keyed only by the state and the
		 * current render layer.
		 */
		@Override
		protected List<IBakedModel> handleBlockState(IBlockState state, EnumFacing side)
		{
			return BlockHandler.INSTANCE.getList(state, MinecraftForgeClient.getRenderLayer());
		}
		
		/**
		 * Delegates to ItemHandler, which returns the given model unchanged for stacks that are
		 * not ladders.
		 */
		@Override
		protected IBakedModel handleItemState(IBakedModel model, ItemStack stack, World world, EntityLivingBase entity)
		{
			return ItemHandler.INSTANCE.getModel(stack, model);
		}
	}
	
	/**
	 * Single stateless instance that turns one block state and render layer into the list of
	 * ladder parts to draw in that layer.
	 */
	private static class BlockHandler
	{
		static BlockHandler INSTANCE = new BlockHandler();
		
		List<IBakedModel> getList(IBlockState state, BlockRenderLayer layer)
		{
			// Defaults used when the state carries no model data: a "single" ladder and the
			// default material stack.
			String ladderType = "single";
			ItemStack materialItem = ItemStack.field_190927_a;
			
			// Only extended states carry the tag, and each key replaces its default only when
			// present, so a tag holding just ladder_type keeps the default material. The
			// ladder_type value is appended to "ladder/", so it must name a part in
			// Parts.LADDER_MODELS: bottom, middle, single or top.
			if (state instanceof IExtendedBlockState)
			{
				NBTTagCompound nbtTag = ((IExtendedBlockState)state).getValue(BlockLadderBase.MODEL_DATA);
				if (nbtTag != null)
				{
					if (nbtTag.func_74764_b("ladder_type")) { ladderType = nbtTag.func_74779_i("ladder_type"); }
					if (nbtTag.func_74764_b("ladder_material")) { materialItem = new ItemStack(nbtTag.func_74775_l("ladder_material")); }
				}
			}
			
			String material = CacheBuilder.getTexture(materialItem);
			EnumFacing facing = state.func_177229_b(BlockLadderBase.field_176382_a);
			// With no block material, the ladder is drawn only in the SOLID layer.
			boolean doRender = (layer == BlockRenderLayer.SOLID);
			
			if (materialItem.func_77973_b() instanceof ItemBlock)
			{
				IBlockState materialState = ((ItemBlock)materialItem.func_77973_b()).func_179223_d().func_176203_a(materialItem.func_77960_j());
				Block materialBlock = materialState.func_177230_c();
				// A block material puts the ladder in exactly one layer: TRANSLUCENT if the block
				// can render there, otherwise SOLID if it can render in neither cutout layer,
				// otherwise CUTOUT. For example, a material allowed only in CUTOUT_MIPPED yields
				// true in the CUTOUT pass and false in the SOLID pass, so the ladder is never
				// drawn twice.
				doRender = materialBlock.canRenderInLayer(materialState, BlockRenderLayer.TRANSLUCENT) ? layer == BlockRenderLayer.TRANSLUCENT :
							!materialBlock.canRenderInLayer(materialState, BlockRenderLayer.CUTOUT) && !materialBlock.canRenderInLayer(materialState, BlockRenderLayer.CUTOUT_MIPPED) ? doRender :
							layer == BlockRenderLayer.CUTOUT;
			}
			
			List<IBakedModel> list = new ArrayList<IBakedModel>();
			// The material string serves as both the cache key and the particle name; in layers
			// where doRender is false the list stays empty.
			if (doRender) { add(list, "ladder/" + ladderType, material, facing, material); }
			return list;
		}
	}
	
	/**
	 * Looks up one facing-specific part in CacheBuilder and appends it; a null result is skipped,
	 * so callers may get a shorter or empty list.
	 */
	private static void add(List<IBakedModel> list, String part, String key, EnumFacing facing, String particle)
	{
		IBakedModel model = CacheBuilder.getLadder(part, key, facing, particle);
		if (model != null) { list.add(model); }
	}
	
	/**
	 * Builds item models for ladder stacks; the camera transforms live in a static field that
	 * every call shares.
	 */
	private static class ItemHandler
	{
		static ItemHandler INSTANCE = new ItemHandler();
		
		private static ItemCameraTransforms transforms;
		
		
		IBakedModel getModel(ItemStack stack, IBakedModel original)
		{
			// Built on the first call and reused afterwards.
			if (transforms == null) { buildTransforms(); }
			
			// Other stacks keep their original model. A ladder stack is always shown as the
			// item/ladder part facing SOUTH, textured with the material the item reports.
			if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemBlockLadder)
			{
				String material = CacheBuilder.getTexture(ItemBlockLadder.getTextureStack(stack));
				List<IBakedModel> list = new ArrayList<IBakedModel>();
				add(list, "item/ladder", material, EnumFacing.SOUTH, material);
				return new AssembledBakedModel(list, new ItemCameraTransforms[] {transforms});
			}
			else { return original; }
		}
		
		/**
		 * Third-person and first-person views each use one transform for both hands. The slots
		 * follow the ItemCameraTransforms constructor order: third-person left and right,
		 * first-person left and right, head, gui, ground, fixed.
		 */
		void buildTransforms()
		{
			ItemTransformVec3f thirdperson = create(75, 135, 0, 0, 2.5f, 0, 0.375f, 0.375f, 0.375f);
			ItemTransformVec3f firstperson = create(0, 135, 0, 0, 0, 0, 0.4f, 0.4f, 0.4f);
			ItemTransformVec3f gui = create(30, 225, 0, 0, 0, 0, 0.625f, 0.625f, 0.625f);
			ItemTransformVec3f ground = create(0, 0, 0, 0, 3.00f, 0, 0.25f, 0.25f, 0.25f);
			
			// Head takes a shared constant from ItemTransformVec3f instead of going through
			// create.
			ItemTransformVec3f head = ItemTransformVec3f.field_178366_a;
			ItemTransformVec3f fixed = create(0, 0, 0, 0, 0, 0, 1.00f, 1.00f, 1.00f);
			
			transforms = new ItemCameraTransforms(thirdperson, thirdperson, firstperson, firstperson, head, gui, ground, fixed);
		}
		
		/**
		 * Rotations pass through in degrees. Translations are given in sixteenths of a block,
		 * scaled to blocks and limited to -5..5 on each axis, and scale is limited to -4..4.
		 * Example: the ground translation 3.0 becomes 3.0 × 0.0625 = 0.1875, and the third-person
		 * scale of 0.375 is kept as it is.
		 */
		private ItemTransformVec3f create(float rX, float rY, float rZ, float tX, float tY, float tZ, float sX, float sY, float sZ)
		{
			Vector3f rotation = new Vector3f(rX, rY, rZ);
			
			Vector3f translation = new Vector3f(tX, tY, tZ);
			translation.scale(0.0625f);
			translation.x = MathHelper.func_76131_a(translation.x, -5.0f, 5.0f);
			translation.y = MathHelper.func_76131_a(translation.y, -5.0f, 5.0f);
			translation.z = MathHelper.func_76131_a(translation.z, -5.0f, 5.0f);
			
			Vector3f scale = new Vector3f(sX, sY, sZ);
			scale.x = MathHelper.func_76131_a(scale.x, -4.0f, 4.0f);
			scale.y = MathHelper.func_76131_a(scale.y, -4.0f, 4.0f);
			scale.z = MathHelper.func_76131_a(scale.z, -4.0f, 4.0f);
			
			return new ItemTransformVec3f(rotation, translation, scale);
		}
	}
}
