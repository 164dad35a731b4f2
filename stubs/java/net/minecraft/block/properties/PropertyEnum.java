// Stand-in for Minecraft 1.12.2's PropertyEnum: a property over an enum's (filtered) constants, named by IStringSerializable.
package net.minecraft.block.properties;

import java.util.Collection;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableSet;

import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T>
{
	private final ImmutableSet<T> allowedValues;

	protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowedValues)
	{
		super(name, valueClass);
		// Two values with the same name are not rejected here, while the game's constructor throws
		// an IllegalArgumentException for them.
		this.allowedValues = ImmutableSet.copyOf(allowedValues);
	}

	/** create */
	public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz)
	{
		return func_177708_a(name, clazz, Predicates.alwaysTrue());
	}

	/** create */
	public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177708_a(String name, Class<T> clazz, Predicate<T> filter)
	{
		ImmutableSet.Builder<T> values = ImmutableSet.builder();
		for (T value : clazz.getEnumConstants()) if (filter.apply(value)) values.add(value);
		return new PropertyEnum<>(name, clazz, values.build());
	}

	@Override
	public Collection<T> func_177700_c() { return allowedValues; }

	@Override
	public String func_177702_a(T value) { return value.func_176610_l(); }
}
