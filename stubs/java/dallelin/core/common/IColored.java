// Stand-in for the maker's core library (dallelin.core, not available here): an item or block
// whose model layers are tinted; the client proxy registers a colour handler for each.
package dallelin.core.common;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IColored
{
	/** The colour (0xRRGGBB) of a tint layer. */
	int getColorFor(Data data, int tintIndex);

	/** The dye colour of a stack. */
	default EnumDyeColor getColor(ItemStack stack) { return EnumDyeColor.WHITE; }

	/** What is being tinted: an item stack, or a block at a position. */
	class Data
	{
		public final ItemStack stack;
		public final IBlockAccess world;
		public final BlockPos pos;

		public Data(ItemStack stack)
		{
			this.stack = stack;
			this.world = null;
			this.pos = null;
		}

		public Data(IBlockAccess world, BlockPos pos)
		{
			this.stack = ItemStack.field_190927_a;
			this.world = world;
			this.pos = pos;
		}
	}
}
