/*
 * Registers the newer bed set: one bed block per EnumBedStyle, a ladder block and their tile
 * entity classes, then the matching item blocks, crafting items, sheets, pillows and one blanket
 * per dye color, and finally ore dictionary entries. Each created object is also kept in a static
 * field or map of dallelin.multibeds_new.Values. registerItems reads what registerBlocks put into
 * Values.blocksEarthBed and Values.blockEarthLadder, so registerBlocks must run first; otherwise
 * the map is empty and no bed item blocks are made.
 */
package dallelin.multibeds;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.registries.IForgeRegistry;

import dallelin.core.common.MyCreativeTab;
import dallelin.core.common.RegistryHelper;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.block.BlockEarthBed;
import dallelin.multibeds_new.common.block.BlockEarthLadder;
import dallelin.multibeds_new.common.item.ItemBedCustomization;
import dallelin.multibeds_new.common.item.ItemBeddingPackage;
import dallelin.multibeds_new.common.item.ItemBlanket;
import dallelin.multibeds_new.common.item.ItemBlockLadder;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.item.ItemBuilderKit;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.item.ItemPillowSheet;
import dallelin.multibeds_new.common.misc.EnumBedStyle;
import dallelin.multibeds_new.common.tileentity.TileEntityLadder;

class Registry_New
{
	static Registry_New INSTANCE = new Registry_New();

	void registerBlocks(IForgeRegistry<Block> registry)
	{
		// Each style gets its own block whose id and translation key both use style.getName(), and
		// the map lets later code find that block by its style.
		for (EnumBedStyle style : EnumBedStyle.values())
		{
			Block block = new BlockEarthBed(style);
			RegistryHelper.register(registry, block, "multibeds:"+style.getName(), "multibeds."+style.getName());
			Values.blocksEarthBed.put(style, block);
		}

		// The tile entity class is taken from the instance that the proxy's getBedTile() returns,
		// so the registered class is whatever runtime type that proxy supplies.
		RegistryHelper.register(MultiBeds.proxy_new.getBedTile().getClass(), "multibeds:bed");

		// The block is stored before it is registered so that registerItems can wrap this same
		// block in its item.
		Values.blockEarthLadder = new BlockEarthLadder();
		RegistryHelper.register(registry, Values.blockEarthLadder, "multibeds:ladder", "multibeds.ladder");
		RegistryHelper.register(TileEntityLadder.class, "multibeds:ladder");
	}

	void registerItems(IForgeRegistry<Item> registry)
	{
		// The tab is created first because every plain item below is passed to func_77637_a with
		// it, and setTabIcon needs it as well.
		Values.tabMultiBeds = new MyCreativeTab("MultiBeds");

		for (Block block : Values.blocksEarthBed.values())
		{
			// Only BlockEarthBed entries are wrapped, and each item is keyed by the style the
			// block reports, which matches the key registerBlocks used. The loop follows HashMap
			// order, so the registration order of items across styles is not fixed.
			if (block instanceof BlockEarthBed)
			{
				ItemBlock itemBlock = new ItemBlockMultiBed(block);
				RegistryHelper.register(registry, itemBlock);
				Values.itemsEarthBed.put(((BlockEarthBed)block).getBedStyle(), itemBlock);
			}
		}

		Values.itemEarthLadder = new ItemBlockLadder(Values.blockEarthLadder);
		RegistryHelper.register(registry, Values.itemEarthLadder);

		Values.itemWoolenCloth = new Item().func_77637_a(Values.tabMultiBeds);
		RegistryHelper.register(registry, Values.itemWoolenCloth, "multibeds:woolen_cloth", "multibeds.woolen_cloth");

		Values.itemFeatherPile = new Item().func_77637_a(Values.tabMultiBeds);
		RegistryHelper.register(registry, Values.itemFeatherPile, "multibeds:feather_pile", "multibeds.feather_pile");

		Values.itemPadding = new Item().func_77637_a(Values.tabMultiBeds);
		RegistryHelper.register(registry, Values.itemPadding, "multibeds:padding", "multibeds.padding");

		Values.itemBedKit = new ItemBuilderKit.Bed();
		RegistryHelper.register(registry, Values.itemBedKit, "multibeds:bed_kit", "multibeds.bed_kit");

		Values.itemLadderTools = new ItemBuilderKit.Ladder();
		RegistryHelper.register(registry, Values.itemLadderTools, "multibeds:ladder_tools", "multibeds.ladder_tools");

		Values.itemEmbroideryThread = new ItemEmbroideryThread();
		RegistryHelper.register(registry, Values.itemEmbroideryThread, "multibeds:embroidery_thread", "multibeds.embroidery_thread");

		Values.itemBeddingPackage = new ItemBeddingPackage();
		RegistryHelper.register(registry, Values.itemBeddingPackage, "multibeds:bedding_package", "multibeds.bedding_package");

		Values.itemSheet = new ItemPillowSheet(ItemBedCustomization.EnumType.SHEET);
		RegistryHelper.register(registry, Values.itemSheet, "multibeds:sheet", "multibeds.sheet");

		Values.itemPillow = new ItemPillowSheet(ItemBedCustomization.EnumType.PILLOW);
		RegistryHelper.register(registry, Values.itemPillow, "multibeds:pillow", "multibeds.pillow");

		// One blanket is made per EnumDyeColor value, named from that color's func_176610_l string
		// and kept in itemsBlanket by color.
		for (EnumDyeColor color : EnumDyeColor.values())
		{
			Item item = new ItemBlanket(color);
			String colorName = color.func_176610_l();
			RegistryHelper.register(registry, item, "multibeds:blanket_"+colorName, "multibeds.blanket_"+colorName);
			Values.itemsBlanket.put(color, item);
		}

		// This runs only after all items exist; the icon comes from the COT bed block, not from an
		// item.
		setTabIcon();

		OreDictionary.registerOre("cloth", Values.itemWoolenCloth);

		// Every blanket shares the single ore name multibeds:blanket, so an ore dictionary lookup
		// of that name matches any color.
		for (Item blanket : Values.itemsBlanket.values())
			OreDictionary.registerOre("multibeds:blanket", blanket);

		// Metadata 0 to 15 of Blocks.field_150325_L are each registered as wool, 16 stacks in all.
		for (int i=0;i<16;i++)
			OreDictionary.registerOre("wool", new ItemStack(Blocks.field_150325_L, 1, i));
	}

	private static void setTabIcon()
	{
		// If registerBlocks did not put a COT block into the map, no icon is set here.
		if (Values.blocksEarthBed.get(EnumBedStyle.COT)!=null)
			Values.tabMultiBeds.setIcon(new ItemStack(Values.blocksEarthBed.get(EnumBedStyle.COT)));
	}
}
