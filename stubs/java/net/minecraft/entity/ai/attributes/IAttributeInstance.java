// Stand-in for Minecraft 1.12.2's IAttributeInstance: an entity's value of an attribute (no modifiers).
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance
{
	/** getAttribute */
	IAttribute func_111123_a();
	/** getBaseValue */
	double func_111125_b();
	/** setBaseValue */
	void func_111128_a(double value);
	/** getAttributeValue */
	double func_111126_e();

	static IAttributeInstance of(IAttribute attribute)
	{
		return new IAttributeInstance()
		{
			private double value = attribute.func_111110_b();

			@Override public IAttribute func_111123_a() { return attribute; }
			@Override public double func_111125_b() { return value; }
			@Override public void func_111128_a(double base) { value = base; }
			@Override public double func_111126_e() { return value; }
		};
	}
}
