// Stand-in for Forge 1.12.2's NetworkRegistry: the GUI handlers by mod, the channels, and TargetPoint.
package net.minecraftforge.fml.common.network;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

/**
 * Holds each mod's GUI handler and every channel name made, both in insertion order.
 */
public enum NetworkRegistry
{
	INSTANCE;

	private final Map<Object, IGuiHandler> guiHandlers = new LinkedHashMap<>();
	/** The names of the channels made so far. */
	public final Set<String> channels = new LinkedHashSet<>();

	public void registerGuiHandler(Object mod, IGuiHandler handler) { guiHandlers.put(mod, handler); }

	public IGuiHandler getGuiHandler(Object mod) { return guiHandlers.get(mod); }

	public Map<Object, IGuiHandler> getGuiHandlers() { return guiHandlers; }

	public SimpleNetworkWrapper newSimpleChannel(String name)
	{
		// A repeated name is accepted here, unlike Forge, which throws.
		channels.add(name);
		return new SimpleNetworkWrapper(name);
	}

	public static class TargetPoint
	{
		public final double x, y, z, range;
		public final int dimension;

		public TargetPoint(int dimension, double x, double y, double z, double range)
		{
			this.dimension = dimension;
			this.x = x;
			this.y = y;
			this.z = z;
			this.range = range;
		}
	}
}
