// Stand-in for the Thaumcraft API (AspectList: add, copy, and the amounts read back).
package thaumcraft.api.aspects;

import java.util.LinkedHashMap;
import java.util.Map;

public class AspectList
{
	private final Map<Aspect, Integer> aspects = new LinkedHashMap<>();

	/** Adds the amount to what the list holds of the aspect. */
	public AspectList add(Aspect aspect, int amount)
	{
		aspects.merge(aspect, amount, Integer::sum);
		return this;
	}

	public AspectList copy()
	{
		AspectList copy = new AspectList();
		copy.aspects.putAll(aspects);
		return copy;
	}

	public int getAmount(Aspect aspect) { return aspects.getOrDefault(aspect, 0); }

	public int size() { return aspects.size(); }

	@Override
	public String toString() { return aspects.toString(); }
}
