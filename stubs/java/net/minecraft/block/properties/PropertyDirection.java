// Stand-in for Minecraft 1.12.2's PropertyDirection.
package net.minecraft.block.properties;

import java.util.Collection;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing>
{
	protected PropertyDirection(String name, Collection<EnumFacing> values) { super(name, EnumFacing.class, values); }

	/** create */
	public static PropertyDirection func_177714_a(String name) { return func_177712_a(name, Predicates.alwaysTrue()); }

	/** create */
	public static PropertyDirection func_177712_a(String name, Predicate<EnumFacing> filter)
	{
		return new PropertyDirection(name, Collections2.filter(Lists.newArrayList(EnumFacing.values()), filter));
	}
}
