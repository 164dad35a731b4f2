/*
 * Tests bed blocks in an example client game. It covers placement by click, ganging of
 * side-by-side beds and bunking of stacked ones as reported by the tile's model type, sleeping,
 * breaking and drops, and pick block. It also covers the default texture shown in the tooltip and
 * the static lookups getBlocks and getTiles. Each test starts a fresh game over a 7 by 7 stone
 * floor at y 63. place returns the foot of the bed it puts down, so a test can stack a bed on that
 * foot.
 */
package dallelin.multibeds_new.common.block;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockBed;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemBeddingPackage;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.misc.EnumBedStyle;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

class BedsTest
{
	static final BlockPos FLOOR = new BlockPos(0, 63, 0);
	ExampleGame game;

	@BeforeAll
	static void start() throws Exception
	{
		ExampleHost.start(Side.CLIENT);
	}

	@BeforeEach
	void world()
	{
		game = ExampleGame.start();
		for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) game.setBlock(new BlockPos(x, 63, z), Blocks.field_150348_b);
	}

	static ItemStack birch()
	{
		// Planks with damage 2. Tile materials and drops are compared with this exact stack,
		// damage included.
		return new ItemStack(Blocks.field_150344_f, 1, 2);
	}

	static ItemStack bed(EnumBedStyle style)
	{
		return ItemBlockMultiBed.createStack(Values.blocksEarthBed.get(style), birch());
	}

	/** Places the bed on top of the block (the player faces south, so the head is south of the foot); gives the foot. */
	BlockPos place(ItemStack bed, BlockPos on)
	{
		game.hold(bed).rightClickBlock(on, EnumFacing.UP);
		return on.func_177984_a();
	}

	String modelType(BlockPos pos)
	{
		// Reads the model type from the client world's tile. It is two names joined by #, and the
		// tests compare it as a whole string.
		return ((TileEntityMultiBed) game.clientWorld.func_175625_s(pos)).getModelType();
	}

	@Test
	void bedsSideBySideGangAndBedsOnBedsBunk()
	{
		BlockPos cot = place(bed(EnumBedStyle.COT), FLOOR);
		BlockPos classic = place(bed(EnumBedStyle.CLASSIC), FLOOR.func_177974_f());
		game.setSneaking(true);
		BlockPos top = place(bed(EnumBedStyle.COT), cot);

		assertEquals(Values.blocksEarthBed.get(EnumBedStyle.COT), game.getBlock(cot.func_177968_d()).func_177230_c());
		assertEquals("bunk_bottom#right", modelType(cot));
		assertEquals("bunk_bottom#right", modelType(cot.func_177968_d()));
		// The classic bed placed beside the cot is ganged as left, and the cot as right. Stacking
		// a cot on the cot turns both of the lower bed's halves into bunk_bottom, while they keep
		// right after the #.
		assertEquals("left#left", modelType(classic));
		assertEquals("bunk_top#bunk", modelType(top));
		for (World world : new World[] { game.serverWorld, game.clientWorld })
			assertTrue(ItemStack.func_77989_b(birch(), ((TileEntityMultiBed) world.func_175625_s(classic.func_177968_d())).getBedTextureBlock()));
	}

	@Test
	void aPlayerSleepsInABedAtNight()
	{
		BlockPos foot = place(bed(EnumBedStyle.COT), FLOOR);
		game.serverWorld.func_72877_b(18000);
		// Sets the server world's time to 18000, then clicks the foot with an empty hand.
		game.hold(ItemStack.field_190927_a).rightClickBlock(foot, EnumFacing.UP);

		assertTrue(game.player.func_70608_bn());
		// The player is expected to be asleep with the head half as the recorded position. The
		// head's BlockBed property is set and the player is still asleep after a tick.
		assertEquals(foot.func_177968_d(), game.player.field_71081_bT);
		assertTrue(game.getBlock(foot.func_177968_d()).func_177229_b(BlockBed.field_176471_b));
		game.tick();
		assertTrue(game.player.func_70608_bn());
	}

	@Test
	void breakingAHalfRemovesBothAndDropsOneBedWithItsTexture()
	{
		BlockPos first = place(bed(EnumBedStyle.MODERN), FLOOR);
		// The second bed is two blocks away, so it does not gang with the first. One bed is broken
		// at its head, the other at its foot.
		BlockPos second = place(bed(EnumBedStyle.MODERN), FLOOR.func_177965_g(2));
		game.breakBlock(first.func_177968_d());
		game.breakBlock(second);

		for (BlockPos pos : new BlockPos[] { first, first.func_177968_d(), second, second.func_177968_d() })
		{
			assertTrue(game.serverWorld.func_175623_d(pos));
			assertTrue(game.clientWorld.func_175623_d(pos));
		}
		List<ItemStack> drops = game.droppedItems();
		assertEquals(2, drops.size());
		// Both halves of both beds are gone in both worlds. Exactly two items drop, one per bed,
		// and each equals a fresh bed stack with the birch texture.
		for (ItemStack drop : drops) assertTrue(ItemStack.func_77989_b(bed(EnumBedStyle.MODERN), drop));
	}

	@Test
	void pickBlockGivesTheBedAndTheCreativeSneakPickItsBedding()
	{
		BlockPos foot = place(bed(EnumBedStyle.VINTAGE), FLOOR);
		assertTrue(ItemStack.func_77989_b(bed(EnumBedStyle.VINTAGE), game.pickBlock(foot, EnumFacing.UP)));

		game.setCreative(true).setSneaking(true);
		// In creative mode with sneaking, pick block gives a bedding package instead of the bed,
		// and the same stack ends up in the held slot.
		ItemStack bedding = game.pickBlock(foot, EnumFacing.UP);
		assertTrue(bedding.func_77973_b() instanceof ItemBeddingPackage);
		assertTrue(ItemStack.func_77989_b(bedding, game.held()));
	}

	@Test
	void aCraftedBedGetsTheDefaultTextureWhichItsTooltipNames()
	{
		ItemStack stack = new ItemStack(Values.itemsEarthBed.get(EnumBedStyle.COT));
		List<String> tooltip = new ArrayList<>();
		stack.func_77973_b().func_77624_a(stack, null, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
		// A bed item with no texture tag shows the no-texture line first in its tooltip.
		assertEquals(" * /!\\ No texture /!\\", tooltip.get(0));

		stack.func_77980_a(game.serverWorld, game.player, 1);
		// After the item's callback runs on the server world, the stack's texture is plain planks
		// with damage 0, and the tooltip's first line names that block.
		assertTrue(ItemStack.func_77989_b(new ItemStack(Blocks.field_150344_f), ItemBlockMultiBed.getTextureStack(stack)));
		tooltip.clear();
		stack.func_77973_b().func_77624_a(stack, null, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
		assertEquals(" * " + new ItemStack(Blocks.field_150344_f).func_82833_r(), tooltip.get(0));
	}

	@Test
	void getBlocksAndGetTilesFindBothHalves()
	{
		BlockPos foot = place(bed(EnumBedStyle.COT), FLOOR), head = foot.func_177968_d();
		World world = game.serverWorld;
		// getBlocks returns head then foot from either half. For a block that is not a bed, it
		// returns the given position twice.
		assertArrayEquals(new BlockPos[] { head, foot }, BlockMultiBedBase.getBlocks(world, foot));
		assertArrayEquals(new BlockPos[] { head, foot }, BlockMultiBedBase.getBlocks(world, head));
		assertArrayEquals(new BlockPos[] { FLOOR, FLOOR }, BlockMultiBedBase.getBlocks(world, FLOOR));
		assertEquals(world.func_175625_s(head), BlockMultiBedBase.getTiles(world, foot)[0]);
		assertNull(BlockMultiBedBase.getTiles(world, FLOOR));
		world.func_175713_t(head);
		// getTiles puts the head tile first. It returns null for a position that is not a bed, and
		// also once the head's tile entity has been removed.
		assertNull(BlockMultiBedBase.getTiles(world, foot));
	}

	@Test
	void modelTypeGangsInRowsOfOneFacingAndBunksOnlyBunkableStyles()
	{
		BlockPos a = place(bed(EnumBedStyle.SLAB), FLOOR.func_177976_e()), b = place(bed(EnumBedStyle.CUSTOM), FLOOR), c = place(bed(EnumBedStyle.COT), FLOOR.func_177974_f());
		assertEquals("right#right", modelType(a));
		assertEquals("middle#middle", modelType(b));
		// Three beds in a row gang as right, middle and left, even though each has a different
		// style.
		assertEquals("left#left", modelType(c));

		game.setSneaking(true);
		BlockPos onSlab = place(bed(EnumBedStyle.COT), a);
		// A cot stacked on the slab bed stays single, so the slab style takes no bunk.
		assertEquals("single#single", modelType(onSlab));
		game.moveTo(2.5D, 64.0D, -1.5D, 90.0F);
		BlockPos turned = place(bed(EnumBedStyle.COT), new BlockPos(2, 63, -2));
		// The player is turned before placing, so this cot faces another way. It stays single even
		// near the row, and c keeps its left gang.
		assertEquals("single#single", modelType(turned));
		assertEquals("left#left", modelType(c));
	}
}
