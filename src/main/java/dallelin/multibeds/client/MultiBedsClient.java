/*
 * Client start-up: runs the registrations queued in a shared static helper, then drops that
 * helper. It then plugs in custom model resolution, a bed tile renderer, screen factories for
 * three containers and a tooltip hook, and loads embroidery data last. The static colorize and
 * addItemPredicate methods feed the same helper, so they only work before onInitializeClient has
 * run.
 */
package dallelin.multibeds.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1792;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

import dallelin.core.client.ItemModelPredicateProvider;
import dallelin.core.client.RegistryHelperClient;
import dallelin.core.common.IColored;
import dallelin.multibeds.Roster;
import dallelin.multibeds.client.gui.GuiBlanketLoom;
import dallelin.multibeds.client.gui.GuiBuilder;
import dallelin.multibeds.client.misc.EmbroideryData;
import dallelin.multibeds.client.misc.EventHandlerClient;
import dallelin.multibeds.client.model.ModelProvider;
import dallelin.multibeds.client.render.RenderArtOnBed;

@Environment(EnvType.CLIENT)
public class MultiBedsClient implements ClientModInitializer
{
	/**
	 * Collects colorize and item-predicate requests passed through the static methods below until
	 * onInitializeClient processes them.
	 */
	static RegistryHelperClient helper = new RegistryHelperClient("multibeds");

	@Override
	public void onInitializeClient()
	{
		helper.doRegistration();
		// From here on the helper is null, so a later colorize or addItemPredicate call would
		// throw a NullPointerException.
		helper = null;

		ModelLoadingPlugin.register(new ModelProvider());

		class_5616.method_32144(Roster.Tiles.BED, context -> new RenderArtOnBed());
		class_3929.method_17542(Roster.Containers.BLANKET_LOOM, GuiBlanketLoom::new);
		// The bed kit and the ladder kit share the GuiBuilder screen, while the loom has its own.
		class_3929.method_17542(Roster.Containers.BED_KIT, GuiBuilder::new);
		class_3929.method_17542(Roster.Containers.LADDER_KIT, GuiBuilder::new);

		ItemTooltipCallback.EVENT.register(EventHandlerClient::itemTooltip);

		EmbroideryData.INSTANCE.loadData();
	}

	/**
	 * Precondition: call before onInitializeClient, while helper is still set.
	 */
	public static <T extends IColored> void colorize(T object)
	{
		helper.colorize(object);
	}

	public static void addItemPredicate(class_1792 item, String id, ItemModelPredicateProvider provider)
	{
		helper.add(item, id, provider);
	}
}
