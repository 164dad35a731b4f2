/*
 * Registers the earth bed block, its tile entity class and one multi-bed item, then builds named
 * item stacks from that item's metadata values. registerBlocks and registerItems take Forge
 * registries. doRegistration runs later and reads Values.itemBeds, which only registerItems
 * assigns, so it does nothing unless registerItems ran first.
 */
package dallelin.multibeds;

import net.minecraft.block.Block;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.IForgeRegistry;

import dallelin.core.common.RegistryHelper;
import dallelin.multibeds.common.block.BlockEarthBed;
import dallelin.multibeds.common.item.ItemMultiBed;
import dallelin.multibeds.common.tileentity.TileEntityMultiBed;

public class Registry
{
	static Registry INSTANCE = new Registry();

	void registerBlocks(IForgeRegistry<Block> registry)
	{
		RegistryHelper.register(registry, new BlockEarthBed() , "multibeds:earth_bed" , "multibeds.earthbed");
		RegistryHelper.register(TileEntityMultiBed.class, "multibeds:beds.bed");
	}

	void registerItemBlocks(IForgeRegistry<Item> registry)
	{
	}

	void registerItems(IForgeRegistry<Item> registry)
	{
		// The new item is stored in Values.itemBeds in the same expression, so doRegistration can
		// find it when it builds the tab icon and the named stacks.
		RegistryHelper.register(registry, Values.itemBeds = new ItemMultiBed(), "multibeds:beds", "multibeds.beds");
	}

	void doRegistration()
	{
		setTabIcon();
		registerCustomItemStacks();
	}

	private void setTabIcon()
	{
		if (Values.itemBeds!=null)
			Values.tabMultiBeds.setIcon(iStack(Values.itemBeds, 1));
	}

	private void registerCustomItemStacks()
	{
		if (Values.itemBeds==null) return;
		Values.stacks.put("baffle", iStack(Values.itemBeds,0));
		Values.stacks.put("earthbed", iStack(Values.itemBeds,1));
		Values.stacks.put("cloudbed", iStack(Values.itemBeds,2));
		// Metadata 3 to 18 gives 16 stacks, each keyed by the String from the EnumDyeColor lookup
		// of i-3; for example, i=3 uses lookup index 0.
		for (short i=3;i<19;i++)
		{
			String color = EnumDyeColor.func_176766_a(i-3).func_176610_l();
			ItemStack stack = iStack(Values.itemBeds,i);
			Values.stacks.put("spread_" + color, stack);
			Values.itemSpreads.add(stack);
		}
		// Metadata 19 to 274 gives 256 more stacks keyed by number: i=19 becomes spread_0 and
		// i=274 becomes spread_255. All of them go into itemSpreads after the 16 from the loop
		// above.
		for (short i=19;i<275;i++)
		{
			ItemStack stack = iStack(Values.itemBeds,i);
			Values.stacks.put("spread_" + (i-19), stack);
			Values.itemSpreads.add(stack);
		}
	}

	private ItemStack iStack(Item item, int metadata)
	{
		return new ItemStack(item,1,metadata);
	}
}
