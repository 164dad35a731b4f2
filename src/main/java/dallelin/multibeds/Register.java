/*
 * Registers blocks, tile entity types, items, a recipe serializer and container types from the mod
 * event bus, and stores many of the results in the static fields and maps of Values for later
 * lookup. Forge fires block registration first, so the later handlers build tile entity types and
 * item blocks from the beds and ladder already stored in Values. Item registration creates the
 * creative tab before any item properties are built, because each properties object points at that
 * tab. A client-only method pairs container types with their GUI classes.
 */
package dallelin.multibeds;

import static dallelin.multibeds.MultiBeds.MOD_ID;

import net.minecraft.block.Block;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipeSerializer;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.IForgeRegistry;

import dallelin.core.common.MyCreativeTab;
import dallelin.core.common.RegistryHelper;
import dallelin.multibeds.client.gui.GuiBlanketLoom;
import dallelin.multibeds.client.gui.GuiBuilder;
import dallelin.multibeds.common.block.BlockEarthBed;
import dallelin.multibeds.common.block.BlockEarthLadder;
import dallelin.multibeds.common.crafting.RecipeSpool;
import dallelin.multibeds.common.inventory.ContainerBlanketLoom;
import dallelin.multibeds.common.inventory.ContainerBuilder;
import dallelin.multibeds.common.item.ItemBedCustomization;
import dallelin.multibeds.common.item.ItemBeddingPackage;
import dallelin.multibeds.common.item.ItemBlanket;
import dallelin.multibeds.common.item.ItemBlockLadder;
import dallelin.multibeds.common.item.ItemBlockMultiBed;
import dallelin.multibeds.common.item.ItemBuilderKit;
import dallelin.multibeds.common.item.ItemEmbroideryThread;
import dallelin.multibeds.common.item.ItemPillowSheet;
import dallelin.multibeds.common.misc.EnumBedStyle;
import dallelin.multibeds.common.tileentity.TileEntityLadder;
import dallelin.multibeds.common.tileentity.TileEntityMultiBed;

