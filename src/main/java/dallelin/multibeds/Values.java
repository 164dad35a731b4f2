package dallelin.multibeds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.SpecialRecipeSerializer;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.registries.ObjectHolder;

import dallelin.core.common.MyCreativeTab;
import dallelin.multibeds.common.crafting.RecipeSpool;
import dallelin.multibeds.common.inventory.ContainerBlanketLoom;
import dallelin.multibeds.common.inventory.ContainerBuilder;
import dallelin.multibeds.common.misc.EnumBedStyle;

public class Values
{
	public static Map<EnumBedStyle, Block> blocksEarthBed = new HashMap<>();
	public static Block blockEarthLadder;

	public static Map<EnumBedStyle, Item> itemsEarthBed = new HashMap<>();
	public static Item itemSheet;
	public static Item itemPillow;
	public static List<Item> itemsBlanket = new ArrayList<>();
	public static Item itemBeddingPackage;
	public static Item itemEarthLadder;

	public static TileEntityType tileBed, tileLadder;

	public static MyCreativeTab tabMultiBeds;

	/**
	 * Forge fills these null fields with the objects registered under the multibeds namespace
	 * whose names match the field names. They read null before that happens.
	 */
	@ObjectHolder(MultiBeds.MOD_ID)
	public static class Container
	{
		public static final ContainerType<ContainerBuilder> BED_KIT = null;
		public static final ContainerType<ContainerBlanketLoom> BLANKET_LOOM = null;
		public static final ContainerType<ContainerBuilder> LADDER_KIT = null;
	}

	/**
	 * Matches the "spooling" serializer registered in Register.registerRecipes.
	 */
	@ObjectHolder(MultiBeds.MOD_ID)
	public static class RecipeSerializer
	{
		public static final SpecialRecipeSerializer<RecipeSpool> spooling = null;
	}

	/**
	 * Any index outside 0..255 falls back to entry 0. With alpha set, 0x50000000 is added to the
	 * stored int. For example, index 300 becomes 0, giving 16777215 (0x00FFFFFF), or 0x50FFFFFF
	 * with alpha.
	 */
	public static int getColorFor(int index, boolean alpha)
	{
		index = index >= 0 && index <= 255 ? index : 0;
		return !alpha ? indexedColors[index] : indexedColors[index] + 0x50000000;
	}

	/**
	 * Looked up by index through getColorFor; entries are stored packed as signed ints.
	 */
	private static int[] indexedColors =
	{
		16777215, -19533, -13133, -10061, -5197, -77, -1310797, -2555981, -4980813,
		-4980766, -4980737, -4984577, -4988673, -4992513, -4994817, -5000193, -3361793, -2575361, -1330177, -19457,
		-19485, -19510, -28785, -19057, -14705, -7537, -113, -1900657, -3735665, -7340145, -7340076, -7340033,
		-7345665, -7351809, -7357185, -7360769, -7368705, -4878337, -3764225, -1929217, -28673, -28714, -28714,
		-38037, -25237, -19349, -9877, -149, -2490517, -4915349, -9699477, -9699385, -9699329, -9706497, -9714945,
		-9722113, -9726721, -9737217, -6460417, -4953089, -2528257, -37889, -37943, -37992, -47032, -31160, -23736,
		-11960, -184, -3014840, -6029496, -11993272, -11993158, -11993089, -12002049, -12012289, -12021249,
		-12027137, -12039937, -7976705, -6076161, -3061505, -46849, -46916, -46976, -56284, -37340, -28380, -14300,
		-220, -3604700, -7209180, -14352604, -14352468, -14352385, -14363137, -14375425, -14385921, -14393089,
		-14408449, -9558785, -7265025, -3660545, -56065, -56145, -56217, -65536, -43264, -33024, -16640, -256,
		-4194560, -8388864, -16711936, -16711777, -16711681, -16723969, -16738305, -16750593, -16758785, -16776961,
		-11075329, -8453889, -4259585, -65281, -65373, -65457, -2424832, -2405888, -2396928, -2382848, -2368768,
		-5973248, -9577728, -16721152, -16721016, -16720933, -16731685, -16743973, -16754469, -16761637, -16776997,
		-11927333, -9633573, -6029093, -2424613, -2424693, -2424765, -4784128, -4768256, -4760832, -4749056,
		-4737280, -7751936, -10766592, -16730368, -16730254, -16730185, -16739145, -16749385, -16758345, -16764233,
		-16777033, -12713801, -10813257, -7798601, -4783945, -4784012, -4784072, -7077888, -7065088, -7059200,
		-7049728, -7040000, -9530368, -11955200, -16739328, -16739236, -16739180, -16746348, -16754796, -16761964,
		-16766572, -16777068, -13500268, -11992940, -9568108, -7077740, -7077794, -7077843, -9437184, -9427456,
		-9423104, -9415936, -9408512, -11309056, -13144064, -16748544, -16748475, -16748432, -16754064, -16760208,
		-16765584, -16769168, -16777104, -14286736, -13172624, -11337616, -9437072, -9437113, -9437150, -11796480,
		-11790080, -11787008, -11782144, -11777024, -13087744, -14332928, -16757760, -16757713, -16757684,
		-16761524, -16765620, -16769460, -16771764, -16777140, -15138740, -14352308, -13107124, -11796404,
		-11796432, -11796457, -1, -855310, -1644826, -2500135, -3355444, -4210753, -5000269, -5855578, -6710887,
		-7566196, -8355712, -9211021, -10066330, -10921639, -11711155, -12566464, -13421773, -14277082, -15066598,
		-15921907, -16777216, 0, 0, 0
	};
}
