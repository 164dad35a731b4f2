// Stand-in for Minecraft 1.12.2's Bootstrap: registers the vanilla blocks and items of the
// stand-in (with Forge's vanilla ore names) before any mod loads; safe to call more than once.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAir;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Registers only the listed blocks, items and ore names; the game's Bootstrap also sets up sounds,
 * potions, enchantments and dispenser behaviours.
 */
public class Bootstrap
{
	private static boolean alreadyRegistered = false;

	/** register */
	public static synchronized void func_151354_b()
	{
		if (alreadyRegistered) return;
		alreadyRegistered = true;

		block("air", Blocks.field_150350_a);
		block("stone", Blocks.field_150348_b);
		block("planks", Blocks.field_150344_f);
		block("wool", Blocks.field_150325_L);
		block("glass", Blocks.field_150359_w);
		block("crafting_table", Blocks.field_150462_ai);
		block("bed", Blocks.field_150324_C);
		block("standing_banner", Blocks.field_180393_cK);

		item("air", new ItemAir(Blocks.field_150350_a));
		item("stone", new ItemBlock(Blocks.field_150348_b));
		item("planks", new ItemBlock(Blocks.field_150344_f).func_77627_a(true).func_77655_b("wood"));
		item("wool", new ItemBlock(Blocks.field_150325_L).func_77627_a(true).func_77655_b("cloth"));
		item("glass", new ItemBlock(Blocks.field_150359_w));
		item("crafting_table", new ItemBlock(Blocks.field_150462_ai));
		// String, dye and bed are plain Items here, unlike the game's, which place tripwire, dye
		// things and place beds.
		item("string", new Item().func_77655_b("string"));
		item("dye", new Item().func_77627_a(true).func_77655_b("dyePowder"));
		item("bed", new Item().func_77625_d(1).func_77655_b("bed"));
		item("banner", new ItemBanner());

		Item dye = Item.func_111206_d("dye");
		String[] dyes = { "Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", "LightGray", "Gray", "Pink", "Lime", "Yellow", "LightBlue", "Magenta", "Orange", "White" };
		for (int meta = 0; meta < 16; meta++)
		{
			OreDictionary.registerOre("dye" + dyes[meta], new ItemStack(dye, 1, meta));
			OreDictionary.registerOre("dye", new ItemStack(dye, 1, meta));
		}
		OreDictionary.registerOre("string", Item.func_111206_d("string"));
		OreDictionary.registerOre("plankWood", new ItemStack(Blocks.field_150344_f, 1, OreDictionary.WILDCARD_VALUE));
		OreDictionary.registerOre("blockWool", new ItemStack(Blocks.field_150325_L, 1, OreDictionary.WILDCARD_VALUE));
		OreDictionary.registerOre("workbench", Blocks.field_150462_ai);
	}

	private static void block(String name, Block block) { ForgeRegistries.BLOCKS.register(block.setRegistryName("minecraft", name)); }

	private static void item(String name, Item item) { ForgeRegistries.ITEMS.register(item.setRegistryName("minecraft", name)); }
}
