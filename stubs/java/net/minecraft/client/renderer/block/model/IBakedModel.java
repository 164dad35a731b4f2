// Stand-in for Minecraft 1.12.2's IBakedModel: a model baked into quads, ready to draw.
package net.minecraft.client.renderer.block.model;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public interface IBakedModel
{
	/** getQuads: the quads culled by that side, or the unculled ones for side null */
	List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand);
	/** isAmbientOcclusion */
	boolean func_177555_b();
	/** isGui3d */
	boolean func_177556_c();
	/** isBuiltInRenderer */
	boolean func_188618_c();
	/** getParticleTexture */
	TextureAtlasSprite func_177554_e();
	/** getItemCameraTransforms */
	ItemCameraTransforms func_177552_f();
	/** getOverrides */
	ItemOverrideList func_188617_f();
}
