// Stand-in for Forge 1.12.2's ConfigManager: finds a mod's @Config classes (from its class files,
// as Forge's annotation table does), sets their fields from config/<name>.cfg and writes the file
// back with every setting (the defaults for those it lacked). Public fields of boolean, int,
// double, String and enum types are settings; other object fields are subcategories.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.fml.common.Loader;

public class ConfigManager
{
	private static final String DESCRIPTOR = "L" + Config.class.getName().replace('.', '/') + ";";

	/** The example host calls this for each mod it constructs, as Forge does. */
	public static void sync(String modid, Config.Type type)
	{
		try
		{
			for (Class<?> cls : configClasses(modid))
			{
				Config config = cls.getAnnotation(Config.class);
				if (config.type() != type) continue;
				File file = new File(Loader.instance().getConfigDir(), (config.name().isEmpty() ? modid : config.name()) + ".cfg");
				Map<String, String> values = file.exists() ? read(file) : new HashMap<>();
				StringBuilder out = new StringBuilder("# Configuration file\n\n");
				sync(null, cls, config.category(), config.category(), values, out, "");
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException("Could not load the config of " + modid, e);
		}
	}

	private static List<Class<?>> configClasses(String modid) throws Exception
	{
		List<Class<?>> found = new ArrayList<>();
		Class<?> modClass = Loader.instance().getModObjects().get(modid).getClass();
		Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(root))
		{
			for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator)
			{
				if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(DESCRIPTOR)) continue;
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				Class<?> cls = Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader());
				Config config = cls.getAnnotation(Config.class);
				if (config != null && config.modid().equals(modid)) found.add(cls);
			}
		}
		return found;
	}

	/** The settings in a file, by category path and name ("general.gui_style.bed_kit"). */
	private static Map<String, String> read(File file) throws IOException
	{
		Map<String, String> values = new HashMap<>();
		List<String> path = new ArrayList<>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			if (line.endsWith("{")) path.add(line.substring(0, line.length() - 1).trim());
			else if (line.equals("}") && !path.isEmpty()) path.remove(path.size() - 1);
			else if (line.indexOf(':') == 1 && line.contains("="))
				values.put(String.join(".", path) + "." + line.substring(2, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
		}
		return values;
	}

	private static void sync(Object instance, Class<?> cls, String category, String path, Map<String, String> values, StringBuilder out, String indent) throws Exception
	{
		out.append(indent).append(category).append(" {\n");
		for (Field field : cls.getDeclaredFields())
		{
			int modifiers = field.getModifiers();
			if (!Modifier.isPublic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isStatic(modifiers) != (instance == null)) continue;
			Config.Name name = field.getAnnotation(Config.Name.class);
			String key = name != null ? name.value() : field.getName();
			Config.Comment comment = field.getAnnotation(Config.Comment.class);
			if (comment != null) for (String line : comment.value()) out.append(indent).append("    # ").append(line).append('\n');
			Class<?> type = field.getType();
			// Fields of any other type, arrays and maps included, are recursed into as
			// subcategories here, whereas Forge's ConfigManager stores arrays and String-keyed
			// maps as list and map settings.
			String prefix = type == boolean.class ? "B" : type == int.class ? "I" : type == double.class ? "D" : type == String.class || type.isEnum() ? "S" : null;
			if (prefix == null)
			{
				String sub = key.toLowerCase(Locale.ENGLISH);
				sync(field.get(instance), type, sub, path + "." + sub, values, out, indent + "    ");
				continue;
			}
			String text = values.get(path + "." + key);
			// A value that doesn't read as the field's type leaves the default
			if (text != null) try { field.set(instance, parse(type, text)); } catch (IllegalArgumentException e) {}
			out.append(indent).append("    ").append(prefix).append(':').append(key).append('=').append(field.get(instance)).append('\n');
		}
		out.append(indent).append("}\n");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object parse(Class<?> type, String text)
	{
		if (type == boolean.class) return Boolean.parseBoolean(text);
		if (type == int.class) return Integer.parseInt(text);
		if (type == double.class) return Double.parseDouble(text);
		if (type.isEnum()) return Enum.valueOf((Class) type, text);
		return text;
	}
}
