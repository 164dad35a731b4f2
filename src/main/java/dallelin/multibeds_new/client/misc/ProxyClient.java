package dallelin.multibeds_new.client.misc;

import net.minecraftforge.common.MinecraftForge;

import dallelin.multibeds_new.common.misc.ProxyCommon;

/**
 * The client side's proxy. Screens, models and colours are added here by their parts.
 */
public class ProxyClient extends ProxyCommon
{
	@Override
	public void registerEventHandlers()
	{
		super.registerEventHandlers();
		MinecraftForge.EVENT_BUS.register(new EventHandlerClient());
		// The embroidery designs are read at client start.
		EmbroideryHelper.INSTANCE.loadData();
	}
}
