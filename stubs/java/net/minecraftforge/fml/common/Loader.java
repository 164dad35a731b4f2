// Stand-in for Forge 1.12.2's Loader: which mods the example host loaded.
package net.minecraftforge.fml.common;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Loader
{
	private static final Loader INSTANCE = new Loader();
	private final Map<String, Object> mods = new LinkedHashMap<>();

	public static Loader instance() { return INSTANCE; }

	public static boolean isModLoaded(String modid) { return INSTANCE.mods.containsKey(modid); }

	/** Called by the example host for each mod it loads. */
	public void addMod(String modid, Object mod) { mods.put(modid, mod); }

	public Map<String, Object> getModObjects() { return mods; }

	/** The game folder's config folder; the game folder is -DgameDir, or run/ when unset. */
	public File getConfigDir() { return new File(System.getProperty("gameDir", "run"), "config"); }
}
