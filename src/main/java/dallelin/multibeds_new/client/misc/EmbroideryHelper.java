/*
 * Keeps embroidery patterns in four name-keyed maps: personal and favorite patterns that are
 * written to a compressed NBT file, session patterns, and patterns read from two remote JSON
 * lists. loadData must run first, since it sets the save directory and the loaded flag that
 * saveData checks, then reads the file and the remote lists. The static accessors all act on the
 * single INSTANCE, and the personal and favorite mutators mark it dirty so saveData only rewrites
 * the file after a change. getColorAt reads a pattern as one colour index per cell, optionally
 * followed by one packed bit per cell.
 */
package dallelin.multibeds_new.client.misc;

import com.google.common.io.ByteStreams;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.multibeds.MultiBeds;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;

@SideOnly(Side.CLIENT)
public class EmbroideryHelper
{
	public static final EmbroideryHelper INSTANCE = new EmbroideryHelper();

	/**
	 * Values are pattern byte arrays; favorite values may be null for entries with the "inc"
	 * prefix.
	 */
	private final HashMap<String, byte[]> personal = new HashMap<String, byte[]>();
	private final HashMap<String, byte[]> favorite = new HashMap<String, byte[]>();
	private final HashMap<String, byte[]> session = new HashMap<String, byte[]>();
	private final HashMap<String, byte[]> webpage = new HashMap<String, byte[]>();

	/**
	 * needsSaving is set by each personal or favorite change and cleared after a write; isLoaded
	 * becomes true only at the end of loadPersistentData.
	 */
	private boolean needsSaving = false, isLoaded = false;
	private String saveDir = null;

	/* Personal */

	public static boolean has(final String name)
	{
		return INSTANCE.personal.containsKey(name);
	}

	public static void save(final String name, final byte[] embroidery)
	{
		INSTANCE.personal.put(name, embroidery);
		INSTANCE.needsSaving = true;
	}

	public static void delete(final String name)
	{
		INSTANCE.personal.remove(name);
		INSTANCE.needsSaving = true;
	}

	/**
	 * HashMap key sets are live views, so removing a name through the returned set also removes it
	 * from the map.
	 */
	public static Set<String> getNames()
	{
		return INSTANCE.personal.keySet();
	}

	public static byte[] get(final String name)
	{
		return INSTANCE.personal.get(name);
	}

	/* Favorites */

	public static void favorite(final String name, final byte[] embroidery)
	{
		INSTANCE.favorite.put(name, embroidery);
		INSTANCE.needsSaving = true;
	}

	public static void unfavorite(final String name)
	{
		INSTANCE.favorite.remove(name);
		INSTANCE.needsSaving = true;
	}

	public static Set<String> getFavorites()
	{
		return INSTANCE.favorite.keySet();
	}

	public static byte[] getFavorite(final String name)
	{
		return INSTANCE.favorite.get(name);
	}

	/* Session */

	public static void addSessionItem(final String name, final byte[] embroidery)
	{
		// Session items do not set needsSaving and saveData does not write them.
		INSTANCE.session.put(name, embroidery);
	}

	public static Set<String> getSessionItems()
	{
		return INSTANCE.session.keySet();
	}

	public static byte[] getSessionItem(final String name)
	{
		return INSTANCE.session.get(name);
	}

	/* WebPage */

	public static Set<String> getWebItems()
	{
		return INSTANCE.webpage.keySet();
	}

	public static byte[] getWebItem(final String name)
	{
		return INSTANCE.webpage.get(name);
	}

	/* Utils */

	public static int getBaseCanvasArraySize(final byte[] indexArray)
	{
		// Each accepted length is a canvas size, or that size plus one bit per cell packed into
		// size/8 extra bytes: 256 + 32 = 288, 1024 + 128 = 1152; any other length gives -1.
		switch (indexArray.length)
		{
			case 162:
			case 144:
				return 144;
			case 288:
			case 256:
				return 256;
			case 648:
			case 576:
				return 576;
			case 1152:
			case 1024:
				return 1024;
		}

		return -1;
	}

