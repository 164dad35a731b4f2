// Stand-in for the Thaumcraft API (Aspect: the constants the mod uses).
package thaumcraft.api.aspects;

public class Aspect
{
	public static final Aspect AIR = new Aspect("air"), WATER = new Aspect("water"), PLANT = new Aspect("plant"), BEAST = new Aspect("beast"), CRAFT = new Aspect("craft"), SENSES = new Aspect("senses");

	private final String tag;

	private Aspect(String tag) { this.tag = tag; }

	public String getTag() { return tag; }

	@Override
	public String toString() { return tag; }
}
