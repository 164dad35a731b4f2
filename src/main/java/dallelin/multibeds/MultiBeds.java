/*
 * Mod entry point. In pre-initialization it subscribes itself to the Forge event bus, so its
 * handlers receive the block, item and recipe registry events and pass them to Registry,
 * Registry_New and ModIntegration in a fixed order. Initialization then wires the side-specific
 * proxy in as GUI handler, sets up event handlers, the network channel and rendering, and loads
 * mod integration. The instance, logger and proxy are shared through static fields.
 */
package dallelin.multibeds;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dallelin.multibeds_new.Recipes;
import dallelin.multibeds_new.common.misc.ProxyCommon;
import dallelin.multibeds_new.common.network.NetworkHandler;
import dallelin.multibeds_new.modintegration.ModIntegration;

/**
 * Must equal MOD_ID, which also names the config file.
 */
@Mod(modid = MultiBeds.MOD_ID)
public class MultiBeds
{
	public static final String MOD_ID = "multibeds";

	@Mod.Instance(MOD_ID)
	public static MultiBeds INSTANCE;
	public static Logger LOGGER = LogManager.getLogger(MOD_ID);

	/**
	 * FML fills this by side: the client gets ProxyClient, a dedicated server gets ProxyCommon.
	 */
	@SidedProxy(serverSide = "dallelin.multibeds_new.common.misc.ProxyCommon", clientSide = "dallelin.multibeds_new.client.misc.ProxyClient")
	public static ProxyCommon proxy_new;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		// Registry and model events go on the game event bus, as in 1.12; they fire after this.
		MinecraftForge.EVENT_BUS.register(this);
		// The client proxy also subscribes itself here, for the model registry event.
		proxy_new.renderingPreInit();
	}

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> event)
	{
		// Forge fires the block registry event before the item one, so the blocks added here exist
		// by the time registerItemBlocks runs.
		Registry.INSTANCE.registerBlocks(event.getRegistry());
		Registry_New.INSTANCE.registerBlocks(event.getRegistry());
		// Also called from registerItems, once for each registry type.
		ModIntegration.INSTANCE.register(event.getRegistry());
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event)
	{
		Registry.INSTANCE.registerItemBlocks(event.getRegistry());
		Registry.INSTANCE.registerItems(event.getRegistry());
		Registry_New.INSTANCE.registerItems(event.getRegistry());
		// One tab: the legacy icon goes on the tab Registry_New created.
		Values.tabMultiBeds = dallelin.multibeds_new.Values.tabMultiBeds;
		// Runs after the tab assignment above, so any use of Values.tabMultiBeds inside it sees
		// the shared tab.
		Registry.INSTANCE.doRegistration();
		ModIntegration.INSTANCE.register(event.getRegistry());
	}

	@SubscribeEvent
	public void registerRecipes(RegistryEvent.Register<IRecipe> event)
	{
		// Recipes are loaded by a fresh Recipes object, and the event's registry is not used.
		new Recipes().loadRecipes();
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event)
	{
		// INSTANCE was injected by @Mod.Instance before init, and the proxy doubles as the GUI
		// handler.
		NetworkRegistry.INSTANCE.registerGuiHandler(INSTANCE, proxy_new);
		proxy_new.registerEventHandlers();
		// The network channel is set up before rendering init and integration loading, which come
		// after it in this method.
		NetworkHandler.initialise();
		proxy_new.renderingInit();
		ModIntegration.INSTANCE.load();
	}
}
