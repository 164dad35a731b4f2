/*
 * Client-side bed tile entity that keeps render data built from the blanket and art items.
 * setBlanketItem builds a TileEntityBanner from a banner stack. setArt turns embroidery indices
 * into a 16x16 DynamicTexture and keys it by a hash of those indices. getCustomArt passes that
 * texture through CustomArtTextures' cache on every call, and getMaterialColor computes its color
 * once and keeps it. The remove methods clear the derived state before delegating to the
 * superclass.
 */
package dallelin.multibeds_new.common.tileentity;

import java.util.Arrays;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;

import dallelin.multibeds_new.client.misc.EmbroideryHelper;
import dallelin.multibeds_new.common.item.ItemBlanket;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;

public class TileEntityMultiBedClient extends TileEntityMultiBed
{
	private ResourceLocation bannerLocation = null;
	private TileEntityBanner bannerEntity = null;
	private ResourceLocation artLocation = null;
	private DynamicTexture artImage = null;
	/**
	 * Equal index arrays give equal keys, so identical artwork shares one cache entry.
	 */
	private String artTextureKey = "";

	/**
	 * Once true, getMaterialColor returns materialColor without recomputing it.
	 */
	private boolean isColorCached = false;
	private int materialColor = 16777215;

	@Override
	public void removeBlanket()
	{
		bannerLocation = null;
		bannerEntity = null;
		super.removeBlanket();
	}

	@Override
	public boolean setBlanketItem(ItemStack stack, boolean mirror)
	{
		if (super.setBlanketItem(stack, mirror))
		{
			Item item = stack.func_77973_b();

			// getBannerEntity and getRenderBoundingBox use this entity; a blanket stack clears it
			// instead.
			if (item instanceof ItemBanner)
			{
				bannerLocation = null;
				bannerEntity = null;
				bannerEntity = new TileEntityBanner();
				bannerEntity.func_175112_a(stack, false);
			}

			if (item instanceof ItemBlanket)
			{
				bannerLocation = null;
				bannerEntity = null;
			}

			return true;
		}

		return false;
	}

	@Override
	public void removeArt()
	{
		artImage = null;
		artLocation = null;
		super.removeArt();
	}

	@Override
	public boolean setArt(ItemStack stack)
	{
		if (super.setArt(stack))
		{
			// The texture is built only when the world is null or its field_72995_K flag is set,
			// and only for CUSTOM art.
			if ((field_145850_b == null || field_145850_b.field_72995_K) && getArtType() == EnumSpreadArt.CUSTOM)
			{
				byte[] indices = ItemEmbroideryThread.getArtworkIndices(stack);
				// Example: a hash of 255 gives "ff", and a hash of -1 gives "ffffffff".
				artTextureKey = Integer.toHexString(Arrays.hashCode(indices));
				artImage = new DynamicTexture(16, 16);

				for (int row = 0; row < 16; row++)
				{
					for (int col = 0; col < 16; col++)
					{
						// Pixels are stored row-major, so row 2, column 3 maps to index 35.
						int javaColor = EmbroideryHelper.getColorAt(indices, (16 * row + col));

						// A 1.12 dynamic texture takes ARGB, as Java does
						artImage.func_110565_c()[16 * row + col] = javaColor;
					}
				}

				// Called after all 256 pixels are written.
				artImage.func_110564_a();
			}

			return true;
		}

		return false;
	}

	public TileEntityBanner getBannerEntity()
	{
		return bannerEntity;
	}

	public Pair<DynamicTexture, String> getArtData()
	{
		return Pair.of(artImage, artTextureKey);
	}

	public ResourceLocation getCustomArt()
	{
		// Each call refreshes the cache entry's last-use time and re-adds the entry if it was
		// evicted. With no image, the last location is returned, which is null after removeArt.
		if (artImage != null) artLocation = CustomArtTextures.TEXTURES.getResourceLocation(artTextureKey, artImage);
		return artLocation;
	}

	@Override
	public int getMaterialColor()
	{
		// Uses the block state for the item's metadata when the texture item is an ItemBlock,
		// otherwise the default state of Blocks.field_150350_a. The color is read at this position
		// with index 0.
		if (!isColorCached)
		{
			ItemStack texture = getBedTextureBlock();
			IBlockState state = texture.func_77973_b() instanceof ItemBlock ? ((ItemBlock) texture.func_77973_b()).func_179223_d().func_176203_a(texture.func_77960_j()) : Blocks.field_150350_a.func_176223_P();
			materialColor = Minecraft.func_71410_x().func_184125_al().func_186724_a(state, func_145831_w(), func_174877_v(), 0);
			isColorCached = true;
		}

		return materialColor;
	}

	@Override
	public AxisAlignedBB getRenderBoundingBox()
	{
		// With a banner at the bed's foot, the box spans this position and its neighbour toward
		// getFacing() before func_72321_a is applied.
		if (bannerEntity != null && isBedFoot()) return new AxisAlignedBB(field_174879_c, field_174879_c.func_177972_a(getFacing())).func_72321_a(1.0D, 0.5D, 1.0D);
		return super.getRenderBoundingBox();
	}
}
