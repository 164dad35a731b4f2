// Stand-in for Minecraft 1.12.2's PropertyHelper: the base of the property types.
package net.minecraft.block.properties;

import com.google.common.base.Optional;

/**
 * Lacks the game's equals and hashCode, so same-named properties stay distinct keys.
 */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T>
{
	private final Class<T> valueClass;
	private final String name;

	protected PropertyHelper(String name, Class<T> valueClass)
	{
		this.valueClass = valueClass;
		this.name = name;
	}

	@Override
	public String func_177701_a() { return name; }

	@Override
	public Class<T> func_177699_b() { return valueClass; }

	@Override
	public Optional<T> func_185929_b(String value)
	{
		for (T allowed : func_177700_c()) if (func_177702_a(allowed).equals(value)) return Optional.of(allowed);
		return Optional.absent();
	}

	@Override
	public String toString() { return name; }
}
