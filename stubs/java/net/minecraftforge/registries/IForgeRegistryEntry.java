// Stand-in for Forge 1.12.2's IForgeRegistryEntry and its Impl base class.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V>
{
	V setRegistryName(ResourceLocation name);
	ResourceLocation getRegistryName();
	Class<V> getRegistryType();

	@SuppressWarnings("unchecked")
	abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T>
	{
		private ResourceLocation registryName;

		/**
		 * Forge gives a name without a domain the active mod's id as prefix; this stub hands the
		 * name to ResourceLocation unchanged.
		 */
		public final T setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }

		public final T setRegistryName(String modID, String name) { return setRegistryName(new ResourceLocation(modID, name)); }

		@Override
		public final T setRegistryName(ResourceLocation name)
		{
			if (registryName != null) throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
			registryName = name;
			return (T) this;
		}

		@Override
		public final ResourceLocation getRegistryName() { return registryName; }

		@Override
		public Class<T> getRegistryType()
		{
			Class<?> type = getClass();
			while (type.getSuperclass() != Impl.class) type = type.getSuperclass();
			return (Class<T>) type;
		}
	}
}
