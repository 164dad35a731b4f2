// Stand-in for Minecraft 1.12.2's BannerPattern: a banner layer's pattern, known here by its hash name only.
package net.minecraft.tileentity;

public class BannerPattern
{
	private final String hashname;

	private BannerPattern(String hashname) { this.hashname = hashname; }

	/** byHash */
	public static BannerPattern func_190994_a(String hash) { return new BannerPattern(hash); }

	/** getHashname */
	public String func_190993_b() { return hashname; }
}
