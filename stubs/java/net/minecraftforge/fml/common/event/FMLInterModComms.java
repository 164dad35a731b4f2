// Stand-in for Forge 1.12.2's FMLInterModComms: messages between mods (IMC). Messages wait until
// the example host's IMC step (between init and post-init), which hands each loaded mod the
// messages sent to it in an IMCEvent; messages to a mod that isn't loaded are never delivered.
package net.minecraftforge.fml.common.event;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ListMultimap;

import net.minecraftforge.fml.common.Loader;

public class FMLInterModComms
{
	private static final ListMultimap<String, IMCMessage> pending = ArrayListMultimap.create();

	public static boolean sendMessage(String modId, String key, String value)
	{
		pending.put(modId, new IMCMessage(key, value, false));
		return Loader.isModLoaded(modId);
	}

	/** The receiver makes an instance of the named Function class. */
	public static boolean sendFunctionMessage(String modId, String key, String functionClassName)
	{
		pending.put(modId, new IMCMessage(key, functionClassName, true));
		return Loader.isModLoaded(modId);
	}

	public static class IMCMessage
	{
		public final String key;
		private final String value;
		private final boolean function;

		private IMCMessage(String key, String value, boolean function)
		{
			this.key = key;
			this.value = value;
			this.function = function;
		}

		public boolean isStringMessage() { return !function; }
		public boolean isFunctionMessage() { return function; }

		public String getStringValue()
		{
			if (function) throw new ClassCastException("Not a string message");
			return value;
		}

		/** A new instance of the sent class, absent if it can't be made. */
		@SuppressWarnings("unchecked")
		public <T, V> Optional<Function<T, V>> getFunctionValue(Class<T> functionFrom, Class<V> functionTo)
		{
			if (!function) throw new ClassCastException("Not a function message");
			try
			{
				return Optional.of((Function<T, V>) Class.forName(value).getDeclaredConstructor().newInstance());
			}
			catch (ReflectiveOperationException | ClassCastException e)
			{
				return Optional.absent();
			}
		}
	}

	public static class IMCEvent extends FMLEvent
	{
		private final ImmutableList<IMCMessage> messages;

		/** Takes the messages sent to the mod so far. */
		public IMCEvent(String modId) { messages = ImmutableList.copyOf(pending.removeAll(modId)); }

		public ImmutableList<IMCMessage> getMessages() { return messages; }
	}
}
