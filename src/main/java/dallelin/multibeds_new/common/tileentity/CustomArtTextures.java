/*
 * Caches client-side texture locations, keyed by a prefixed id, for up to 256 dynamic textures.
 * getResourceLocation returns an existing entry or creates one, and stamps its last-use time on
 * every call. When the map is full, freeCacheSlot walks the entries in insertion order and evicts
 * the first one idle for more than 5000 ms.
 */
package dallelin.multibeds_new.common.tileentity;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
class CustomArtTextures
{
	/**
	 * One shared cache, used by TileEntityMultiBedClient.getCustomArt.
	 */
	static final Cache TEXTURES = new Cache();

	@SideOnly(Side.CLIENT)
	public static class Cache
	{
		private final Map<String, CacheEntry> cacheMap = Maps.newLinkedHashMap();

		Cache()
		{}

		@Nullable
		ResourceLocation getResourceLocation(String id, DynamicTexture texture)
		{
			// An empty id returns null and creates no entry.
			if (id.isEmpty()) return null;
			id = "multibed." + id;

			CacheEntry cacheEntry = this.cacheMap.get(id);

			if (cacheEntry == null)
			{
				// At 256 entries with nothing evictable, the fallback TextureMap.field_174945_f is
				// returned and the texture is not cached.
				if (this.cacheMap.size() >= 256 && !this.freeCacheSlot()) return TextureMap.field_174945_f;

				cacheEntry = new CacheEntry();
				cacheEntry.textureLocation = new ResourceLocation(id);
				Minecraft.func_71410_x().func_110434_K().func_110579_a(cacheEntry.textureLocation, texture);
				this.cacheMap.put(id, cacheEntry);
			}

			// Set on both hit and miss, so freeCacheSlot treats this entry as recently used.
			cacheEntry.lastUseMillis = Minecraft.func_71386_F();
			return cacheEntry.textureLocation;
		}

		/**
		 * Removes at most one entry, calling func_147645_c on its location first; returns true
		 * only after removing one.
		 */
		private boolean freeCacheSlot()
		{
			long now = Minecraft.func_71386_F();
			Iterator<String> iterator = this.cacheMap.keySet().iterator();

			while (iterator.hasNext())
			{
				String key = iterator.next();
				CacheEntry cacheEntry = this.cacheMap.get(key);

				if (now - cacheEntry.lastUseMillis > 5000L)
				{
					Minecraft.func_71410_x().func_110434_K().func_147645_c(cacheEntry.textureLocation);
					// Removing through the iterator keeps the loop valid while the map changes.
					iterator.remove();
					return true;
				}
			}

			return this.cacheMap.size() < 256;
		}
	}

	@SideOnly(Side.CLIENT)
	static class CacheEntry
	{
		long lastUseMillis;
		ResourceLocation textureLocation;

		private CacheEntry()
		{}
	}
}
