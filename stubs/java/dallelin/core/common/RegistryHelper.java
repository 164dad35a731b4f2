// Stand-in for the maker's core library (dallelin.core, not available here): registering blocks,
// items, item blocks and tile entities under their ids (the unlocalized name gives the lang key).
package dallelin.core.common;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryHelper
{
	public static void register(IForgeRegistry<Block> registry, Block block, String id, String unlocalizedName)
	{
		block.setRegistryName(id);
		block.func_149663_c(unlocalizedName);
		registry.register(block);
	}

	public static void register(IForgeRegistry<Item> registry, Item item, String id, String unlocalizedName)
	{
		item.setRegistryName(id);
		item.func_77655_b(unlocalizedName);
		registry.register(item);
	}

	/** An item block, under its block's id. */
	public static void register(IForgeRegistry<Item> registry, ItemBlock item)
	{
		item.setRegistryName(item.func_179223_d().getRegistryName());
		registry.register(item);
	}

	public static void register(Class<? extends TileEntity> type, String id)
	{
		TileEntity.func_190560_a(id, type);
	}
}
