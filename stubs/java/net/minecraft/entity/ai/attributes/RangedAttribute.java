// Stand-in for Minecraft 1.12.2's RangedAttribute.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute
{
	private final String name;
	private final double defaultValue, minimumValue, maximumValue;

	/**
	 * No checks; real one throws on min above max or default outside.
	 */
	public RangedAttribute(IAttribute parent, String name, double defaultValue, double minimumValue, double maximumValue)
	{
		this.name = name;
		this.defaultValue = defaultValue;
		this.minimumValue = minimumValue;
		this.maximumValue = maximumValue;
	}

	/** setShouldWatch */
	public RangedAttribute func_111112_a(boolean watch) { return this; }

	@Override
	public String func_111108_a() { return name; }

	@Override
	public double func_111110_b() { return defaultValue; }

	/** clampValue */
	public double func_111109_a(double value) { return Math.max(minimumValue, Math.min(maximumValue, value)); }
}
