// Stand-in for Minecraft 1.12.2's TextureManager: the textures by location and the one bound last.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureManager
{
	private final Map<ResourceLocation, ITextureObject> field_110585_a = new HashMap<>();
	/** The texture bound last (drawing is not rebuilt, so this is all a bind does). */
	public ResourceLocation bound;

	/** bindTexture */
	public void func_110577_a(ResourceLocation resource) { bound = resource; }

	/** loadTexture */
	public boolean func_110579_a(ResourceLocation location, ITextureObject texture)
	{
		field_110585_a.put(location, texture);
		return true;
	}

	/** getTexture */
	public ITextureObject func_110581_b(ResourceLocation location) { return field_110585_a.get(location); }

	/** deleteTexture */
	public void func_147645_c(ResourceLocation location) { field_110585_a.remove(location); }
}
