// Stand-in for Minecraft 1.12.2's BlockStateContainer: a block's properties and its states. Each
// combination of values is one shared state object, made on first use, so states compare by
// identity as in the game.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer
{
	private final Block block;
	private final ImmutableSortedMap<String, IProperty<?>> properties;
	private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new HashMap<>();
	private final StateImplementation baseState;

	public BlockStateContainer(Block block, IProperty<?>... properties)
	{
		this.block = block;
		ImmutableSortedMap.Builder<String, IProperty<?>> map = ImmutableSortedMap.naturalOrder();
		// Nothing is checked here, unlike the game, which throws for a property name other than
		// lower-case letters, digits and underscores or a property with fewer than two values; a
		// repeated name makes this builder throw, where the game keeps the last.
		for (IProperty<?> property : properties) map.put(property.func_177701_a(), property);
		this.properties = map.build();
		ImmutableMap.Builder<IProperty<?>, Comparable<?>> values = ImmutableMap.builder();
		for (IProperty<?> property : this.properties.values()) values.put(property, Iterables.get(property.func_177700_c(), 0));
		baseState = state(values.build());
	}

	/** Makes (or finds) the state with these values. */
	protected StateImplementation state(ImmutableMap<IProperty<?>, Comparable<?>> values)
	{
		return states.computeIfAbsent(values, key -> createState(block, values));
	}

	protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> values)
	{
		return new StateImplementation(block, values, this);
	}

	/** getBaseState */
	public IBlockState func_177621_b() { return baseState; }
	/** getBlock */
	public Block func_177622_c() { return block; }
	/** getProperties */
	public Collection<IProperty<?>> func_177623_d() { return properties.values(); }
	/** getProperty */
	public IProperty<?> func_185920_a(String name) { return properties.get(name); }

	/** getValidStates: every combination of values */
	public ImmutableList<IBlockState> func_177619_a()
	{
		List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<>();
		combos.add(new HashMap<>());
		for (IProperty<?> property : properties.values())
		{
			List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<IProperty<?>, Comparable<?>> combo : combos) for (Comparable<?> value : property.func_177700_c())
			{
				Map<IProperty<?>, Comparable<?>> map = new HashMap<>(combo);
				map.put(property, value);
				next.add(map);
			}
			combos = next;
		}
		List<IBlockState> result = Lists.newArrayList();
		for (Map<IProperty<?>, Comparable<?>> combo : combos) result.add(state(ordered(combo)));
		return ImmutableList.copyOf(result);
	}

	ImmutableMap<IProperty<?>, Comparable<?>> ordered(Map<IProperty<?>, Comparable<?>> values)
	{
		ImmutableMap.Builder<IProperty<?>, Comparable<?>> map = ImmutableMap.builder();
		for (IProperty<?> property : properties.values()) map.put(property, values.get(property));
		return map.build();
	}

	@Override
	public String toString() { return block + properties.keySet().toString(); }

	public static class StateImplementation implements IBlockState
	{
		private final Block block;
		private final ImmutableMap<IProperty<?>, Comparable<?>> properties;
		protected final BlockStateContainer container;

		protected StateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties, BlockStateContainer container)
		{
			this.block = block;
			this.properties = properties;
			this.container = container;
		}

		@Override
		public Collection<IProperty<?>> func_177227_a() { return properties.keySet(); }

		@Override
		public <T extends Comparable<T>> T func_177229_b(IProperty<T> property)
		{
			Comparable<?> value = properties.get(property);
			if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + container);
			return property.func_177699_b().cast(value);
		}

		@Override
		public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value)
		{
			Comparable<?> old = properties.get(property);
			if (old == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + container);
			if (!property.func_177700_c().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + block.getRegistryName() + ", it is not an allowed value");
			if (old.equals(value)) return this;
			Map<IProperty<?>, Comparable<?>> values = new HashMap<>(properties);
			values.put(property, value);
			return container.state(container.ordered(values));
		}

		@Override
		public <T extends Comparable<T>> IBlockState func_177231_a(IProperty<T> property)
		{
			List<T> values = new ArrayList<>(property.func_177700_c());
			// Sorting first differs from the game, which steps through the values in the
			// collection's own order; both agree when that order is already the natural one, as
			// for the enum and boolean properties of these stubs.
			values.sort(Comparator.naturalOrder());
			return func_177226_a(property, values.get((values.indexOf(func_177229_b(property)) + 1) % values.size()));
		}

		@Override
		public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() { return properties; }

		@Override
		public Block func_177230_c() { return block; }

		@Override
		public String toString() { return block.getRegistryName() + properties.toString(); }
	}
}
