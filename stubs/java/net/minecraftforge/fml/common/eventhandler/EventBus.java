// Stand-in for Forge 1.12.2's EventBus: register() finds the @SubscribeEvent methods of an object
// (or the static ones of a class), post() calls those whose parameter takes the event, in
// registration order. A listener of RegistryEvent.Register<Block> gets only the Block event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EventBus
{
	private static class Listener
	{
		final Object target;
		final Method method;
		final Class<?> eventType;
		final Type filter;
		final boolean receiveCanceled;

		Listener(Object target, Method method)
		{
			this.target = target;
			this.method = method;
			this.eventType = method.getParameterTypes()[0];
			Type param = method.getGenericParameterTypes()[0];
			this.filter = param instanceof ParameterizedType ? ((ParameterizedType) param).getActualTypeArguments()[0] : null;
			this.receiveCanceled = method.getAnnotation(SubscribeEvent.class).receiveCanceled();
		}

		boolean accepts(Event event)
		{
			if (!eventType.isInstance(event)) return false;
			if (filter instanceof Class && event instanceof GenericEvent) return filter == ((GenericEvent<?>) event).getGenericType();
			return true;
		}
	}

	private final List<Listener> listeners = new ArrayList<>();

	public void register(Object target)
	{
		boolean statics = target instanceof Class;
		Class<?> type = statics ? (Class<?>) target : target.getClass();

		for (Method method : type.getMethods())
		{
			// Forge throws for a @SubscribeEvent method without exactly one parameter; this stub
			// silently skips it.
			if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) continue;
			if (statics != Modifier.isStatic(method.getModifiers())) continue;
			SideOnly sideOnly = method.getAnnotation(SideOnly.class);
			if (sideOnly != null && sideOnly.value() != FMLCommonHandler.instance().getSide()) continue;
			if (!Event.class.isAssignableFrom(method.getParameterTypes()[0])) throw new IllegalArgumentException("Not an event: " + method);
			listeners.add(new Listener(statics ? null : target, method));
		}
	}

	public void unregister(Object target)
	{
		listeners.removeIf(listener -> listener.target == target || (target instanceof Class && listener.target == null && listener.method.getDeclaringClass() == target));
	}

	/**
	 * Returns true when the event was canceled.
	 */
	public boolean post(Event event)
	{
		for (Listener listener : new ArrayList<>(listeners))
		{
			if (!listener.accepts(event) || (event.isCanceled() && !listener.receiveCanceled)) continue;

			try
			{
				listener.method.invoke(listener.target, event);
			}
			catch (InvocationTargetException e)
			{
				if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
				if (e.getCause() instanceof Error) throw (Error) e.getCause();
				throw new RuntimeException(e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException(e);
			}
		}

		return event.isCancelable() && event.isCanceled();
	}
}
