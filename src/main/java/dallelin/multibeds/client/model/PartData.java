/*
 * Holds one model part: its name as given, a resource location resolved through
 * MultiBeds.RESOURCE, and a default texture string that is oak planks unless the caller supplies
 * one.
 */
package dallelin.multibeds.client.model;

import net.minecraft.resources.ResourceLocation;

import dallelin.core.client.model.IPartData;
import dallelin.multibeds.MultiBeds;

final class PartData implements IPartData
{
	private final String name;
	private final ResourceLocation location;
	private final String texture;

	PartData(String name)
	{
		this(name, "minecraft:block/oak_planks");
	}

	PartData(String name, String defaultTexture)
	{
		this.name = name;
		// Names that do not start with "block/" or "item/" get "block/" in front. For example,
		// "ladder/top" resolves from "block/ladder/top", while "item/parts/pillow" is used as is.
		String prefix = name.startsWith("block/") || name.startsWith("item/") ? "" : "block/";
		this.location = MultiBeds.RESOURCE.apply(prefix + name);
		this.texture = defaultTexture;
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public ResourceLocation getLocation()
	{
		return this.location;
	}

	public String getDefaultTexture()
	{
		return this.texture;
	}
}
