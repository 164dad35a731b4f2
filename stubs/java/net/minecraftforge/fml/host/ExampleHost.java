// The example host: a short program that does Forge 1.12.2's part in loading a mod and no more.
// It loads the @Mod classes, puts each mod in its @Mod.Instance field and the proxy of its side in
// each @SidedProxy field, registers @Mod.EventBusSubscriber classes, fires the lifecycle, registry,
// model and IMC events in Forge's order, and prints what the mods registered. Each mod's @Config
// classes are loaded from config/ under the game folder (-DgameDir, default run/) once the mod is
// constructed. By default it loads the mod with the stand-ins of The One Probe, Terraqueous and
// Thaumcraft (net.minecraftforge.fml.host.mods); naming mod classes loads only those.
// Usage: ExampleHost [client|server] [mod class ...]
package net.minecraftforge.fml.host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

public class ExampleHost
{
	/** The mod this host is for; stand-ins of other mods are added to this list where they exist. */
	public static final List<String> DEFAULT_MODS = new ArrayList<>(Arrays.asList("dallelin.multibeds.MultiBeds", "net.minecraftforge.fml.host.mods.TheOneProbeMod", "net.minecraftforge.fml.host.mods.TerraqueousMod", "net.minecraftforge.fml.host.mods.ThaumcraftMod"));

	private static final List<Object> mods = new ArrayList<>();

	public static void main(String[] args) throws Exception
	{
		Side side = args.length > 0 && args[0].equalsIgnoreCase("server") ? Side.SERVER : Side.CLIENT;
		List<String> classes = args.length > 1 ? Arrays.asList(args).subList(1, args.length) : DEFAULT_MODS;
		start(side, classes);
		printRegistrations();
	}

	public static List<Object> start(Side side) throws Exception
	{
		return start(side, DEFAULT_MODS);
	}

	/**
	 * Loads the mods and runs them through Forge's start-up, in Forge's order.
	 */
	public static List<Object> start(Side side, List<String> classes) throws Exception
	{
		FMLCommonHandler.instance().setSide(side);
		Bootstrap.func_151354_b();

		for (String name : classes)
		{
			Class<?> type = Class.forName(name);
			Mod mod = type.getAnnotation(Mod.class);
			if (mod == null) throw new IllegalArgumentException(name + " is not a @Mod class");
			Object instance = type.getDeclaredConstructor().newInstance();

			for (Field field : type.getDeclaredFields())
			{
				field.setAccessible(true);
				if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, instance);
				SidedProxy proxy = field.getAnnotation(SidedProxy.class);
				if (proxy != null) field.set(null, Class.forName(side.isClient() ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
			}

			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) MinecraftForge.EVENT_BUS.register(type);

			Loader.instance().addMod(mod.modid(), instance);
			mods.add(instance);
			ConfigManager.sync(mod.modid(), Config.Type.INSTANCE);
		}

		fire(new FMLPreInitializationEvent());
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.RECIPES));
		if (side.isClient())
		{
			MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
			// The client's first resource load: the models are loaded and baked.
			Minecraft.func_71410_x().func_110436_a();
		}
		fire(new FMLInitializationEvent());
		// IMC: each mod gets the messages sent to it
		for (Object mod : mods) fire(mod, new FMLInterModComms.IMCEvent(mod.getClass().getAnnotation(Mod.class).modid()));
		fire(new FMLPostInitializationEvent());
		return mods;
	}

	/**
	 * Calls each mod's @Mod.EventHandler methods that take this event, in load order.
	 */
	private static void fire(Object event) throws Exception
	{
		for (Object mod : mods) fire(mod, event);
	}

	private static void fire(Object mod, Object event) throws Exception
	{
		for (Method method : mod.getClass().getMethods())
		{
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) method.invoke(mod, event);
		}
	}

	private static List<ResourceLocation> modKeys(java.util.Collection<ResourceLocation> keys)
	{
		List<ResourceLocation> list = new ArrayList<>();
		for (ResourceLocation key : keys) if (!key.func_110624_b().equals("minecraft")) list.add(key);
		return list;
	}

	public static void printRegistrations()
	{
		System.out.println("Mods: " + Loader.instance().getModObjects().keySet());
		// The stand-in's vanilla blocks and items ("minecraft:") are left out.
		List<ResourceLocation> blocks = modKeys(ForgeRegistries.BLOCKS.getKeys()), items = modKeys(ForgeRegistries.ITEMS.getKeys());
		System.out.println("Blocks (" + blocks.size() + "):");
		for (ResourceLocation key : blocks) System.out.println("  " + key + " " + ForgeRegistries.BLOCKS.getValue(key).getClass().getName());
		System.out.println("Items (" + items.size() + "):");
		for (ResourceLocation key : items) System.out.println("  " + key + " " + ForgeRegistries.ITEMS.getValue(key).getClass().getName());
		System.out.println("Tile entities (" + TileEntity.REGISTRY.size() + "):");
		for (ResourceLocation key : TileEntity.REGISTRY.keySet()) System.out.println("  " + key + " " + TileEntity.REGISTRY.get(key).getName());
		System.out.println("Recipes (" + ForgeRegistries.RECIPES.getKeys().size() + "):");
		for (ResourceLocation key : ForgeRegistries.RECIPES.getKeys()) System.out.println("  " + key + " " + ForgeRegistries.RECIPES.getValue(key).getClass().getName());
		System.out.println("GUI handlers:");
		NetworkRegistry.INSTANCE.getGuiHandlers().forEach((mod, handler) -> System.out.println("  " + mod.getClass().getName() + " -> " + handler.getClass().getName()));
		System.out.println("Network channels: " + NetworkRegistry.INSTANCE.channels);
	}
}
