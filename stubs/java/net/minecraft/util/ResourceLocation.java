// Stand-in for Minecraft 1.12.2's ResourceLocation: "namespace:path", namespace "minecraft" when left out.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation>
{
	protected final String field_110626_a;
	protected final String field_110625_b;

	public ResourceLocation(String location)
	{
		int colon = location.indexOf(':');
		// A colon at index 0 or 1 gives namespace "" or one letter here; Minecraft keeps
		// "minecraft" in both cases.
		this.field_110626_a = colon < 0 ? "minecraft" : location.substring(0, colon).toLowerCase(java.util.Locale.ROOT);
		this.field_110625_b = (colon < 0 ? location : location.substring(colon + 1)).toLowerCase(java.util.Locale.ROOT);
	}

	public ResourceLocation(String namespace, String path)
	{
		this(namespace + ":" + path);
	}

	/** getPath */
	public String func_110623_a() { return field_110625_b; }

	/** getNamespace */
	public String func_110624_b() { return field_110626_a; }

	@Override
	public String toString() { return field_110626_a + ":" + field_110625_b; }

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ResourceLocation && toString().equals(other.toString());
	}

	@Override
	public int hashCode() { return toString().hashCode(); }

	@Override
	public int compareTo(ResourceLocation other) { return toString().compareTo(other.toString()); }
}
