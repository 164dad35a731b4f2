/*
 * Hooks optional integrations with other mods into startup by loading their classes by name
 * through reflection. register builds a method name from the registry's super type, so a Block
 * registry gives "registerBlock", and calls that static method on the Terraqueous integration
 * class. load calls each integration's static init, then sends inter-mod messages to the mods that
 * are loaded. Every reflective failure, including a missing class or method, is caught and
 * ignored, so an absent mod does not stop startup.
 */
package dallelin.multibeds_new.modintegration;

import java.lang.reflect.Method;

import net.minecraft.block.Block;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.registries.IForgeRegistry;

import dallelin.multibeds.MultiBeds;
import dallelin.multibeds_new.Values;

public class ModIntegration
{
	public static ModIntegration INSTANCE = new ModIntegration();
	/**
	 * Prefix joined with relative names such as "terraqueous.Terraqueous_Active" to form the fully
	 * qualified class names.
	 */
	private static final String base = "dallelin.multibeds_new.modintegration.";
	
	public void register(IForgeRegistry<?> registry)
	{
		Class<?> superClass = registry.getRegistrySuperType(); 
		String name = "register" + superClass.getSimpleName();
		
		try
		{
			ClassLoader classLoader = MultiBeds.class.getClassLoader();
			Class<?> clazz = classLoader.loadClass(base + "terraqueous.Terraqueous_Active");
			Method m = clazz.getMethod(name);
			// The null receiver only works for a static method; a non-static one throws, and the
			// catch below skips it.
			m.invoke(null);
		}
		catch (Throwable e) {}
	}
	
	public void load()
	{
		loadAPIs();
		sendComms();
	}
	
	private void loadAPIs()
	{
		ClassLoader classLoader = MultiBeds.class.getClassLoader();
		
		loadAPI(classLoader, "terraqueous.Terraqueous_Active");
		loadAPI(classLoader, "thaumcraft.Thaumcraft_Active");
	}
	
	private void loadAPI(ClassLoader classLoader, String name)
	{
		Class<?> c = null;
		
		try
		{
			c = classLoader.loadClass(base + name);
			Method m = c.getMethod("init");
			m.invoke(null);
		}
		catch (Throwable e) {}
	}
	
	private void sendComms()
	{
		if (Loader.isModLoaded("terraqueous"))
		{
			// Earth beds count as cloud blocks for every metadata value
			for (Block block : Values.blocksEarthBed.values())
				FMLInterModComms.sendMessage("terraqueous", "addCloudBlock", block.getRegistryName() + ",0-15,?false");
		}

		if (Loader.isModLoaded("theoneprobe"))
			FMLInterModComms.sendFunctionMessage("theoneprobe", "getTheOneProbe", base + "theoneprobe.OneProbeDataProvider$GetTheOneProbe");
	}
	
	private void sendIsolatedComms(ClassLoader classLoader, String name)
	{
		Class<?> c = null;
		
		try
		{
			c = classLoader.loadClass(base + name);
			Method m = c.getMethod("sendComms");
			m.invoke(null);
		}
		catch (Throwable e) {}
	}
}
