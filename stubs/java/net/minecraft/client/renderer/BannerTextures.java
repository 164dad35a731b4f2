// Stand-in for Minecraft 1.12.2's BannerTextures: the texture of a banner's layers, by the banner's
// pattern id (the layers are not painted; drawing is not rebuilt).
package net.minecraft.client.renderer;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.tileentity.BannerPattern;
import net.minecraft.util.ResourceLocation;

public class BannerTextures
{
	/** BANNER_DESIGNS */
	public static final Cache field_178464_a = new Cache("B");

	public static class Cache
	{
		private final String cacheId;

		public Cache(String cacheId) { this.cacheId = cacheId; }

		/** getResourceLocation */
		@Nullable
		public ResourceLocation func_187478_a(String id, List<BannerPattern> patterns, List<EnumDyeColor> colors)
		{
			return id.isEmpty() ? null : new ResourceLocation(cacheId + id);
		}
	}
}
