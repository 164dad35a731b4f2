// Stand-in for Minecraft 1.12.2's ModelResourceLocation: a model location with a variant ("inventory" for items).
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation
{
	private final String field_177519_c;

	public ModelResourceLocation(String location, String variant)
	{
		super(location);
		this.field_177519_c = variant.toLowerCase(java.util.Locale.ROOT);
	}

	public ModelResourceLocation(ResourceLocation location, String variant)
	{
		this(location.func_110624_b() + ":" + location.func_110623_a(), variant);
	}

	/** getVariant */
	public String func_177518_c() { return field_177519_c; }

	@Override
	public String toString() { return super.toString() + "#" + field_177519_c; }
}
