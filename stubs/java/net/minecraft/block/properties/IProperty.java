// Stand-in for Minecraft 1.12.2's IProperty: a named block state property and its allowed values.
package net.minecraft.block.properties;

import java.util.Collection;

import com.google.common.base.Optional;

public interface IProperty<T extends Comparable<T>>
{
	/** getName */
	String func_177701_a();
	/** getAllowedValues */
	Collection<T> func_177700_c();
	/** getValueClass */
	Class<T> func_177699_b();
	/** parseValue */
	Optional<T> func_185929_b(String value);
	/** getName of a value */
	String func_177702_a(T value);
}
