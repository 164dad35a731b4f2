/*
 * Shared base for the bed block models. It sets the three render layers each model is asked about
 * and turns off ambient occlusion. It picks the breaking-particle sprite from the bed's material
 * stack, falling back to white wool when the render data carries no texture.
 */
package dallelin.multibeds.client.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import dallelin.core.client.model.CompositeBakedModel;
import dallelin.core.client.model.data.RenderData;

abstract class BaseModel extends CompositeBakedModel
{
	BaseModel()
	{
		this.setBlockLayers(new RenderType[]{RenderType.translucent(),RenderType.cutout(),RenderType.solid()});
	}

	@Override
	public boolean useAmbientOcclusion()
	{
		return false;
	}

	@Override
	public TextureAtlasSprite getParticleIcon()
	{
		return CacheBuilder.INSTANCE.getTextureSprite(new ItemStack(Blocks.WHITE_WOOL));
	}

	@Override
	public TextureAtlasSprite getParticleIcon(RenderData data)
	{
		ItemStack materialItem = ModelProperties.TEXTURE.getOrElse(data, ItemStack.EMPTY);
		// An empty TEXTURE property falls through to the white wool sprite of the no-argument
		// overload.
		return materialItem.isEmpty() ? this.getParticleIcon() : CacheBuilder.INSTANCE.getTextureSprite(materialItem);
	}
}
