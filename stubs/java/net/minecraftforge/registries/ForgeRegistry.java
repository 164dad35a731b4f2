// Stand-in for Forge 1.12.2's ForgeRegistry: a map of registry names to entries, kept in
// registration order. A second entry under a taken name is refused, as Forge does.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V>
{
	private final Class<V> superType;
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

	public ForgeRegistry(Class<V> superType) { this.superType = superType; }

	@Override
	public Class<V> getRegistrySuperType() { return superType; }

	@Override
	public void register(V value)
	{
		ResourceLocation key = value.getRegistryName();
		if (key == null) throw new IllegalArgumentException("Can't use a null-name for the registry, object " + value);
		if (entries.containsKey(key)) throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + entries.get(key) + " and " + value);
		entries.put(key, value);
		// Forge: registering an item block maps its block to it
		if (value instanceof net.minecraft.item.ItemBlock) ((net.minecraft.item.ItemBlock) value).registerBlocks(net.minecraft.item.Item.field_179220_a, (net.minecraft.item.Item) value);
	}

	@SafeVarargs
	@Override
	public final void registerAll(V... values)
	{
		for (V value : values) register(value);
	}

	@Override
	public boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

	@Override
	public V getValue(ResourceLocation key) { return entries.get(key); }

	@Override
	public ResourceLocation getKey(V value) { return value.getRegistryName(); }

	@Override
	public Set<ResourceLocation> getKeys() { return entries.keySet(); }

	@Override
	public Collection<V> getValuesCollection() { return entries.values(); }

	@Override
	public Iterator<V> iterator() { return entries.values().iterator(); }
}