	public static int getColorAt(final byte[] indexArray, final int index)
	{
		int canvasSize = getBaseCanvasArraySize(indexArray);

		// Out-of-range indexes and unrecognised array lengths fall through to the 0x00FFFFFF
		// return.
		if (canvasSize > -1 && index >= 0 && index <= (canvasSize - 1))
		{
			boolean alpha = false;
			// For a 288-byte array and index 10, the bit is in byte 256 + 10/8 = 257 at shift 7 -
			// 2 = 5, so bits run from the high bit down; arrays without the extra bytes leave
			// alpha false.
			int alphaIndex = canvasSize + index / 8;

			if (indexArray.length > alphaIndex)
			{
				byte alphaByte = indexArray[alphaIndex];
				int bitShift = 7 - index % 8;

				alpha = ((alphaByte >> bitShift) & 0x1) == 1;
			}

			// Masking with 0xFF turns the signed byte into an index from 0 to 255.
			return Values.getColorFor(indexArray[index] & 0xFF, alpha);
		}

		return 0x00FFFFFF;
	}

	/* Disk IO */

	public void saveData()
	{
		if (!this.isLoaded)
		{
			MultiBeds.LOGGER.error("Attempted to save Embroidery Data when nothing is loaded");
			return;
		}

		if (this.needsSaving)
		{
			NBTTagCompound fileNBT = new NBTTagCompound();

			// Own Patterns
			for (Map.Entry<String, byte[]> entry : this.personal.entrySet())
				fileNBT.func_74778_a(entry.getKey(), Base64.getEncoder().encodeToString(entry.getValue()));

			// Favorite List
			NBTTagList favoritesNBT = new NBTTagList();

			// Only names are stored; loadPersistentData rebuilds favorite data from the personal
			// map.
			for (String name : getFavorites())
				favoritesNBT.func_74742_a(new NBTTagString(name));

			fileNBT.func_74782_a("FavoritesList", favoritesNBT);

			// Imported Items
			fileNBT.func_74782_a("ByteArrayImport", new NBTTagCompound());

			// Write Pattern File
			write(fileNBT, getSaveFile());

			// Done
			this.needsSaving = false;
		}
	}

	public void loadData()
	{
		loadPersistentData();
		loadUrlData();
	}

	private void loadPersistentData()
	{
		MultiBeds.LOGGER.info("Loading Embroidery Data");
		this.saveDir = Minecraft.func_71410_x().field_71412_D.toString() + File.separator + ".persistent" + File.separator + "multibeds";

		// Clearing first means a reload does not keep entries that are no longer in the file.
		this.personal.clear();
		this.favorite.clear();

		// getSaveFile creates an empty file if none exists, and read falls back to an empty
		// compound, so a missing or unreadable file loads no entries.
		NBTTagCompound fileNBT = read(getSaveFile());
		NBTTagList favoritesNBT = null;
		NBTTagCompound importNBT = null;

		// Load Own Patterns
		for (String name : fileNBT.func_150296_c())
		{
			// Section is for Favorites not pattern data
			if (name.equals("FavoritesList") && fileNBT.func_74781_a(name) instanceof NBTTagList)
			{
				// Tag type 8 is the NBT string type, so only string entries of the list are read.
				favoritesNBT = fileNBT.func_150295_c("FavoritesList", 8);
				continue;
			}

			// Section is for Imported Items not pattern data
			if (name.equals("ByteArrayImport"))
			{
				if (fileNBT.func_74781_a(name) instanceof NBTTagCompound)
					importNBT = fileNBT.func_74775_l(name);
			}

			try
			{
				// Every other key is tried as a share tag; values that fail to decode or are not
				// 16x16 art are skipped by the null check or the catch.
				byte[] data = fromShareTag(fileNBT.func_74779_i(name));

				if (data != null) this.personal.put(name, data);
			}
			catch (Exception e)
			{ /* Invalid pattern data */
			}
		}

		// Load Favorites
		if (favoritesNBT != null)
		{
			for (int index = 0; index < favoritesNBT.func_74745_c(); index++)
			{
				// Entries look like "per:rose"; that one is kept only if a personal pattern "rose"
				// exists and shares its array, while "inc" entries get null data and other forms
				// are dropped.
				String entry = favoritesNBT.func_150307_f(index), name[] = entry.split(":");

				if (name.length == 2)
				{
					if (name[0].equalsIgnoreCase("inc"))
					{ // Included pattern
						this.favorite.put(entry, null);
					}
					else if (name[0].equalsIgnoreCase("per") && this.personal.containsKey(name[1]))
					{ // Player made pattern
						this.favorite.put(entry, this.personal.get(name[1]));
					}
				}
			}
		}

		// Load Imported Items
		if (importNBT != null)
		{
			for (String name : importNBT.func_150296_c())
			{
				try
				{
					// Imports are uncompressed indices.
					byte[] embroidery = importNBT.func_74770_j(name);
					// With "imp:" added and underscores appended until the name is free, a second
					// import of "a" becomes "imp:a_".
					name = "imp:" + name;

					while (this.session.containsKey(name))
						name += "_";

					this.session.put(name, embroidery);
				}
				catch (Exception e)
				{ /* Invalid pattern data */
				}
			}
		}

		// Done
		this.isLoaded = true;
	}

