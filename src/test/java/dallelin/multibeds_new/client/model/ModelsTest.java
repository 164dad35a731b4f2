/*
 * Places beds, ladders and bedding in a client-side example game by simulated clicks, then reads
 * back the baked quads that the block and item renderers produce. It compares the source part
 * names, sprite names and tint indices of those quads with expected lists. The host is started
 * once for the class, and each test gets a fresh game, so placements in one test do not carry over
 * to the next. The helpers quads, parts and sprites form the read path. quads asks the block model
 * for the client world's state in one render layer, and parts and sprites reduce those quads to
 * strings that can be compared.
 */
package dallelin.multibeds_new.client.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.fml.host.ExampleGame;
import net.minecraftforge.fml.host.ExampleHost;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.client.misc.EmbroideryHelper;
import dallelin.multibeds_new.common.item.ItemBeddingPackage;
import dallelin.multibeds_new.common.item.ItemBlanket;
import dallelin.multibeds_new.common.item.ItemBlockLadder;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumBedStyle;
import dallelin.multibeds_new.common.misc.EnumBlanket;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBedClient;

class ModelsTest
{
	/**
	 * FOOT is the block above FLOOR, where a bed placed on FLOOR puts its foot. HEAD is the
	 * neighbour of FOOT that holds the head, which the setup comment puts to the south.
	 */
	static final BlockPos FLOOR = new BlockPos(0, 63, 0), FOOT = FLOOR.func_177984_a(), HEAD = FOOT.func_177968_d();
	/**
	 * Replaced before each test by world(), and every helper below acts on this instance.
	 */
	ExampleGame game;

	@BeforeAll
	static void start() throws Exception
	{
		// Started on the client side, so the renderer, texture manager and colour handlers that
		// the tests query exist.
		ExampleHost.start(Side.CLIENT);
	}

