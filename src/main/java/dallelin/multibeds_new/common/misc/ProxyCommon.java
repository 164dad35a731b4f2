/*
 * Common proxy: its rendering hooks do nothing, it registers EventHandler on the Forge event bus
 * and it creates bed tile entities. As the IGuiHandler it builds containers on the server for GUI
 * ids 0 to 2, and returns null for every client GUI. getTint returns -1 for every stack, and
 * getColorValue turns a dye's float colour into one cached packed int.
 */
package dallelin.multibeds_new.common.misc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.IGuiHandler;

import dallelin.multibeds.Values;
import dallelin.multibeds_new.common.inventory.ContainerBlanketLoom;
import dallelin.multibeds_new.common.inventory.ContainerBuilder;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

public class ProxyCommon implements IGuiHandler
{
	public void renderingPreInit() {}

	public void renderingInit() {}

	public void registerEventHandlers()
	{
		MinecraftForge.EVENT_BUS.register(new EventHandler());
	}

	public TileEntityMultiBed getBedTile() { return new TileEntityMultiBed(); }

	public int getTint(ItemStack stack) { return -1; }

	/**
	 * Filled lazily, with one entry per dye colour the first time getColorValue asks for it.
	 */
	private final static Map<EnumDyeColor, Integer> DYE_COLOR_INTEGER_MAP = new HashMap<>();

	public int getColorValue(EnumDyeColor color)
	{
		if (!DYE_COLOR_INTEGER_MAP.containsKey(color))
		{
			float[] values =  color.func_193349_f();
			// Scales each component by 255 and packs the results as 0xRRGGBB. For example, {1.0,
			// 0.5, 0.0} gives 255<<16 + 127<<8 + 0 = 16744192, which is 0xFF7F00.
			int value = ((int) (values[0] * 255f) << 16) + ((int) (values[1] * 255f) << 8) + (int) (values[2] * 255f);
			DYE_COLOR_INTEGER_MAP.put(color, value);
		}

		return DYE_COLOR_INTEGER_MAP.get(color);
	}

	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		BlockPos pos = new BlockPos(x, y, z);
		world.func_175625_s(pos);

		try
		{
			// Ids 0 and 1 come from the ContainerBuilder factories, and id 2 is the blanket loom
			// that EventHandler opens. Any other id falls through to null.
			switch (id)
			{
				case 0: return ContainerBuilder.Bed(player.field_71071_by);
				case 1: return ContainerBuilder.Ladder(player.field_71071_by);
				case 2: return new ContainerBlanketLoom(player.field_71071_by);
			}
		}
		catch (ClassCastException | NullPointerException error)
		{
			// A ClassCastException or NullPointerException thrown while building a container is
			// logged, and null is returned in place of a container.
			Values.logMultiBeds.error(error);
			return null;
		}

		return null;
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) { return null; }
}
