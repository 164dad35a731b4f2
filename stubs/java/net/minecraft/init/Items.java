// Stand-in for Minecraft 1.12.2's Items: the vanilla items the mod and the stand-in name, looked up after Bootstrap registered them.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items
{
	static
	{
		Bootstrap.func_151354_b();
	}

	/** AIR */
	public static final Item field_190931_a = get("air");
	/** STRING */
	public static final Item field_151007_F = get("string");
	/** DYE */
	public static final Item field_151100_aR = get("dye");
	/** BED */
	public static final Item field_151104_aV = get("bed");
	/** BANNER */
	public static final Item field_179564_cE = get("banner");

	private static Item get(String name) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)); }
}