	private File getSaveFile()
	{
		File file = new File(this.saveDir);

		// Directories are made first so the file can be created in them, and the new file gets an
		// empty compressed compound so read finds valid data.
		if (!file.exists()) file.mkdirs(); // path

		file = new File(this.saveDir, "embroidery.dat");

		if (!file.exists())
		{ // file
			try
			{
				file.createNewFile();
			}
			catch (Exception error)
			{
				MultiBeds.LOGGER.error("Could Not Read or Create File: " + file, error);
			}

			write(new NBTTagCompound(), file);
		}

		return file;
	}

	private static void write(final NBTTagCompound nbt, final File file)
	{
		try
		{
			// Write errors are logged and swallowed, so saveData still clears needsSaving after a
			// failed write.
			CompressedStreamTools.func_74795_b(nbt, file);
		}
		catch (Exception error)
		{
			MultiBeds.LOGGER.error("Could Not Write File: " + file, error);
		}
	}

	private static NBTTagCompound read(final File file)
	{
		try
		{
			// On any read error the error is logged and an empty compound is returned instead of
			// throwing.
			return CompressedStreamTools.func_74797_a(file);
		}
		catch (Exception error)
		{
			MultiBeds.LOGGER.error("Could Not Read File: " + file, error);
			return new NBTTagCompound();
		}
	}

	/**
	 * A share tag is Base64 of the compressed indices, optionally after "name:" (the form the
	 * screen's share button copies). Only 16x16 art (256 or 288 indices) is kept; else null.
	 */
	private static byte[] fromShareTag(final String tag)
	{
		// Only the text after the last colon is decoded, with spaces removed; bad Base64 throws
		// IllegalArgumentException, which every caller catches.
		String[] split = tag.split(":");
		byte[] data = Base64.getDecoder().decode(split[split.length - 1].replaceAll(" ", ""));
		int length = ItemEmbroideryThread.decompressArtwork(data).length;
		return (length == 256 || length == 288) ? data : null;
	}

	private void loadUrlData()
	{
		// -Dmultibeds.patternServer=http://localhost:PORT reads both lists from that server.
		String server = System.getProperty("multibeds.patternServer");
		// Without the system property the two fixed addresses are used; with it, both lists are
		// read from paths under the given server.
		process(server == null ? "https://patterns-a.example/raw" : server + "/patterns-a/raw");
		process(server == null ? "https://patterns-b.example/raw" : server + "/patterns-b/raw");
	}

