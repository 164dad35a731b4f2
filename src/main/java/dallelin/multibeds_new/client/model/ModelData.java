/*
 * Names one part model and its default texture. The location is in the multibeds namespace, with
 * "block/" added unless the name already starts with "block/" or "item/": "common/art" becomes
 * multibeds:block/common/art, while "item/parts/pillow" stays unchanged.
 */
package dallelin.multibeds_new.client.model;

import net.minecraft.util.ResourceLocation;

class ModelData
{
	private final String name;
	private final ResourceLocation location;
	private final String texture;

	ModelData(String name)
	{
		// Parts created without a texture get this planks sprite as their default.
		this(name, "minecraft:blocks/planks_big_oak");
	}

	ModelData(String name, String defaultTexture)
	{
		this.name = name;
		String prefix = name.startsWith("block/") || name.startsWith("item/") ? "" : "block/";
		this.location = new ResourceLocation("multibeds", prefix + name);
		this.texture = defaultTexture;
	}

	public String getName()
	{
		return this.name;
	}

	ResourceLocation getLocation()
	{
		return this.location;
	}

	String getDefaultTexture()
	{
		return this.texture;
	}
}
