package dallelin.multibeds;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dallelin.multibeds.client.misc.EmbroideryHelper;
import dallelin.multibeds.client.misc.EventHandlerClient;
import dallelin.multibeds.client.render.RenderRegistry;
import dallelin.multibeds.common.misc.EventHandler;
import dallelin.multibeds.common.network.NetworkHandler;
import dallelin.multibeds.modintegration.ModIntegration;

/**
 * Must equal MOD_ID, which also names the config file and the object-holder namespace.
 */
@Mod("multibeds")
public class MultiBeds
{
	public static final String MOD_ID = "multibeds";

	public static MultiBeds INSTANCE;
	public static Logger LOGGER;

	/**
	 * INSTANCE and LOGGER stay null until this constructor runs.
	 */
	public MultiBeds()
	{
		INSTANCE = this;
		LOGGER = LogManager.getLogger(MOD_ID);

		final IEventBus MOD_EVENT_BUS = FMLJavaModLoadingContext.get().getModEventBus();

		// Registers the @SubscribeEvent instance method registerModels on the mod bus.
		MOD_EVENT_BUS.register(this);
		MOD_EVENT_BUS.addListener(this::commonSetup);
		// The nested supplier keeps client-only methods from being referenced on a dedicated
		// server.
		DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> MOD_EVENT_BUS.addListener(this::clientSetup));
		MOD_EVENT_BUS.addListener(this::init);
		DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> MOD_EVENT_BUS.addListener(this::clientInit));

		// Saved as "multibeds-client.toml"; its values come from the static Configuration spec.
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Configuration.SPEC_CLIENT, MOD_ID + "-client.toml");
	}

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void registerModels(ModelRegistryEvent event)
	{
		RenderRegistry.register(event);
	}

	private void commonSetup(FMLCommonSetupEvent event)
	{

	}

	@OnlyIn(Dist.CLIENT)
	private void clientSetup(FMLClientSetupEvent event)
	{
		// Runs after registry events, so the container types the screen factories read are already
		// filled in.
		RenderRegistry.setup();
		Register.registerScreenFactories();
		MinecraftForge.EVENT_BUS.register(new EventHandlerClient());
		EmbroideryHelper.INSTANCE.loadData();
	}

	@OnlyIn(Dist.CLIENT)
	private void clientInit(InterModEnqueueEvent event)
	{
		RenderRegistry.init();
	}

	private void init(InterModEnqueueEvent event)
	{
		// Goes on the game event bus, not the mod bus used for lifecycle events.
		MinecraftForge.EVENT_BUS.register(new EventHandler());
		NetworkHandler.initialise(MOD_ID);
		ModIntegration.INSTANCE.load();
	}
}
