// Stand-in for the maker's core library (dallelin.core, not available here): named hit boxes read
// from a JSON file on the class path (assets/<namespace>/<path>), given as the bed facing north
// ({"name": [x1, y1, z1, x2, y2, z2], ...} in pixels, 0 to 16) and turned for the other three
// horizontal facings. A missing file gives an empty table.
package dallelin.core.common;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;

public class HitBoxData
{
	public static Table<String, EnumFacing, AxisAlignedBB> load(ResourceLocation location)
	{
		Table<String, EnumFacing, AxisAlignedBB> table = HashBasedTable.create();
		String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
		try (InputStream input = HitBoxData.class.getClassLoader().getResourceAsStream(path))
		{
			if (input == null) return table;
			JsonObject boxes = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : boxes.entrySet())
			{
				JsonArray values = entry.getValue().getAsJsonArray();
				double[] v = new double[6];
				for (int i = 0; i < 6; i++) v[i] = values.get(i).getAsDouble() / 16.0D;
				for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL) table.put(entry.getKey(), facing, turn(v, facing));
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException("Can't read hit boxes " + path, e);
		}
		return table;
	}

	/** Turns a north-facing box clockwise (seen from above) to the facing. */
	private static AxisAlignedBB turn(double[] v, EnumFacing facing)
	{
		switch (facing)
		{
			case EAST: return new AxisAlignedBB(1 - v[2], v[1], v[0], 1 - v[5], v[4], v[3]);
			case SOUTH: return new AxisAlignedBB(1 - v[0], v[1], 1 - v[2], 1 - v[3], v[4], 1 - v[5]);
			case WEST: return new AxisAlignedBB(v[2], v[1], 1 - v[0], v[5], v[4], 1 - v[3]);
			default: return new AxisAlignedBB(v[0], v[1], v[2], v[3], v[4], v[5]);
		}
	}
}
