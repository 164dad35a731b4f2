// Stand-in for Minecraft 1.12.2's Block (with Forge 1.12.2's additions): block states, the
// hooks the world calls (placing, activating, breaking, dropping, neighbour changes) and the
// plain defaults of the game. Members the mod doesn't name keep plain names.
package net.minecraft.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block>
{
	/** FULL_BLOCK_AABB */
	public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	/** RANDOM */
	protected static final Random RANDOM = new Random();

	/** blockMaterial */
	protected final Material field_149764_J;
	/** blockMapColor */
	protected final MapColor field_181083_K;
	/** blockState */
	protected final BlockStateContainer field_176227_L;
	private IBlockState defaultBlockState;
	/** blockSoundType */
	protected SoundType field_149762_H = SoundType.field_185851_d;
	/** blockHardness */
	protected float field_149782_v;
	/** blockResistance */
	protected float field_149781_w;
	private CreativeTabs displayOnCreativeTab;
	private String unlocalizedName;

	public Block(Material material, MapColor mapColor)
	{
		field_149764_J = material;
		field_181083_K = mapColor;
		field_176227_L = func_180661_e();
		func_180632_j(field_176227_L.func_177621_b());
	}

	public Block(Material material)
	{
		this(material, material.func_151565_r());
	}

	/** createBlockState */
	protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
	/** getBlockState */
	public BlockStateContainer func_176194_O() { return field_176227_L; }
	/** getDefaultState */
	public final IBlockState func_176223_P() { return defaultBlockState; }
	/** setDefaultState */
	protected final void func_180632_j(IBlockState state) { defaultBlockState = state; }
	/** getStateFromMeta */
	public IBlockState func_176203_a(int meta) { return func_176223_P(); }

	/** getMetaFromState */
	public int func_176201_c(IBlockState state)
	{
		if (state.func_177227_a().isEmpty()) return 0;
		throw new IllegalArgumentException("Don't know how to convert " + state + " back into data...");
	}

	/** getActualState */
	public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }
	public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }
	/** getStateForPlacement */
	public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) { return func_176203_a(meta); }
	public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) { return func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer); }
	/** withRotation */
	public IBlockState func_185499_a(IBlockState state, Rotation rotation) { return state; }
	/** withMirror */
	public IBlockState func_185471_a(IBlockState state, Mirror mirror) { return state; }

	/** setUnlocalizedName */
	public Block func_149663_c(String name) { unlocalizedName = name; return this; }
	/** getUnlocalizedName */
	public String func_149739_a() { return "tile." + unlocalizedName; }
	/** getLocalizedName */
	public String func_149732_F() { return I18n.func_74838_a(func_149739_a() + ".name"); }
	/** setCreativeTab */
	public Block func_149647_a(CreativeTabs tab) { displayOnCreativeTab = tab; return this; }
	/** getCreativeTabToDisplayOn */
	public CreativeTabs func_149708_J() { return displayOnCreativeTab; }
	/** setHardness */
	public Block func_149711_c(float hardness) { field_149782_v = hardness; if (field_149781_w < hardness * 5.0F) field_149781_w = hardness * 5.0F; return this; }
	/** setResistance */
	public Block func_149752_b(float resistance) { field_149781_w = resistance * 3.0F; return this; }
	/** getBlockHardness */
	public float func_176195_g(IBlockState state, World world, BlockPos pos) { return field_149782_v; }
	/** setSoundType */
	public Block func_149672_a(SoundType sound) { field_149762_H = sound; return this; }
	/** getSoundType */
	public SoundType func_185467_w() { return field_149762_H; }
	public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) { return func_185467_w(); }
	/** getMaterial */
	public Material func_149688_o(IBlockState state) { return field_149764_J; }
	/** getMapColor */
	public MapColor func_180659_g(IBlockState state, IBlockAccess world, BlockPos pos) { return field_181083_K; }

	/** hasTileEntity */
	public boolean func_149716_u() { return this instanceof ITileEntityProvider; }
	public boolean hasTileEntity(IBlockState state) { return func_149716_u(); }

	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
	}

	/** isReplaceable */
	public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return world.func_180495_p(pos).func_185904_a().func_76222_j(); }
	/** canPlaceBlockAt */
	public boolean func_176196_c(World world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos); }
	/** canPlaceBlockOnSide */
	public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) { return func_176196_c(world, pos); }

	/** onBlockActivated */
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) { return false; }
	/** onBlockClicked */
	public void func_180649_a(World world, BlockPos pos, EntityPlayer player) {}
	/** onBlockPlacedBy */
	public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {}
	/** onBlockAdded */
	public void func_176213_c(World world, BlockPos pos, IBlockState state) {}
	/** neighborChanged */
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {}

	/** breakBlock: the tile entity goes with the block */
	public void func_180663_b(World world, BlockPos pos, IBlockState state)
	{
		if (hasTileEntity(state)) world.func_175713_t(pos);
	}

	/** onBlockHarvested */
	public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {}
	/** onBlockDestroyedByPlayer */
	public void func_176206_d(World world, BlockPos pos, IBlockState state) {}

	public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest)
	{
		func_176208_a(world, pos, state, player);
		return world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), world.field_72995_K ? 11 : 3);
	}

	/** harvestBlock */
	public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack)
	{
		// The game's harvest also records the mined-block statistic, adds hunger exhaustion, drops
		// the block itself under silk touch and reads fortune from the tool's enchantment; this
		// stub only drops with fortune 0 and ignores the player, tile entity and stack.
		func_176226_b(world, pos, state, 0);
	}

	/** dropBlockAsItem */
	public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) { func_180653_a(world, pos, state, 1.0F, fortune); }

	/** dropBlockAsItemWithChance */
	public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune)
	{
		// The chance argument is ignored in this stub: every drop is spawned and no harvest-drops
		// event is fired, whereas Forge fires that event and keeps each drop only when a random
		// float is at most the chance.
		if (world.field_72995_K) return;
		NonNullList<ItemStack> drops = NonNullList.func_191196_a();
		getDrops(drops, world, pos, state, fortune);
		for (ItemStack drop : drops) func_180635_a(world, pos, drop);
	}

	public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune)
	{
		// Forge rolls the dropped item once per unit of the fortune-aware quantity, using the
		// world's random, and adds stacks of one; this stub rolls once with the shared static
		// random and makes a single stack holding quantityDropped's count.
		Item item = func_180660_a(state, RANDOM, fortune);
		if (item != Items.field_190931_a) drops.add(new ItemStack(item, func_149745_a(RANDOM), func_180651_a(state)));
	}

	/** getItemDropped */
	public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }
	/** quantityDropped */
	public int func_149745_a(Random random) { return 1; }
	/** damageDropped */
	public int func_180651_a(IBlockState state) { return 0; }

	/** spawnAsEntity */
	public static void func_180635_a(World world, BlockPos pos, ItemStack stack)
	{
		// The game also needs the doTileDrops rule on and no snapshot restore in progress, puts
		// the item at a random spot around the centre and gives it the default pickup delay; this
		// stub spawns it at the exact centre with none of those.
		if (!world.field_72995_K && !stack.func_190926_b()) world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
	}

	/** getItem: the pick-block stack */
	public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) { return new ItemStack(Item.func_150898_a(this), 1, func_180651_a(state)); }
	public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) { return func_185473_a(world, pos, state); }

	public boolean isBed(IBlockState state, IBlockAccess world, BlockPos pos, Entity player) { return this == Blocks.field_150324_C; }
	public EnumFacing getBedDirection(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_177229_b(BlockHorizontal.field_185512_D); }

	public BlockPos getBedSpawnPosition(IBlockState state, IBlockAccess world, BlockPos pos, EntityPlayer player)
	{
		return world instanceof World ? BlockBed.func_176468_a((World) world, pos, 0) : null;
	}

	public void setBedOccupied(IBlockAccess world, BlockPos pos, EntityPlayer player, boolean occupied)
	{
		if (world instanceof World)
		{
			IBlockState state = world.func_180495_p(pos);
			((World) world).func_180501_a(pos, state.func_185899_b(world, pos).func_177226_a(BlockBed.field_176471_b, occupied), 4);
		}
	}

	public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return false; }

	/** getRenderType */
	public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }
	/** getBlockLayer */
	public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }
	public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) { return func_180664_k() == layer; }
	/** isOpaqueCube */
	public boolean func_149662_c(IBlockState state) { return true; }
	/** isFullCube */
	public boolean func_149686_d(IBlockState state) { return true; }
	/** getBoundingBox */
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185505_j; }
	/** getCollisionBoundingBox */
	public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return func_185496_a(state, world, pos); }

	/** addCollisionBoxToList: the box, moved to the position, when it meets the entity's box */
	public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, Entity entity, boolean isActualState)
	{
		func_185492_a(pos, entityBox, boxes, state.func_185899_b(world, pos).func_177230_c().func_180646_a(state, world, pos));
	}

	/** addCollisionBoxToList */
	protected static void func_185492_a(BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, AxisAlignedBB blockBox)
	{
		if (blockBox == null) return;
		AxisAlignedBB box = blockBox.func_186670_a(pos);
		if (entityBox.func_72326_a(box)) boxes.add(box);
	}

	/** getStateId: the block's place in the registry and the state's meta */
	public static int func_176210_f(IBlockState state)
	{
		Block block = state.func_177230_c();
		// The game takes the block's numeric registry id here; this stub uses the block's position
		// in the registry's value collection, which need not match that id.
		return new java.util.ArrayList<>(ForgeRegistries.BLOCKS.getValuesCollection()).indexOf(block) + (block.func_176201_c(state) << 12);
	}

	/** getBlockFromItem */
	public static Block func_149634_a(Item item) { return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a; }
	/** getBlockFromName */
	public static Block func_149684_b(String name) { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name)); }

	@Override
	public String toString() { return "Block{" + getRegistryName() + "}"; }
}
