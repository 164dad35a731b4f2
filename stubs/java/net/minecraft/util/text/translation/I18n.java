// Stand-in for Minecraft 1.12.2's (server side) I18n: the language table, read from every
// assets/<namespace>/lang/en_us.lang on the class path ("key=value" lines). A key without a
// value translates to itself.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class I18n
{
	private static Map<String, String> table;

	/** The language table, loaded on first use. */
	public static synchronized Map<String, String> getTable()
	{
		if (table == null)
		{
			table = new HashMap<>();
			for (String namespace : new String[] { "minecraft", "multibeds" })
			{
				try
				{
					Enumeration<URL> files = I18n.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.lang");
					for (URL file : Collections.list(files)) load(file);
				}
				catch (IOException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
		return table;
	}

	private static void load(URL file) throws IOException
	{
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				int equals = line.indexOf('=');
				if (line.isEmpty() || line.startsWith("#") || equals < 0) continue;
				// Stored as read; Minecraft rewrites each %d or %f placeholder to %s when loading.
				table.put(line.substring(0, equals), line.substring(equals + 1));
			}
		}
	}

	/** translateToLocal */
	public static String func_74838_a(String key) { return getTable().getOrDefault(key, key); }

	/** translateToLocalFormatted */
	public static String func_74837_a(String key, Object... args)
	{
		String value = func_74838_a(key);
		// No arguments skips formatting, so "%%" stays doubled; Minecraft always formats.
		try { return args.length == 0 ? value : String.format(value, args); }
		catch (IllegalFormatException e) { return "Format error: " + value; }
	}

	/** canTranslate */
	public static boolean func_94522_b(String key) { return getTable().containsKey(key); }
}