	@SuppressWarnings("unchecked")
	private void process(final String address)
	{
		Map<String, Object> json = null;

		try
		{
			URL url = new URL(address);
			// Any failure to connect, read or parse is caught below and leaves json null, so that
			// list adds nothing.
			try (InputStream con = url.openStream())
			{
				String data = new String(ByteStreams.toByteArray(con), StandardCharsets.UTF_8);
				json = new Gson().fromJson(data, Map.class);
			}
		}
		catch (Exception e)
		{ /* NO-OP */
		}

		if (json != null)
		{
			// Only top-level string values are treated as patterns; maps such as "previews",
			// "timed" and the dated sets are skipped here.
			for (Map.Entry<String, Object> entry : json.entrySet())
			{
				if (entry.getValue() instanceof String)
				{
					try
					{
						byte[] data = fromShareTag((String) entry.getValue());

						if (data != null) this.webpage.put(entry.getKey(), data);
					}
					catch (Exception e)
					{
						continue;
					}
				}
			}

			try
			{
				// "previews" is loaded on every run; if it is absent, loadSet fails on the null
				// map, the exception is caught and nothing is added.
				loadSet((Map<String, String>) json.get("previews"));
			}
			catch (Exception e)
			{ /* NO-OP */
			}

			try
			{
				processTimed((Map<String, Object>) json.get("timed"), json);
			}
			catch (Exception e)
			{ /* NO-OP */
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void processTimed(final Map<String, Object> timed, final Map<String, Object> json)
	{
		if (timed != null)
		{
			// Calendar months are zero-based, so one is added to compare with the 1 to 12 months
			// in the date keys.
			int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

			for (String date : timed.keySet())
			{
				boolean inRange = false;

				if (date.contains("-"))
				{ /* m/d-m/d - Start - End Range */
					String range[] = date.split("-");
					String start_month_day[] = range[0].split("/");
					String end_month_day[] = range[1].split("/");

					try
					{
						int start_month = Integer.parseInt(start_month_day[0]);
						int start_day = Integer.parseInt(start_month_day[1]);
						int end_month = Integer.parseInt(end_month_day[0]);
						int end_day = Integer.parseInt(end_month_day[1]);

						// The months are tested first, then the day in the first and last month.
						// For "12/20-1/5", December from the 20th and January to the 5th pass.
						if (start_month > end_month)
						{ // Scroll over new year
							// For "12/20-1/5", months 12 and 1 pass here and the day test below
							// trims December to the 20th on and January to the 5th and before.
							inRange = month >= start_month || month <= end_month;
						}
						else
						{ // Same Year
							inRange = month >= start_month && month <= end_month;
						}

						if (inRange)
						{ /* Verify day as well */
							// For a same-month key like "3/25-3/5", March days from the 25th on or
							// up to the 5th pass.
							if (start_month == end_month && start_day > end_day)
								inRange = day >= start_day || day <= end_day; // Scroll within Month
							else // First and last month
								inRange = (month != start_month || day >= start_day) && (month != end_month || day <= end_day);
						}
					}
					catch (Exception e)
					{
						// Non-numeric or missing month and day parts leave the key out of range.
						inRange = false;
					}
				}
				else
				{ /* m/d - Single Date */
					String month_day[] = date.split("/");

					try
					{
						// A single date such as "7/4" matches only that month and day.
						if (month == Integer.parseInt(month_day[0]) && day == Integer.parseInt(month_day[1]))
							inRange = true;
					}
					catch (Exception e)
					{
						inRange = false;
					}
				}

				if (inRange)
				{
					// Each matching date key also names a top-level entry holding that date's set
					// of share tags.
					loadSet((Map<String, String>) json.get(date));
				}
			}
		}
	}

	private void loadSet(final Map<String, String> set)
	{
		// Names already in the webpage map are overwritten by later sets.
		for (Map.Entry<String, String> entry : set.entrySet())
		{
			try
			{
				byte[] data = fromShareTag(entry.getValue());

				if (data != null) this.webpage.put(entry.getKey(), data);
			}
			catch (Exception e)
			{
				continue;
			}
		}
	}
}
