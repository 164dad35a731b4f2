// Stand-in for Forge 1.12.2's ExtendedBlockState: a state container whose states also carry
// unlisted values. The world keeps the clean (shared) states; withProperty of an unlisted value
// gives a new state that holds the value and answers getClean() with the shared one.
package net.minecraftforge.common.property;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class ExtendedBlockState extends BlockStateContainer
{
	private ImmutableList<IUnlistedProperty<?>> unlistedProperties;

	public ExtendedBlockState(Block block, IProperty<?>[] properties, IUnlistedProperty<?>[] unlistedProperties)
	{
		super(block, properties);
		this.unlistedProperties = ImmutableList.copyOf(unlistedProperties);
	}

	public Collection<IUnlistedProperty<?>> getUnlistedProperties() { return unlistedProperties; }

	@Override
	protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> values)
	{
		return new ExtendedStateImplementation(block, values, this, ImmutableMap.of(), null);
	}

	protected static class ExtendedStateImplementation extends StateImplementation implements IExtendedBlockState
	{
		private final ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted;
		private final IBlockState clean;

		protected ExtendedStateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties, BlockStateContainer container, ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted, IBlockState clean)
		{
			super(block, properties, container);
			this.unlisted = unlisted;
			this.clean = clean == null ? this : clean;
		}

		private ExtendedBlockState extended() { return (ExtendedBlockState) container; }

		@Override
		public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value)
		{
			IBlockState state = clean == this ? super.func_177226_a(property, value) : clean.func_177226_a(property, value);
			// Forge's extended state returns itself when the listed value is unchanged; this stub
			// builds a new state holding the same values instead.
			if (clean == this || unlisted.isEmpty()) return state;
			ExtendedStateImplementation cleanState = (ExtendedStateImplementation) state;
			return new ExtendedStateImplementation(state.func_177230_c(), cleanState.func_177228_b(), container, unlisted, state);
		}

		@Override
		public Collection<IUnlistedProperty<?>> getUnlistedNames() { return extended().getUnlistedProperties(); }

		@SuppressWarnings("unchecked")
		@Override
		public <V> V getValue(IUnlistedProperty<V> property)
		{
			if (!extended().getUnlistedProperties().contains(property)) throw new IllegalArgumentException("Cannot get unlisted property " + property + " as it does not exist in " + container);
			Optional<?> value = unlisted.get(property);
			return value == null ? null : (V) value.orElse(null);
		}

		@Override
		public <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value)
		{
			if (!extended().getUnlistedProperties().contains(property)) throw new IllegalArgumentException("Cannot set unlisted property " + property + " as it does not exist in " + container);
			if (value != null && !property.isValid(value)) throw new IllegalArgumentException("Cannot set unlisted property " + property + " to " + value + " on block " + func_177230_c().getRegistryName() + ", it is not an allowed value");
			Map<IUnlistedProperty<?>, Optional<?>> values = new HashMap<>(unlisted);
			values.put(property, Optional.ofNullable(value));
			return new ExtendedStateImplementation(func_177230_c(), func_177228_b(), container, ImmutableMap.copyOf(values), clean);
		}

		@Override
		public ImmutableMap<IUnlistedProperty<?>, Optional<?>> getUnlistedProperties()
		{
			ImmutableMap.Builder<IUnlistedProperty<?>, Optional<?>> map = ImmutableMap.builder();
			for (IUnlistedProperty<?> property : extended().getUnlistedProperties()) map.put(property, unlisted.getOrDefault(property, Optional.empty()));
			return map.build();
		}

		@Override
		public IBlockState getClean() { return clean; }
	}
}
