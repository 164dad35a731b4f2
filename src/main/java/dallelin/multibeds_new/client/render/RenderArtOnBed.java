package dallelin.multibeds_new.client.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.BannerTextures;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.multibeds_new.client.model.CacheBuilder;
import dallelin.multibeds_new.common.block.BlockMultiBedBase;
import dallelin.multibeds_new.common.misc.EnumBlanket;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBedClient;

/**
 * Draws what the bed model leaves out: a banner used as blanket, with the banner's own texture,
 * and custom embroidery, with the texture built from its design. Both are drawn on the parts only
 * they use (common/banner_* and common/art_custom_*).
 */
@SideOnly(Side.CLIENT)
public class RenderArtOnBed extends TileEntitySpecialRenderer<TileEntityMultiBedClient>
{
	/**
	 * The quads of each part and facing, with their texture coordinates moved from the part's
	 * sprite in the block atlas to the whole of the texture drawn on them.
	 */
	private static final Map<String, List<BakedQuad>> CACHE = new HashMap<>();

	public static void rebuildCache()
	{
		CACHE.clear();
	}

	@Override
	public void func_192841_a(TileEntityMultiBedClient te, double x, double y, double z, float partialTicks, int destroyStage, float alpha)
	{
		if (te.func_145831_w() == null || !(te.func_145831_w().func_180495_p(te.func_174877_v()).func_177230_c() instanceof BlockMultiBedBase)) return;

		String half = te.isBedFoot() ? "foot" : "head";
		EnumFacing facing = te.getFacing();

		TileEntityBanner banner = te.getBannerEntity();
		if (te.getBlanketType() == EnumBlanket.BANNER && banner != null)
		{
			ResourceLocation texture = BannerTextures.field_178464_a.func_187478_a(banner.func_175116_e(), banner.func_175114_c(), banner.func_175110_d());
			draw("common/banner_" + getBlanketShape(te.getModelType()) + "_" + half + (te.isMirrored() ? "_mirror" : ""), "#body", facing, texture, x, y, z);
		}

		if (te.getArtType() == EnumSpreadArt.CUSTOM)
		{
			ResourceLocation texture = te.getCustomArt();
			if (texture != null) draw("common/art_custom_" + half, "#art", facing, texture, x, y, z);
		}
	}

	/**
	 * The blanket's shape, as the bed model picks it: the body, or on bunk legs with a rail on one
	 * side only, bunk_left or bunk_right.
	 */
	private static String getBlanketShape(String modelType)
	{
		String[] types = modelType.split("#");
		String body = types[1].contains("bunk") ? "single" : types[1];
		boolean isUp = types[0].equalsIgnoreCase("bunk_middle") || types[0].equalsIgnoreCase("bunk_top");
		boolean railLeft = isUp && (body.contains("left") || body.contains("single"));
		boolean railRight = isUp && (body.contains("right") || body.contains("single"));
		if (types[0].contains("bunk") && railLeft != railRight) return railLeft ? "bunk_left" : "bunk_right";
		return types[1];
	}

	private void draw(String part, String particle, EnumFacing facing, ResourceLocation texture, double x, double y, double z)
	{
		List<BakedQuad> quads = getQuads(part, particle, facing);
		if (quads.isEmpty()) return;

		func_147499_a(texture);
		GlStateManager.func_179094_E();
		GlStateManager.func_179147_l();
		GlStateManager.func_179137_b(x, y, z);
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder buffer = tessellator.func_178180_c();
		buffer.func_181668_a(7, DefaultVertexFormats.field_176600_a);
		for (BakedQuad quad : quads) buffer.func_178981_a(quad.func_178209_a());
		tessellator.func_78381_a();
		GlStateManager.func_179084_k();
		GlStateManager.func_179121_F();
	}

	private static List<BakedQuad> getQuads(String part, String particle, EnumFacing facing)
	{
		String key = part + "#" + facing.func_176610_l();
		if (!CACHE.containsKey(key))
		{
			List<BakedQuad> quads = new ArrayList<>();
			IBakedModel model = CacheBuilder.getBed(part, "default", facing, particle);

			if (model != null)
			{
				List<BakedQuad> parts = new ArrayList<>(model.func_188616_a(null, null, 0L));
				for (EnumFacing side : EnumFacing.values()) parts.addAll(model.func_188616_a(null, side, 0L));

				for (BakedQuad quad : parts)
				{
					// Each vertex is 7 ints, u and v at 4 and 5.
					TextureAtlasSprite sprite = quad.func_187508_a();
					int[] data = quad.func_178209_a().clone();
					for (int i = 0; i + 6 < data.length; i += 7)
					{
						data[i + 4] = Float.floatToRawIntBits((Float.intBitsToFloat(data[i + 4]) - sprite.func_94209_e()) / (sprite.func_94212_f() - sprite.func_94209_e()));
						data[i + 5] = Float.floatToRawIntBits((Float.intBitsToFloat(data[i + 5]) - sprite.func_94206_g()) / (sprite.func_94210_h() - sprite.func_94206_g()));
					}
					quads.add(new BakedQuad(data, quad.func_178211_c(), quad.func_178210_d(), sprite, true, DefaultVertexFormats.field_176600_a));
				}
			}

			CACHE.put(key, quads);
		}

		return CACHE.get(key);
	}
}
