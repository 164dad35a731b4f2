package dallelin.multibeds.common.tileentity;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.MissingTextureSprite;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
class CustomArtTextures
{
	/**
	 * One cache shared by every bed, so beds with the same art key reuse a single registered
	 * texture.
	 */
	static final Cache TEXTURES = new Cache();

	@OnlyIn(Dist.CLIENT)
	public static class Cache
	{
		/**
		 * Insertion order lets the eviction scan start from the earliest registered entry.
		 */
		private final Map<String, CacheEntry> cacheMap = Maps.newLinkedHashMap();

		Cache()
		{}

		@Nullable
		ResourceLocation getResourceLocation(String id, NativeImage nativeImage)
		{
			if (id.isEmpty()) return null;
			id = "multibed." + id;

			CacheEntry cacheEntry = this.cacheMap.get(id);

			if (cacheEntry == null)
			{
				// At 256 entries a new texture is registered only if one idle entry can be freed;
				// otherwise the missing-texture location is returned.
				if (this.cacheMap.size() >= 256 && !this.freeCacheSlot()) return MissingTextureSprite.func_195675_b();

				cacheEntry = new CacheEntry();
				cacheEntry.textureLocation = new ResourceLocation(id);
				Minecraft.func_71410_x().func_110434_K().func_229263_a_(cacheEntry.textureLocation, new DynamicTexture(nativeImage));
				this.cacheMap.put(id, cacheEntry);
			}

			// Each lookup refreshes the timestamp, so a texture still being drawn is never idle
			// long enough to be evicted.
			cacheEntry.lastUseMillis = Util.func_211177_b();
			return cacheEntry.textureLocation;
		}

		private boolean freeCacheSlot()
		{
			long now = Util.func_211177_b();
			Iterator<String> iterator = this.cacheMap.keySet().iterator();

			while (iterator.hasNext())
			{
				String key = iterator.next();
				CacheEntry cacheEntry = this.cacheMap.get(key);

				// Frees at most one entry per call, the first unused for over 5000 ms, and
				// releases its texture as well.
				if (now - cacheEntry.lastUseMillis > 5000L)
				{
					Minecraft.func_71410_x().func_110434_K().func_147645_c(cacheEntry.textureLocation);
					iterator.remove();
					return true;
				}
			}

			return this.cacheMap.size() < 256;
		}
	}

	@OnlyIn(Dist.CLIENT)
	static class CacheEntry
	{
		long lastUseMillis;
		ResourceLocation textureLocation;

		private CacheEntry()
		{}
	}
}
