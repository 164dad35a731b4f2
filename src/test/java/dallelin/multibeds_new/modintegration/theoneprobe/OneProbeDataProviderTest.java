/*
 * Before each test, builds a cot from a planks stack and asks the probe method of the mod object
 * registered as theoneprobe what it shows for the foot block, joining the lines with a bar.
 * Without sneaking, the probe shows one line naming the stack the cot was made from. With
 * sneaking, it lists the bedding, and a banner used as the blanket shows as the banner's name.
 */
package dallelin.multibeds_new.modintegration.theoneprobe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.host.mods.TheOneProbeMod;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.misc.EnumBedStyle;

class OneProbeDataProviderTest
{
	static final BlockPos FLOOR = new BlockPos(0, 63, 0), FOOT = FLOOR.func_177984_a();
	ExampleGame game;

	@BeforeAll
	static void start() throws Exception
	{
		ExampleHost.start(Side.CLIENT);
	}

	/** A birch cot on a stone floor. */
	@BeforeEach
	void world()
	{
		game = ExampleGame.start();
		game.setBlock(FLOOR, Blocks.field_150348_b);
		game.hold(ItemBlockMultiBed.createStack(Values.blocksEarthBed.get(EnumBedStyle.COT), new ItemStack(Blocks.field_150344_f, 1, 2))).rightClickBlock(FLOOR, EnumFacing.UP);
	}

	String probe()
	{
		// probe receives no sneak flag, so the different output after setSneaking in the tests
		// comes from the game's player state.
		return String.join("|", ((TheOneProbeMod) Loader.instance().getModObjects().get("theoneprobe")).probe(game.player, game.serverWorld, FOOT));
	}

	@Test
	void probingABedShowsItsTextureAndWhenSneakingItsBedding()
	{
		// an old red spread with art, converted, then put on the bed
		game.hold(game.craft(new ItemStack(dallelin.multibeds.Values.itemBeds, 1, 19 + 16 + 3))).rightClickBlock(FOOT, EnumFacing.UP);

		assertEquals("§7§o * " + new ItemStack(Blocks.field_150344_f, 1, 2).func_82833_r(), probe());
		game.setSneaking(true);
		// Four lines appear: the blanket, its art, the pillowcase and the fitted sheet; only the
		// art line uses a plus where the others use a star.
		assertEquals("§7§o * Red Grid Blanket|§7§o + Art: Delilah|§7§o * Red Pillowcase|§7§o * Red Fitted Sheet", probe());
	}

	@Test
	void aBannerBlanketShowsTheBannersName()
	{
		game.setSneaking(true);
		ItemStack banner = new ItemStack(Items.field_179564_cE, 1, 1);
		game.hold(banner.func_77946_l()).rightClickBlock(FOOT, EnumFacing.UP);

		assertEquals("§7§o * " + banner.func_82833_r(), probe());
	}
}
