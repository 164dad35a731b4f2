package dallelin.multibeds.common.tileentity;

import net.minecraft.tileentity.TileEntity;

/**
 * The old bed tile entity, kept registered under its old id.
 */
public class TileEntityMultiBed extends TileEntity
{
}
