// Stand-in for Forge 1.12.2's FMLInterModComms: messages to other mods, queued until the host delivers them.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.List;

public class FMLInterModComms
{
	/** The messages sent and not yet delivered: {receiving mod, key, value}. */
	public static final List<String[]> queue = new ArrayList<>();

	public static boolean sendMessage(String modId, String key, String value)
	{
		queue.add(new String[] { modId, key, value });
		return true;
	}

	/** value: the name of a class implementing com.google.common.base.Function */
	public static boolean sendFunctionMessage(String modId, String key, String functionClassName)
	{
		queue.add(new String[] { modId, key, functionClassName });
		return true;
	}
}
