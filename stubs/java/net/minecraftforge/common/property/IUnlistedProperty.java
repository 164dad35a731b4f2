// Stand-in for Forge 1.12.2's IUnlistedProperty: a block state value that is not stored in the world (model data).
package net.minecraftforge.common.property;

public interface IUnlistedProperty<V>
{
	String getName();
	boolean isValid(V value);
	Class<V> getType();
	String valueToString(V value);
}
