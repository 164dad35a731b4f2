/*
 * Base baked model that renders as a stack of other baked models. Block quads are gathered from
 * whatever list of models the subclass picks for the state and side. Item rendering is passed to
 * the subclass through an override list. The fixed flags, default particle sprite and camera
 * transforms are shared by subclasses unless they override them, as ModelBed.Baked does for the
 * particle.
 */
package dallelin.multibeds_new.client.model;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public abstract class CompositeBakedModel implements IBakedModel
{
	@Override
	public boolean func_177555_b()
	{
		return true;
	}

	@Override
	public boolean func_177556_c()
	{
		return true;
	}

	@Override
	public boolean func_188618_c()
	{
		return false;
	}

	@Override
	public TextureAtlasSprite func_177554_e()
	{
		return Minecraft.func_71410_x().func_147117_R().func_174944_f();
	}

	@Override
	public ItemCameraTransforms func_177552_f()
	{
		return ItemCameraTransforms.field_178357_a;
	}

	@Override
	public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand)
	{
		List<BakedQuad> quads = new LinkedList<>();

		// Each child gets the same state, side and random seed, and its quads are appended in list
		// order, so the subclass's list order sets draw order.
		for (IBakedModel model : handleBlockState(state, side)) quads.addAll(model.func_188616_a(state, side, rand));

		return quads;
	}

	protected abstract List<IBakedModel> handleBlockState(IBlockState state, EnumFacing side);

	@Override
	public ItemOverrideList func_188617_f()
	{
		// A new override list is made on each call. It holds no overrides of its own and only
		// forwards to the enclosing model's handleItemState.
		return new ItemOverrideList(Lists.newArrayList())
		{
			public IBakedModel handleItemState(IBakedModel model, ItemStack stack, World world, EntityLivingBase entity)
			{
				return CompositeBakedModel.this.handleItemState(model, stack, world, entity);
			}
		};
	}

	protected abstract IBakedModel handleItemState(IBakedModel model, ItemStack stack, World world, EntityLivingBase entity);
}
