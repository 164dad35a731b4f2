// Stand-in for Minecraft 1.12.2's TextureMap (the block atlas): a sprite for each texture the
// loaded models name, given in turn a 1/64 square of the atlas; unknown names get the missing sprite.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap implements ITextureObject
{
	/** LOCATION_MISSING_TEXTURE */
	public static final ResourceLocation field_174945_f = new ResourceLocation("missingno");
	/** LOCATION_BLOCKS_TEXTURE */
	public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

	private final Map<String, TextureAtlasSprite> field_94252_e = new LinkedHashMap<>();
	private final TextureAtlasSprite field_94249_f = registerSprite(field_174945_f);

	/** registerSprite */
	public TextureAtlasSprite func_174942_a(ResourceLocation location) { return registerSprite(location); }

	private TextureAtlasSprite registerSprite(ResourceLocation location)
	{
		return field_94252_e.computeIfAbsent(location.toString(), name ->
		{
			TextureAtlasSprite sprite = new TextureAtlasSprite(name);
			int slot = field_94252_e.size();
			sprite.place((slot % 64) / 64.0F, (slot / 64) / 64.0F, (slot % 64 + 1) / 64.0F, (slot / 64 + 1) / 64.0F);
			return sprite;
		});
	}

	/** getAtlasSprite */
	public TextureAtlasSprite func_110572_b(String name)
	{
		TextureAtlasSprite sprite = field_94252_e.get(name);
		return sprite == null ? field_94249_f : sprite;
	}

	/** getMissingSprite */
	public TextureAtlasSprite func_174944_f() { return field_94249_f; }
}
