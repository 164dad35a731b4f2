// Stand-in for Minecraft 1.12.2's TileEntity (grown with the members the mod calls).
package net.minecraft.tileentity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public abstract class TileEntity
{
	/** The registered tile entity classes by id. */
	public static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new LinkedHashMap<>();

	/** register */
	public static void func_190560_a(String id, Class<? extends TileEntity> type)
	{
		ResourceLocation key = new ResourceLocation(id);
		if (REGISTRY.containsKey(key)) throw new IllegalArgumentException("Duplicate id: " + key);
		REGISTRY.put(key, type);
	}
}
