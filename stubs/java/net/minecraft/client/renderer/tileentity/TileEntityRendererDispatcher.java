// Stand-in for Minecraft 1.12.2's TileEntityRendererDispatcher: the special renderer of each tile entity class.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher
{
	/** instance */
	public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();

	public final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<? extends TileEntity>> field_147559_m = new HashMap<>();

	/** getRenderer: the renderer of the tile's class or its nearest superclass that has one */
	@SuppressWarnings("unchecked")
	public <T extends TileEntity> TileEntitySpecialRenderer<T> func_147547_b(TileEntity tile)
	{
		for (Class<?> type = tile == null ? null : tile.getClass(); type != null && type != TileEntity.class; type = type.getSuperclass())
		{
			TileEntitySpecialRenderer<? extends TileEntity> renderer = field_147559_m.get(type);
			if (renderer != null) return (TileEntitySpecialRenderer<T>) renderer;
		}
		return null;
	}
}