	/** A stone floor; the player faces south, so a bed placed on it has its head to the south. */
	@BeforeEach
	void world()
	{
		game = ExampleGame.start();
		// Lays a 5 by 5 stone floor at y 63, with x and z from -2 to 2. This leaves room for the
		// extra beds and ladders the tests place beside the first one.
		for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) game.setBlock(new BlockPos(x, 63, z), Blocks.field_150348_b);
	}

	static ItemStack bed(EnumBedStyle style, ItemStack material)
	{
		// The bed item carries the given stack as its frame material. The tests pass planks, wool,
		// stone, glass or the empty stack.
		return ItemBlockMultiBed.createStack(Values.blocksEarthBed.get(style), material);
	}

	void use(ItemStack stack, BlockPos pos)
	{
		// Clicks the top face of pos. On the floor this places a bed. On an existing bed it
		// applies the held bedding, or stacks a new bed when sneaking.
		game.hold(stack).rightClickBlock(pos, EnumFacing.UP);
	}

	/** The quads the chunk builder gets for the client world's block in this layer. */
	List<BakedQuad> quads(BlockPos pos, BlockRenderLayer layer)
	{
		IBlockState state = game.clientWorld.func_180495_p(pos);
		// The model picks its parts by the current Forge render layer, so the layer is set only
		// around the quad request. It is reset to null afterwards so that later calls are not left
		// on this layer.
		ForgeHooksClient.setRenderLayer(layer);
		// The extended state carries the tile's bedding and model data. The null side asks for the
		// general quads rather than those of one face, and 0 is the random seed.
		List<BakedQuad> quads = Minecraft.func_71410_x().func_175602_ab().func_184389_a(state).func_188616_a(state.func_177230_c().getExtendedState(state, game.clientWorld, pos), null, 0L);
		ForgeHooksClient.setRenderLayer(null);
		return quads;
	}

	/** The part files the quads come from, in order, without "multibeds:models/" and ".json". */
	static List<String> parts(List<BakedQuad> quads)
	{
		List<String> parts = new ArrayList<>();
		for (BakedQuad quad : quads)
		{
			// Strips both prefixes, so block parts read like cot/single_foot and item parts like
			// item/parts/pillow. Each expected list below is written in this form.
			String part = quad.source.replace("multibeds:models/", "").replace("block/", "");
			// Only a part's first quad adds it to the list. A part with many quads is therefore
			// listed once, in the order its first quad came, which the list comparisons rely on.
			if (!parts.contains(part)) parts.add(part);
		}
		return parts;
	}

	static TreeSet<String> sprites(List<BakedQuad> quads)
	{
		TreeSet<String> sprites = new TreeSet<>();
		// A sorted set, so comparisons ignore quad order and repeated sprites.
		for (BakedQuad quad : quads) sprites.add(quad.func_187508_a().func_94215_i());
		return sprites;
	}

	@Test
	void aBedWithBeddingShowsItsPartsAndChangesWhenGangedOrBunked()
	{
		use(bed(EnumBedStyle.COT, new ItemStack(Blocks.field_150344_f)), FLOOR);
		use(RGB16StackHelper.setRGB16(new ItemStack(Values.itemSheet), "red"), FOOT);
		use(RGB16StackHelper.setRGB16(new ItemStack(Values.itemPillow), "red"), FOOT);
		ItemStack blanket = new ItemStack(Values.itemsBlanket.get(EnumDyeColor.RED));
		ItemBlanket.setPatternName(blanket, EnumBlanket.Pattern.GRID);
		use(blanket, FOOT);

		// With no neighbours the bed is single. The foot half shows slats, frame, mattress and
		// blanket in that order, and the pillow appears only on the head half.
		assertEquals(Arrays.asList("base/slat_single_foot", "cot/single_foot", "common/mattress_single_foot", "common/blanket_single_foot"), parts(quads(FOOT, BlockRenderLayer.SOLID)));
		assertEquals(Arrays.asList("base/slat_single_head", "cot/single_head", "common/mattress_single_head", "common/pillow_middle", "common/blanket_single_head"), parts(quads(HEAD, BlockRenderLayer.SOLID)));
		// The frame's sprite comes from its plank material. The blanket sprite is named by pattern
		// and colour, grid_red here.
		assertEquals(new TreeSet<>(Arrays.asList("minecraft:blocks/planks", "multibeds:block/mattress", "multibeds:block/fitted_sheet", "multibeds:block/pillow", "multibeds:block/blanket/grid_red")), sprites(quads(HEAD, BlockRenderLayer.SOLID)));

		// A cot to the east (its left, seen from the foot) gangs them; one on top bunks them.
		use(bed(EnumBedStyle.COT, new ItemStack(Blocks.field_150344_f)), FLOOR.func_177974_f());
		// Ganging turns single into right in every part of the first bed, including the bedding
		// parts.
		assertEquals(Arrays.asList("base/slat_right_foot", "cot/right_foot", "common/mattress_right_foot", "common/blanket_right_foot"), parts(quads(FOOT, BlockRenderLayer.SOLID)));
		game.setSneaking(true);
		// While sneaking, a bed used on a bed is stacked above it instead of being applied. The
		// lower frame part becomes bunk_bottom, but its slats, mattress and blanket keep the
		// ganged right form.
		use(bed(EnumBedStyle.COT, new ItemStack(Blocks.field_150344_f)), FOOT);
		assertEquals(Arrays.asList("base/slat_right_foot", "cot/bunk_bottom_foot", "common/mattress_right_foot", "common/blanket_right_foot"), parts(quads(FOOT, BlockRenderLayer.SOLID)));
		// The top bunk's head half is single, with both rails and a pillow. It shows no blanket,
		// because the blanket was only used on the lower bed.
		assertEquals(Arrays.asList("base/slat_single_head", "cot/bunk_top_head", "cot/bunk_rail_left", "cot/bunk_rail_right", "common/mattress_single_head", "common/pillow_middle"), parts(quads(HEAD.func_177984_a(), BlockRenderLayer.SOLID)));
	}

	@Test
	void aBedItemShowsASmallBedInItsMaterial()
	{
		// Item models are fetched with no world, entity or extended state. The vintage item lists
		// pillow, mattress, slat base and frame parts, and its sprites include the wool it was
		// made from.
		List<BakedQuad> quads = Minecraft.func_71410_x().func_175599_af().func_184393_a(bed(EnumBedStyle.VINTAGE, new ItemStack(Blocks.field_150325_L)), null, null).func_188616_a(null, null, 0L);
		assertEquals(Arrays.asList("item/parts/pillow", "item/parts/mattress", "item/parts/base_slat", "item/parts/bed_vintage"), parts(quads));
		assertEquals(new TreeSet<>(Arrays.asList("minecraft:blocks/wool", "multibeds:block/mattress", "multibeds:block/pillow_bare")), sprites(quads));
	}

	@Test
	void laddersShowTheirTypeAndTheItemItsLadder()
	{
		ItemStack ladder = ItemBlockLadder.createStack(Values.blockEarthLadder, new ItemStack(Blocks.field_150344_f));
		for (int y = 64; y <= 65; y++)
		{
			game.setBlock(new BlockPos(1, y, 0), Blocks.field_150348_b);
			// Each ladder is placed on the west face of a stone block at x 1, so it lands at x 0.
			// A copy is held each time, which keeps the original stack for the item model check
			// below.
			game.hold(ladder.func_77946_l()).rightClickBlock(new BlockPos(1, y, 0), EnumFacing.WEST);
		}

		// With only two ladders stacked, the lower one is bottom and the upper one top, with no
		// middle.
		assertEquals(Arrays.asList("ladder/bottom"), parts(quads(new BlockPos(0, 64, 0), BlockRenderLayer.SOLID)));
		assertEquals(Arrays.asList("ladder/top"), parts(quads(new BlockPos(0, 65, 0), BlockRenderLayer.SOLID)));
		assertEquals(Arrays.asList("item/ladder"), parts(Minecraft.func_71410_x().func_175599_af().func_184393_a(ladder, null, null).func_188616_a(null, null, 0L)));
	}

	@Test
	void theTileRendererDrawsCustomArtFromItsDesignAndBannersInTheirTexture()
	{
		use(bed(EnumBedStyle.COT, ItemStack.field_190927_a), FLOOR);
		byte[] design = new byte[256];
		// Fills 256 bytes with i mod 21, so the values run 0 to 20 and repeat.
		// EmbroideryHelper.getColorAt turns each one into the pixel colour the dynamic texture
		// must hold.
		for (int i = 0; i < design.length; i++) design[i] = (byte) (i % 21);
		ItemStack blanket = new ItemStack(Values.itemsBlanket.get(EnumDyeColor.WHITE));
		ItemEmbroideryThread.setArtwork(blanket, EnumSpreadArt.CUSTOM, design);
		use(blanket, FOOT);

		TileEntityMultiBedClient tile = (TileEntityMultiBedClient) game.clientWorld.func_175625_s(FOOT);
		// Renders the tile directly. The texture manager's bound field then records the last
		// texture bound, which for custom art is a dynamic texture built from the design.
		TileEntityRendererDispatcher.field_147556_a.func_147547_b(tile).func_192841_a(tile, 0.0D, 0.0D, 0.0D, 0.0F, -1, 1.0F);
		ResourceLocation art = Minecraft.func_71410_x().func_110434_K().bound;
		int[] expected = new int[256];
		for (int i = 0; i < expected.length; i++) expected[i] = EmbroideryHelper.getColorAt(design, i);
		assertArrayEquals(expected, ((DynamicTexture) Minecraft.func_71410_x().func_110434_K().func_110581_b(art)).func_110565_c());

		use(new ItemStack(Items.field_179564_cE, 1, 14), FOOT);
		TileEntityRendererDispatcher.field_147556_a.func_147547_b(tile).func_192841_a(tile, 0.0D, 0.0D, 0.0D, 0.0F, -1, 1.0F);
		// After a banner with damage 14 replaces the blanket, rendering binds a banner texture
		// instead of the dynamic art texture.
		assertEquals(new ResourceLocation("Bb14"), Minecraft.func_71410_x().func_110434_K().bound);
	}

	@Test
	void reloadingResourcesBakesThePartsAgain()
	{
		use(bed(EnumBedStyle.SLAB, new ItemStack(Blocks.field_150344_f)), FLOOR);
		List<BakedQuad> before = quads(FOOT, BlockRenderLayer.SOLID);
		Minecraft.func_71410_x().func_110436_a();
		List<BakedQuad> after = quads(FOOT, BlockRenderLayer.SOLID);

		assertEquals(Arrays.asList("slab/single_foot", "common/mattress_single_foot"), parts(after));
		// The part list after the reload is unchanged, but the first quad is a new object. The
		// parts were baked again rather than served from the old cache. The slab style also shows
		// no base slat part.
		assertNotSame(before.get(0), after.get(0));
	}

	@Test
	void aPartAskedForInOtherLetterCaseIsBakedOnceAndGiven()
	{
		// A part name with capitals still resolves to a model. Asking again with the same
		// arguments returns the very same object, so it is baked once and then cached.
		IBakedModel part = CacheBuilder.getBed("Common/Art", "default", EnumFacing.NORTH, "default");
		assertNotNull(part);
		assertSame(part, CacheBuilder.getBed("Common/Art", "default", EnumFacing.NORTH, "default"));
	}

	@Test
	void aSheetTintsItsItemModel()
	{
		ItemStack sheet = RGB16StackHelper.setRGB16(new ItemStack(Values.itemSheet), "red");
		// Takes the first quad of the sheet item, whose sprite is the sheet texture. Its tint
		// index, passed to the item colour handler, must give back the colour stored on the stack.
		BakedQuad layer = Minecraft.func_71410_x().func_175599_af().func_184393_a(sheet, null, null).func_188616_a(null, null, 0L).get(0);
		assertEquals("multibeds:items/sheet", layer.func_187508_a().func_94215_i());
		assertEquals(RGB16StackHelper.getRGB16(sheet).getColor(), Minecraft.func_71410_x().getItemColors().func_186728_a(sheet, layer.func_178211_c()));
	}

	/** Each part's quads carry the tint of the frame's material (0), the sheet (1) or the pillow (2). */
	@Test
	void theMattressAndPillowTakeTheColoursOfTheSheetAndPillow()
	{
		use(bed(EnumBedStyle.RUSTIC, new ItemStack(Blocks.field_150348_b)), FLOOR);
		use(RGB16StackHelper.setRGB16(new ItemStack(Values.itemSheet), (short) 0xF80), FOOT);
		// RGB16 short values hold one hex digit per channel. The colour handler widens each digit
		// to two, so 0xF80 becomes 0xFF8800 and 0x3A7 becomes 0x33AA77.
		use(RGB16StackHelper.setRGB16(new ItemStack(Values.itemPillow), (short) 0x3A7), FOOT);

		Map<String, Integer> tints = new TreeMap<>();
		// Maps each quad's part to its tint index. A TreeMap sorts by part name, so toString gives
		// a stable string to compare.
		for (BakedQuad quad : quads(HEAD, BlockRenderLayer.SOLID)) tints.put(parts(Arrays.asList(quad)).get(0), quad.func_178211_c());
		assertEquals("{base/slat_single_head=0, common/mattress_single_head=1, common/pillow_middle=2, rustic/single_head=0}", tints.toString());
		IBlockState state = game.clientWorld.func_180495_p(HEAD);
		// Tint index 0, the frame, gives -1 from the block colour handler: all bits set, which
		// leaves the frame texture uncoloured.
		assertEquals(-1, Minecraft.func_71410_x().func_184125_al().func_186724_a(state, game.clientWorld, HEAD, 0));
		assertEquals(0xFF8800, Minecraft.func_71410_x().func_184125_al().func_186724_a(state, game.clientWorld, HEAD, 1));
		assertEquals(0x33AA77, Minecraft.func_71410_x().func_184125_al().func_186724_a(state, game.clientWorld, HEAD, 2));
	}

	@Test
	void blanketsAndBeddingPackagesShowTheModelOfTheirOverride()
	{
		ItemStack blanket = new ItemStack(Values.itemsBlanket.get(EnumDyeColor.CYAN));
		ItemBlanket.setPatternName(blanket, EnumBlanket.Pattern.HORIZONTAL_LINES);
		ItemStack bedding = new ItemStack(Values.itemBeddingPackage);
		((ItemBeddingPackage) Values.itemBeddingPackage).setSheet(bedding, new ItemStack(Values.itemSheet));
		((ItemBeddingPackage) Values.itemBeddingPackage).setPillow(bedding, new ItemStack(Values.itemPillow));

		assertEquals(Arrays.asList("item/blanket/horizontal_lines"), parts(Minecraft.func_71410_x().func_175599_af().func_184393_a(blanket, null, null).func_188616_a(null, null, 0L)));
		// The blanket item model is chosen by its pattern. The bedding package model, holding a
		// sheet and a pillow but no blanket, resolves to the override named 12.
		assertEquals(Arrays.asList("item/bedding_package/12"), parts(Minecraft.func_71410_x().func_175599_af().func_184393_a(bedding, null, null).func_188616_a(null, null, 0L)));
	}

	@Test
	void aTopBunkWithABedBesideItHasOneRailAndTheBlanketOfThatSide()
	{
		use(bed(EnumBedStyle.CLASSIC, new ItemStack(Blocks.field_150344_f)), FLOOR);
		use(bed(EnumBedStyle.CLASSIC, new ItemStack(Blocks.field_150344_f)), FLOOR.func_177976_e());
		game.setSneaking(true);
		use(bed(EnumBedStyle.CLASSIC, new ItemStack(Blocks.field_150344_f)), FOOT);
		// Two classic beds stand side by side, and two more are stacked on them while sneaking.
		// Sneaking is then turned off, so the blanket is applied to the upper bed above FOOT
		// instead of stacking.
		use(bed(EnumBedStyle.CLASSIC, new ItemStack(Blocks.field_150344_f)), FOOT.func_177976_e());
		game.setSneaking(false);
		use(new ItemStack(Values.itemsBlanket.get(EnumDyeColor.RED)), FOOT.func_177984_a());

		// The upper bunk keeps its left gang in its slats, mattress and pillow. It shows just one
		// rail and uses a bunk-specific blanket part.
		assertEquals(Arrays.asList("base/slat_left_head", "classic/bunk_top_head", "classic/bunk_rail_left", "common/mattress_left_head", "common/pillow_left", "common/blanket_bunk_left_head"), parts(quads(HEAD.func_177984_a(), BlockRenderLayer.SOLID)));
	}

	@Test
	void theFrameGoesInItsMaterialsLayerBeddingInSolidAndStockArtInTranslucent()
	{
		use(bed(EnumBedStyle.COT, new ItemStack(Blocks.field_150359_w)), FLOOR);
		ItemStack blanket = new ItemStack(Values.itemsBlanket.get(EnumDyeColor.RED));
		// Stock art takes an empty design array, since its picture comes from a fixed texture.
		ItemEmbroideryThread.setArtwork(blanket, EnumSpreadArt.DA_BOMB, new byte[0]);
		use(blanket, FOOT);

		assertEquals(Arrays.asList("common/mattress_single_foot", "common/blanket_single_foot"), parts(quads(FOOT, BlockRenderLayer.SOLID)));
		// A glass frame moves the slat and frame parts to the cutout layer with the glass sprite,
		// while the mattress and blanket stay in the solid layer.
		assertEquals(Arrays.asList("base/slat_single_foot", "cot/single_foot"), parts(quads(FOOT, BlockRenderLayer.CUTOUT)));
		assertEquals(new TreeSet<>(Arrays.asList("minecraft:blocks/glass")), sprites(quads(FOOT, BlockRenderLayer.CUTOUT)));
		assertEquals(Arrays.asList("common/art"), parts(quads(FOOT, BlockRenderLayer.TRANSLUCENT)));
		assertEquals(new TreeSet<>(Arrays.asList("multibeds:block/art/da_bomb")), sprites(quads(FOOT, BlockRenderLayer.TRANSLUCENT)));
		// The stock art is drawn translucent on the foot half only. The head half has no
		// translucent quads.
		assertEquals(Arrays.asList(), parts(quads(HEAD, BlockRenderLayer.TRANSLUCENT)));
	}
}
