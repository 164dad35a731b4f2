// Stand-in for the maker's core library (dallelin.core, not available here): lang lookups through the stand-in's language table.
package dallelin.core.client;

import java.util.List;

import net.minecraft.util.text.translation.I18n;

public class Localization
{
	public static String get(String key) { return I18n.func_74838_a(key); }

	/** Adds the value's lines (split on a literal "\n") to the list. */
	public static void multiLine(String key, List<String> list)
	{
		for (String line : get(key).split("\\\\n")) list.add(line);
	}
}
