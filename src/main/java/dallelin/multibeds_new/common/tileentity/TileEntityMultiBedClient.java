package dallelin.multibeds.common.tileentity;

import com.mojang.datafixers.util.Pair;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.item.BannerItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.BannerTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.client.model.data.IModelData;
import net.minecraftforge.client.model.data.ModelDataMap;

import dallelin.core.client.model.data.ModelProperties;
import dallelin.core.common.UseContext;
import dallelin.multibeds.client.misc.EmbroideryHelper;
import dallelin.multibeds.common.item.ItemBlanket;
import dallelin.multibeds.common.item.ItemEmbroideryThread;
import dallelin.multibeds.common.misc.EnumSpreadArt;

public class TileEntityMultiBedClient extends TileEntityMultiBed
{
	private ResourceLocation bannerLocation = null;
	private BannerTileEntity bannerEntity = null;
	private ResourceLocation artLocation = null;
	private NativeImage artImage = null;
	private String artTextureKey = "";

	private boolean isColorCached = false;
	/**
	 * 16777215 is 0xFFFFFF, returned only if getMaterialColor has not yet filled in the real
	 * colour.
	 */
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

			if (item instanceof BannerItem)
			{
				// A new banner stack replaces the banner entity and clears the location, so no
				// earlier pattern is left behind.
				bannerLocation = null;
				bannerEntity = null;
				bannerEntity = new BannerTileEntity();
				bannerEntity.func_195534_a(stack, ((BannerItem) stack.func_77973_b()).func_195948_b());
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
			// The image is built only for CUSTOM art and only when this condition on
			// field_145850_b holds.
			if ((field_145850_b == null || field_145850_b.field_72995_K) && getArtType() == EnumSpreadArt.CUSTOM)
			{
				byte[] indices = ItemEmbroideryThread.getArtworkIndices(stack);
				// The key depends only on the index array, so identical patterns get the same key
				// and share one cached texture.
				artTextureKey = Integer.toHexString(Arrays.hashCode(indices));
				artImage = new NativeImage(16, 16, true);

				for (int row = 0; row < 16; row++)
				{
					for (int col = 0; col < 16; col++)
					{
						// Pixels are read row by row; for example row 2, col 3 is index 35.
						int javaColor = EmbroideryHelper.getColorAt(indices, (16 * row + col));

						// Vanilla wants ABGR, Java uses ARGB
						int vA = (javaColor & 0xFF000000) >> 24, vR = (javaColor & 0x00FF0000) >> 16, vG = (javaColor & 0x0000FF00) >> 8, vB = (javaColor & 0x000000FF);
						// Swaps red and blue, so 0xFF112233 becomes 0xFF332211. The sign extension
						// of vA is dropped by the shift back left, so alpha survives.
						int mojangColor = (vA << 24) + (vB << 16) + (vG << 8) + vR;
						artImage.func_195700_a(col, row, mojangColor);
					}
				}
			}

			return true;
		}

		return false;
	}

	public BannerTileEntity getBannerEntity()
	{
		return bannerEntity;
	}

	public Pair<NativeImage, String> getArtData()
	{
		return Pair.of(artImage, artTextureKey);
	}

	public ResourceLocation getCustomArt()
	{
		// Calling on every render keeps the cached texture's timestamp fresh and re-registers it
		// if it was evicted.
		if (artImage != null) artLocation = CustomArtTextures.TEXTURES.getResourceLocation(artTextureKey, artImage);
		return artLocation;
	}

	@Override
	public int getMaterialColor()
	{
		if (!isColorCached)
		{
			// Computed once on first use and then reused.
			materialColor = Minecraft.func_71410_x().func_184125_al().func_228054_a_(UseContext.getBlockPlacementStateFor(getBedTextureBlock(), func_145831_w()), func_145831_w(), func_174877_v(), 0);
			isColorCached = true;
		}

		return materialColor;
	}

	@Override
	public AxisAlignedBB getRenderBoundingBox()
	{
		// With a banner on the foot, the box covers this block and the next one along the facing.
		// It is widened by 1 horizontally and 0.5 vertically.
		if (bannerEntity != null && isBedFoot()) return new AxisAlignedBB(field_174879_c, field_174879_c.func_177972_a(getFacing())).func_72321_a(1.0D, 0.5D, 1.0D);
		return super.getRenderBoundingBox();
	}

	public IModelData getModelData()
	{
		CompoundNBT nbtTag = new CompoundNBT();

		// Bed Type
		nbtTag.func_74778_a("bed_type", getModelType());

		// Bed Block
		ItemStack bedTextureBlock = getBedTextureBlock();
		// bed_material is written only for a non-empty stack.
		if (!bedTextureBlock.func_190926_b())
		{
			CompoundNBT material = new CompoundNBT();
			bedTextureBlock.func_77955_b(material);
			nbtTag.func_218657_a("bed_material", material);
		}

		// Bed Accents
		nbtTag.func_74757_a("has_sheet", hasSheet());
		nbtTag.func_74757_a("has_pillowcase", hasPillow());
		nbtTag.func_74778_a("blanket_type", getBlanketType().func_176610_l());
		nbtTag.func_74778_a("art_type", getArtType().func_176610_l());

		return new ModelDataMap.Builder().withInitial(ModelProperties.NBTProperty, nbtTag).build();
	}
}
