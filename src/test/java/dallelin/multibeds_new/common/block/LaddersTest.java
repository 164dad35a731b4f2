/*
 * Tests ladder blocks placed on a small stone wall. Each ladder's extended state carries an NBT
 * compound under BlockLadderBase.MODEL_DATA. Its ladder_type follows from the ladders above and
 * below, and its ladder_material holds the material stack. place clicks the west face of a wall
 * block at x 1 and returns the position at x 0 where the ladder is expected.
 */
package dallelin.multibeds_new.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemBlockLadder;

class LaddersTest
{
	ExampleGame game;

	@BeforeAll
	static void start() throws Exception
	{
		ExampleHost.start(Side.CLIENT);
	}

	/** A stone wall at x 1, z -1 to 1, y 64 to 66. */
	@BeforeEach
	void world()
	{
		game = ExampleGame.start();
		for (int y = 64; y <= 66; y++) for (int z = -1; z <= 1; z++) game.setBlock(new BlockPos(1, y, z), Blocks.field_150348_b);
	}

	static ItemStack ladder()
	{
		return ItemBlockLadder.createStack(Values.blockEarthLadder, new ItemStack(Blocks.field_150344_f, 1, 2));
	}

	/** Places a ladder on the west face of the wall block; gives the ladder's position. */
	BlockPos place(int y, int z)
	{
		game.hold(ladder()).rightClickBlock(new BlockPos(1, y, z), EnumFacing.WEST);
		return new BlockPos(0, y, z);
	}

	/** The model data the client world's ladder gives. */
	NBTTagCompound modelData(BlockPos pos)
	{
		IBlockState state = game.clientWorld.func_180495_p(pos);
		// Reads the model data through the extended state, the same way the renderer gets it.
		return ((IExtendedBlockState) state.func_177230_c().getExtendedState(state, game.clientWorld, pos)).getValue(BlockLadderBase.MODEL_DATA);
	}

	@Test
	void stackedLaddersAreBottomMiddleAndTopALoneOneSingle()
	{
		// Three ladders stacked at z 0 give bottom, middle and top. The one at z 1 has none above
		// or below it, so it is single.
		BlockPos bottom = place(64, 0), middle = place(65, 0), top = place(66, 0), lone = place(65, 1);
		assertEquals("bottom", modelData(bottom).func_74779_i("ladder_type"));
		assertEquals("middle", modelData(middle).func_74779_i("ladder_type"));
		assertEquals("top", modelData(top).func_74779_i("ladder_type"));
		assertEquals("single", modelData(lone).func_74779_i("ladder_type"));
		assertEquals(EnumFacing.WEST, game.getBlock(lone).func_177229_b(BlockLadderBase.field_176382_a));
		// The material stored as NBT reads back as the birch planks the ladder was made from.
		assertTrue(ItemStack.func_77989_b(new ItemStack(Blocks.field_150344_f, 1, 2), new ItemStack(modelData(top).func_74775_l("ladder_material"))));
	}

	@Test
	void breakingALadderDropsItWithItsTexture()
	{
		place(64, 0);
		BlockPos middle = place(65, 0), top = place(66, 0);
		game.breakBlock(middle);

		assertTrue(game.clientWorld.func_175623_d(middle));
		assertEquals(1, game.droppedItems().size());
		assertTrue(ItemStack.func_77989_b(ladder(), game.droppedItems().get(0)));
		// Breaking the middle ladder drops one ladder that equals the placed stack. The top ladder
		// is left with nothing below and becomes single.
		assertEquals("single", modelData(top).func_74779_i("ladder_type"));
		assertTrue(ItemStack.func_77989_b(ladder(), game.pickBlock(top, EnumFacing.WEST)));
	}
}