/**
 * Registry events are posted on the mod bus, so the static handlers here subscribe there.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
class Register
{
	@SubscribeEvent
	public static void registerBlocks(RegistryEvent.Register<Block> event)
	{
		IForgeRegistry<Block> registry = event.getRegistry();

		for (EnumBedStyle style : EnumBedStyle.values())
		{
			// One bed block for each EnumBedStyle, keyed by its style. A style whose getName()
			// returns "x" is registered as "multibeds:x".
			Values.blocksEarthBed.put(style, RegistryHelper.register(registry, new BlockEarthBed(style), MOD_ID + ":" + style.getName()));
		}

		Values.blockEarthLadder = RegistryHelper.register(registry, new BlockEarthLadder(), MOD_ID + ":ladder");
	}

	@SubscribeEvent
	public static void registerTileEntities(RegistryEvent.Register<TileEntityType<?>> event)
	{
		IForgeRegistry<TileEntityType<?>> registry = event.getRegistry();

		// One tile entity type serves every bed block. If no bed were registered, the array would
		// be empty.
		Block[] validBlocks = Values.blocksEarthBed.values().toArray(new Block[0]);
		Values.tileBed = RegistryHelper.register(registry, TileEntityMultiBed::new, MOD_ID + ":bed", validBlocks);

		// The ladder type is valid only on the single ladder block, which registerBlocks must
		// already have set.
		Values.tileLadder = RegistryHelper.register(registry, TileEntityLadder::new, MOD_ID + ":ladder", new Block[] {Values.blockEarthLadder});
	}

	@SubscribeEvent
	public static void registerItems(RegistryEvent.Register<Item> event)
	{
		IForgeRegistry<Item> registry = event.getRegistry();

		// stackable() reads Values.tabMultiBeds, so the tab has to exist before the first
		// stackable() call below.
		Values.tabMultiBeds = new MyCreativeTab("MultiBeds");

		for (Block block : Values.blocksEarthBed.values())
			if (block instanceof BlockEarthBed) Values.itemsEarthBed.put(((BlockEarthBed) block).getBedStyle(), RegistryHelper.register(registry, new ItemBlockMultiBed(block, stackable())));

		Values.itemEarthLadder = RegistryHelper.register(registry, new ItemBlockLadder(Values.blockEarthLadder, stackable()));

		// Three plain items with default Item behaviour, registered under fixed names and not kept
		// in Values.
		RegistryHelper.register(registry, new Item(stackable()), MOD_ID + ":woolen_cloth");
		RegistryHelper.register(registry, new Item(stackable()), MOD_ID + ":feather_pile");
		RegistryHelper.register(registry, new Item(stackable()), MOD_ID + ":padding");
		RegistryHelper.register(registry, new ItemBuilderKit.Bed(stackable()), MOD_ID + ":bed_kit");
		RegistryHelper.register(registry, new ItemBuilderKit.Ladder(stackable()), MOD_ID + ":ladder_tools");
		RegistryHelper.register(registry, new ItemEmbroideryThread(stackable()), MOD_ID + ":embroidery_thread");
		// Only the bedding package, sheet, pillow and blankets are stored in Values. The kits and
		// thread are reachable only through the registry.
		Values.itemBeddingPackage = RegistryHelper.register(registry, new ItemBeddingPackage(stackable()), MOD_ID + ":bedding_package");
		// Sheet and pillow share the ItemPillowSheet class and differ only by the EnumType passed
		// in.
		Values.itemSheet = RegistryHelper.register(registry, new ItemPillowSheet(stackable(), ItemBedCustomization.EnumType.SHEET), MOD_ID + ":sheet");
		Values.itemPillow = RegistryHelper.register(registry, new ItemPillowSheet(stackable(), ItemBedCustomization.EnumType.PILLOW), MOD_ID + ":pillow");

		for (DyeColor color : DyeColor.values())
		{
			// One blanket per dye colour, named "multibeds:blanket_" plus the colour's
			// func_176610_l() value. They are appended to Values.itemsBlanket in DyeColor.values()
			// order.
			Values.itemsBlanket.add(RegistryHelper.register(registry, new ItemBlanket(stackable(), color), MOD_ID + ":blanket_" + color.func_176610_l()));
		}

		// Runs after the beds are stored, so the COT bed block can serve as the tab icon.
		setTabIcon();
	}

	/**
	 * Each call returns a new Properties object, so no two items share one instance.
	 */
	private static Item.Properties stackable() { return new Item.Properties().func_200916_a(Values.tabMultiBeds); }
	private static Item.Properties unstackable() { return stackable().func_200917_a(1); }

	private static void setTabIcon()
	{ if (Values.blocksEarthBed.get(EnumBedStyle.COT) != null) Values.tabMultiBeds.setIcon(new ItemStack(Values.blocksEarthBed.get(EnumBedStyle.COT))); }

	@SubscribeEvent
	public static void registerRecipes(RegistryEvent.Register<IRecipeSerializer<?>> event)
	{
		IForgeRegistry<IRecipeSerializer<?>> registry = event.getRegistry();

		// A special serializer that builds RecipeSpool instances, registered as
		// "multibeds:spooling".
		registry.register(new SpecialRecipeSerializer<RecipeSpool>(RecipeSpool::new).setRegistryName(MOD_ID + ":spooling"));
	}

	@SubscribeEvent
	public static void registerContainers(RegistryEvent.Register<ContainerType<?>> event)
	{
		IForgeRegistry<ContainerType<?>> registry = event.getRegistry();

		// Each factory ignores the extra data buffer. Bed and ladder kits share ContainerBuilder
		// through its Bed and Ladder factory methods.
		registry.register(IForgeContainerType.create((windowId, invPlayer, data) -> ContainerBuilder.Bed(windowId, invPlayer)).setRegistryName(MOD_ID + ":bed_kit"));
		registry.register(IForgeContainerType.create((windowId, invPlayer, data) -> new ContainerBlanketLoom(windowId, invPlayer)).setRegistryName(MOD_ID + ":blanket_loom"));
		registry.register(IForgeContainerType.create((windowId, invPlayer, data) -> ContainerBuilder.Ladder(windowId, invPlayer)).setRegistryName(MOD_ID + ":ladder_kit"));
	}

	@OnlyIn(Dist.CLIENT)
	static void registerScreenFactories()
	{
		// Bed kit and ladder kit both open GuiBuilder, while the blanket loom has its own screen.
		// The types are read from Values.Container.
		ScreenManager.func_216911_a(Values.Container.BED_KIT, GuiBuilder::new);
		ScreenManager.func_216911_a(Values.Container.BLANKET_LOOM, GuiBlanketLoom::new);
		ScreenManager.func_216911_a(Values.Container.LADDER_KIT, GuiBuilder::new);
	}
}
