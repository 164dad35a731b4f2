/*
 * Defines the abstract two-block bed whose look, shapes, colours and drops come from a
 * TileEntityMultiBed on each half. Collision and outline boxes are built once per key from hitbox
 * tables loaded on first use, then cached for every bed with the same style, model type, half and
 * facing. Placing the bed writes both halves, copies the item's texture from one tile to the other
 * and syncs both. Breaking one half clears the other and drops a single textured bed item from the
 * head half. getExtendedState packs tile data into MODEL_DATA for the model, and getColorFor
 * supplies tint colours from the same tile.
 */
package dallelin.multibeds_new.common.block;

import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBed;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;

import dallelin.core.common.Function;
import dallelin.core.common.HitBoxData;
import dallelin.core.common.IColored;
import dallelin.multibeds.MultiBeds;
import dallelin.multibeds_new.common.item.ItemBedCustomization;
import dallelin.multibeds_new.common.item.ItemBeddingPackage;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumBedStyle;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

/**
 * Subclasses pass an EnumBedStyle. The style picks which hitbox file is loaded, the names of the
 * frame, base and rail parts, and the fixed box each shape starts from.
 */
public abstract class BlockMultiBedBase extends BlockBed implements IColored {
	/**
	 * Used in every shape cache key and in the part names looked up in HITBOXES.
	 */
	private final EnumBedStyle enumBedStyle;
	/**
	 * The model data of a bed half, filled by getExtendedState from its tile (see there).
	 */
	public static final IUnlistedProperty<NBTTagCompound> MODEL_DATA = new IUnlistedProperty<NBTTagCompound>() {
		@Override public String getName() {return "model_data";}
		@Override public boolean isValid(NBTTagCompound value) {return true;}
		@Override public Class<NBTTagCompound> getType() {return NBTTagCompound.class;}
		@Override public String valueToString(NBTTagCompound value) {return value.toString();}
	};
	/**
	 * Part boxes keyed by part name and facing, shared by every bed block. It stays null until the
	 * first buildShape call loads it.
	 */
	private static Table<String, EnumFacing, AxisAlignedBB> HITBOXES = null;
	/**
	 * Built shape lists keyed by style, model type, half and facing. Collision keys carry a
	 * "collision:" prefix, so a bed's collision list and outline list never overwrite each other.
	 */
	private static Map<String, List<AxisAlignedBB>> BOXCACHE = new ConcurrentHashMap<>();
	/**
	 * Coordinates are in sixteenths of a block. This box spans 2 to 14 on X and Z and 6 to 7 on Y,
	 * which is 0.125 to 0.875 and 0.375 to 0.4375 in block units.
	 */
	private static AxisAlignedBB SHAPE_BASE = box(2, 6, 2, 14, 7, 14);
	private static AxisAlignedBB SHAPE_SLAB = box(0, 0, 0, 16, 8, 16);
	private static AxisAlignedBB SHAPE_CUSTOM = box(0, 5, 0, 16, 8, 16);
	private static AxisAlignedBB SHAPE_EXT = box(0, 8, 0, 16, 9, 16);

	public BlockMultiBedBase(EnumBedStyle style) {
		super();
		this.enumBedStyle = style;
		// Default state is foot half, unoccupied.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(field_176472_a, EnumPartType.FOOT).func_177226_a(field_176471_b, false));
	}

	/**
	 * Converts pixel coordinates to block units by dividing each by 16, so 8 becomes 0.5.
	 */
	private static AxisAlignedBB box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new AxisAlignedBB(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
	}

	@Override
	protected BlockStateContainer func_180661_e() {
		// Keeps the facing, part and occupied properties of a vanilla bed, and adds MODEL_DATA as
		// an unlisted property that only getExtendedState fills.
		return new ExtendedBlockState(this, new IProperty[] {field_185512_D, field_176472_a, field_176471_b}, new IUnlistedProperty[] {MODEL_DATA});
	}

	@Override
	public boolean hasTileEntity(IBlockState state) {
		// Every state reports a tile, so both halves carry one. getTiles returns null unless it
		// finds both.
		return true;
	}

	@Override
	public TileEntity func_149915_a(World worldIn, int meta) {
		// The proxy gives the side's tile class: the client side gets the client subclass.
		return MultiBeds.proxy_new.getBedTile();
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state) {
		// Delegates to the proxy-backed factory; the meta argument is ignored there.
		return this.func_149915_a(world, 0);
	}

	public EnumBedStyle getBedStyle() {return this.enumBedStyle;}

	@Override
	public boolean isBed(IBlockState state, IBlockAccess world, BlockPos pos, Entity player) {
		return true;
	}

	//return the MapColor for use on Maps
	@Override
	public MapColor func_180659_g(IBlockState state, IBlockAccess world, BlockPos pos) {
		// Maps show the blanket type's colour, or white when the position has no bed tile.
		TileEntityMultiBed tile = getTile(world, pos);
		if (tile != null) return tile.getBlanketType().getMapColor();
		return EnumDyeColor.WHITE.func_176768_e();
	}

	@Override
	public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, Entity entity, boolean isActualState) {
		// Falls back to this type when the position holds no bed tile, so the key still resolves
		// to a single shape list.
		String type = "single:single";
		TileEntity tile = world.func_175625_s(pos);
		if (tile instanceof TileEntityMultiBed) type = ((TileEntityMultiBed)tile).getModelType();
		String id = "collision:" + this.enumBedStyle.getName() + ":" + type + ":" + (state.func_177229_b(field_176472_a) == EnumPartType.FOOT?"foot":"head") + ":" + state.func_177229_b(field_185512_D).func_176610_l();
		// The first call for a key builds the list and later calls reuse it. The key holds
		// everything buildShape reads, so beds that share a key share one list.
		if (!BOXCACHE.containsKey(id)) BOXCACHE.put(id, buildShape(state, world, pos, true));
		// Each cached part goes to the vanilla helper, which offsets it by pos and adds it only
		// where it meets entityBox.
		for (AxisAlignedBB part : BOXCACHE.get(id)) func_185492_a(pos, entityBox, boxes, part);
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
		String type = "single:single";
		TileEntity tile = world.func_175625_s(pos);
		if (tile instanceof TileEntityMultiBed) type = ((TileEntityMultiBed)tile).getModelType();
		String id = this.enumBedStyle.getName() + ":" + type + ":" + (state.func_177229_b(field_176472_a) == EnumPartType.FOOT?"foot":"head") + ":" + state.func_177229_b(field_185512_D).func_176610_l();
		if (!BOXCACHE.containsKey(id)) BOXCACHE.put(id, buildShape(state, world, pos, false));
		// A 1.12 outline is one box: the one around all the parts.
		return BOXCACHE.get(id).stream().reduce(AxisAlignedBB::func_111270_a).orElse(field_185513_c);
	}

	@Override
	public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
		// The selection box is the same merged outline used for targeting.
		return func_185496_a(state, world, pos);
	}

	private List<AxisAlignedBB> buildShape(IBlockState state, IBlockAccess world, BlockPos pos, boolean collision) {
		// Loads common.json first, then one file per style except CUSTOM and SLAB. Table.putAll
		// overwrites entries with the same name and facing, so a style file can replace a common
		// part.
		if (HITBOXES == null) {
			HITBOXES = HitBoxData.load(new ResourceLocation("multibeds", "hitboxs/common.json"));
			for (EnumBedStyle style : EnumBedStyle.values()) {
				if (style != EnumBedStyle.CUSTOM && style != EnumBedStyle.SLAB) {
					Table<String, EnumFacing, AxisAlignedBB> table = HitBoxData.load(new ResourceLocation("multibeds", "hitboxs/" + style.getName() + ".json"));
					if (!table.isEmpty()) HITBOXES.putAll(table);
				}
			}
		}

		// If no hitbox data was loaded, every shape is the single full-block box returned at the
		// end.
		if (!HITBOXES.isEmpty()) {
			EnumFacing dir = state.func_177229_b(field_185512_D);
			boolean isFoot = state.func_177229_b(field_176472_a) == EnumPartType.FOOT;
			String typeLegs = "single";
			String typeBody = "single";
			TileEntity tile = world.func_175625_s(pos);
			if (tile instanceof TileEntityMultiBed) {
				// The model type has the form "legs#body"; the text before '#' picks the frame and
				// rails, the text after picks the mattress and base. A value without '#' yields no
				// second element, so this line needs one.
				String[] types = ((TileEntityMultiBed)tile).getModelType().split("#");
				typeLegs = types[0];
				typeBody = types[1];
			}
			// Any bunk body uses the single mattress, base and rail rules.
			typeBody = typeBody.contains("bunk")?"single":typeBody;

			// Slots are 0 base, 1 frame, 2 mattress, 3 pillow, 4 left rail and 5 right rail. Slots
			// left null are dropped by union.
			AxisAlignedBB[] parts = new AxisAlignedBB[6];

			// For example, a head half with body "single" looks up "mattress_single_head".
			String mattress = "mattress_" + typeBody + (isFoot?"_foot":"_head");
			// Collision uses the flat SHAPE_EXT plate, 8 to 9 pixels high, in place of the
			// mattress hitbox.
			parts[2] = collision?SHAPE_EXT:HITBOXES.get(mattress, dir);
			if (!isFoot) {
				// The pillow follows the mattress name: "left" gives pillow_left, "right" gives
				// pillow_right, and anything else gives pillow_middle, so "mattress_single_head"
				// gives pillow_middle.
				String pillow = "pillow_" + ((mattress.contains("left"))?"left":((mattress.contains("right"))?"right":"middle"));
				parts[3] = HITBOXES.get(pillow, dir);

				// Rails exist only on the head half of a middle or top bunk. A single body gets
				// both rails, while a left or right body gets only its matching one.
				if (typeLegs.equalsIgnoreCase("bunk_middle") || typeLegs.equalsIgnoreCase("bunk_top")) {
					if (typeBody.contains("left") || typeBody.contains("single")) parts[4] = HITBOXES.get(this.enumBedStyle.getName() + "_rail_left", dir);
					if (typeBody.contains("right") || typeBody.contains("single")) parts[5] = HITBOXES.get(this.enumBedStyle.getName() + "_rail_right", dir);
				}
			}

			// CUSTOM and SLAB styles stop here with their own fixed box and never look up a base
			// or frame part.
			if (this.enumBedStyle == EnumBedStyle.CUSTOM) return union(SHAPE_CUSTOM, parts);
			if (this.enumBedStyle == EnumBedStyle.SLAB) return union(SHAPE_SLAB, parts);

			String base = this.enumBedStyle.getBaseType();
			// A style whose base type is "none" has no base part, for example no
			// "base_<base>_single_foot" lookup.
			if (!base.equalsIgnoreCase("none")) parts[0] = HITBOXES.get("base_" + base + "_" + typeBody + (isFoot?"_foot":"_head"), dir);

			// The frame part name joins style, legs type and half, for example
			// "<style>_bunk_top_head".
			String frame = this.enumBedStyle.getName() + "_" + typeLegs + (isFoot?"_foot":"_head");
			parts[1] = HITBOXES.get(frame, dir);

			return union(SHAPE_BASE, parts);
		}

		// Reached only when the hitbox tables are empty.
		return Arrays.asList(field_185513_c);
	}

	/**
	 * The boxes of a shape: the fixed one and the parts that exist (1.12 keeps them as a list).
	 */
	private static List<AxisAlignedBB> union(AxisAlignedBB shape, AxisAlignedBB[] parts) {
		// The fixed box comes first, then the parts in slot order. Names missing from the table
		// give null from Table.get and are skipped here.
		List<AxisAlignedBB> list = new ArrayList<>();
		list.add(shape);
		list.addAll(Arrays.stream(parts).filter(Objects::nonNull).collect(Collectors.toList()));
		return list;
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
		// With one of the three customization item classes in hand, the method returns false
		// without running the vanilla bed use.
		ItemStack heldItem = player.func_184586_b(hand);
		if (!heldItem.func_190926_b()) {
			Item item = heldItem.func_77973_b();
			if (item instanceof ItemBedCustomization || item instanceof ItemBeddingPackage || item instanceof ItemEmbroideryThread) return false;
			// putOnBed receives a copy of the held banner. Only when it succeeds is one banner
			// taken, and creative players keep theirs.
			if (item instanceof ItemBanner && ItemBedCustomization.putOnBed(heldItem.func_77946_l(), player, world, pos, facing, player.func_70093_af())) {
				if (!player.field_71075_bZ.field_75098_d) heldItem.func_190918_g(1);
				return true;
			}
		}

		// Every other case uses the vanilla bed behaviour.
		return super.func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ);
	}

	@Override
	public BlockPos getBedSpawnPosition(IBlockState state, IBlockAccess world, BlockPos pos, EntityPlayer player) {
		// Returns null unless the access is a full World and the state belongs to a multi-bed.
		if (world instanceof World && state.func_177230_c() instanceof BlockMultiBedBase) {
			EnumFacing direction = state.func_177229_b(field_185512_D);
			TileEntityMultiBed tile = getTile(world, pos);
			if (tile != null) {
				String type = tile.getModelType();
				// A middle or top bunk looks one block down, recursing until it reaches a bed
				// whose model type is not bunk_middle or bunk_top, or a position without a bed
				// tile. The state passed down is unchanged.
				if (type.startsWith("bunk_middle") || type.startsWith("bunk_top"))return this.getBedSpawnPosition(state, world, pos.func_177977_b(), player);
			}

			BlockPos position = this.calculateSpawnPosition(direction, (World) world, pos);
			// If nothing at the bed's height has room, the same search is run one block higher.
			return position != null?position:this.calculateSpawnPosition(direction, (World) world, pos.func_177984_a());
		}

		return null;
	}

	/**
	 * Scans two 3 by 3 squares at the bed's height: pass 0 is centred on pos, and pass 1 is
	 * shifted one block against the facing. For pos (10,64,10) facing south, pass 0 covers z 9 to
	 * 11 and pass 1 covers z 8 to 10, each over x 9 to 11. The first block with room wins, and
	 * null means none was found.
	 */
	private BlockPos calculateSpawnPosition(EnumFacing direction, World world, BlockPos pos) {
		int bedX = pos.func_177958_n();
		int bedY = pos.func_177956_o();
		int bedZ = pos.func_177952_p();

		for(int pass = 0; pass <= 1; ++pass) {
			int minX = bedX - direction.func_82601_c() * pass - 1;
			int minZ = bedZ - direction.func_82599_e() * pass - 1;
			int maxX = minX + 2;
			int maxZ = minZ + 2;

			for(int scanX = minX; scanX <= maxX; ++scanX) {
				for(int scanZ = minZ; scanZ <= maxZ; ++scanZ) {
					BlockPos blockpos = new BlockPos(scanX, bedY, scanZ);
					if (hasRoomForPlayer(world, blockpos)) return blockpos;
				}
			}
		}

		return null;
	}

	/**
	 * Each accessory (blanket, pillow, sheet) is returned once: the first half that has it
	 * supplies one item, then both halves are cleared. Nothing happens unless both tiles exist.
	 */
	public void removeBedding(World world, BlockPos pos, EntityPlayer player) {
		TileEntityMultiBed[] bedTiles = getTiles(world, pos);
		if (bedTiles != null) {
			List<ItemStack> drops = new ArrayList<ItemStack>();
			boolean dropped = false;

			for (int i = 0; i < 2; i++) {
				if (!dropped && bedTiles[i].hasBlanket()) {
					dropped = true;
					drops.add(bedTiles[i].getBlanketItem());
					bedTiles[0].removeBlanket();
					bedTiles[1].removeBlanket();
				}
			}

			dropped = false;
			for (int i = 0; i < 2; i++) {
				if (!dropped && bedTiles[i].hasPillow()) {
					dropped = true;
					drops.add(bedTiles[i].getPillowItem());
					bedTiles[0].removePillow();
					bedTiles[1].removePillow();
				}
			}

			dropped = false;
			for (int i = 0; i < 2; i++) {
				if (!dropped && bedTiles[i].hasSheet()) {
					dropped = true;
					drops.add(bedTiles[i].getSheetItem());
					bedTiles[0].removeSheet();
					bedTiles[1].removeSheet();
				}
			}

			// Syncing, the sound and the item handoff happen only when at least one item was
			// removed. The volume is (volume + 1) / 2 and the pitch is 0.8 times the sound's
			// pitch.
			if (!drops.isEmpty()) {
				Function.syncTile(bedTiles[0]);
				Function.syncTile(bedTiles[1]);

				SoundType soundtype = SoundType.field_185854_g;
				world.func_184133_a(player, pos, soundtype.func_185845_c(), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);

				for (ItemStack stack: drops) Function.giveItem(player, stack);
			}
		}
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
		// The head goes one block along the facing from the placed foot, and flag 3 sends both
		// half updates to clients.
		BlockPos headPos = pos.func_177972_a(state.func_177229_b(field_185512_D));
		world.func_180501_a(headPos, state.func_177226_a(field_176472_a, EnumPartType.HEAD), 3);
		world.func_180501_a(pos, state.func_177226_a(field_176472_a, EnumPartType.FOOT), 3);

		TileEntityMultiBed[] tiles = getTiles(world, pos);
		if (tiles != null)  {
			// One tile takes the texture from the item and writes its data to NBT, and the other
			// tile reads that data, so both halves hold the same texture before they are synced.
			ItemStack texture = ItemBlockMultiBed.getTextureStack(stack);
			NBTTagCompound nbtTag = new NBTTagCompound();
			if (tiles[0].func_174877_v() == pos) {
				tiles[0].setBedTextureBlock(texture);
				tiles[0].buildNBT(nbtTag);
				tiles[1].processNBT(nbtTag);
			} else {
				tiles[1].setBedTextureBlock(texture);
				tiles[1].buildNBT(nbtTag);
				tiles[0].processNBT(nbtTag);
			}

			Function.syncTile(tiles[0]);
			Function.syncTile(tiles[1]);
		}

		// Neighbours are notified only after both halves and their tiles are set up.
		world.func_175685_c(pos, Blocks.field_150350_a, false);
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos neighbor) {
		// After the vanilla handling, a change that comes from outside this bed's own pair resyncs
		// this half's tile, but only when the changed block is another of this block or air.
		super.func_189540_a(state, world, pos, block, neighbor);

		if (!neighbor.equals(pos.func_177972_a(state.func_177229_b(field_176472_a) == EnumPartType.FOOT ? state.func_177229_b(field_185512_D) : state.func_177229_b(field_185512_D).func_176734_d()))) {
			IBlockState nState = world.func_180495_p(neighbor);
			if (nState.func_177230_c() == this || world.func_175623_d(neighbor)) {
				TileEntityMultiBed tile = getTile(world, pos);
				if (tile != null)Function.syncTile(tile);
			}
		}
	}

	@Override
	public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
		TileEntity tile = world.func_175625_s(pos);
		EnumPartType bedpart = state.func_177229_b(field_176472_a);
		EnumFacing direction = state.func_177229_b(field_185512_D);
		// The other half lies along the facing from the foot and against it from the head, as in
		// getDirectionToOther.
		BlockPos oPos = pos.func_177972_a(bedpart == EnumPartType.FOOT ? direction : direction.func_176734_d());
		IBlockState oState = world.func_180495_p(oPos);
		TileEntity oTile = world.func_175625_s(oPos);
		// The other half is cleared only if it is this same block with the opposite part.
		if (oState.func_177230_c() == this && oState.func_177229_b(field_176472_a) != bedpart) {
			world.func_180501_a(oPos, Blocks.field_150350_a.func_176223_P(), 35);
			world.func_180498_a(player, 2001, oPos, Block.func_176210_f(oState));
			// Both halves drop only on the server and only for non-creative players. The other
			// half's tile entity was read before that half was set to air, so it can still be
			// passed to the drop call.
			if (!world.field_72995_K && !player.func_184812_l_()) {
				spawnDrops(state, world, pos, tile);
				spawnDrops(oState, world, oPos, oTile);
			}

			player.func_71029_a(StatList.func_188055_a(this));
		}

		// This half's break effect plays whether or not a partner was found.
		world.func_180498_a(player, 2001, pos, func_176210_f(state));
	}

	/**
	 * The bed drops from its head half only: one bed item carrying the tile's texture.
	 */
	private void spawnDrops(IBlockState state, World world, BlockPos pos, TileEntity tile) {
		// The foot half never drops, so a complete bed yields exactly one item.
		if (state.func_177229_b(field_176472_a) == EnumPartType.HEAD && tile instanceof TileEntityMultiBed)
			func_180635_a(world, pos, ItemBlockMultiBed.createStack(this, ((TileEntityMultiBed)tile).getBedTextureBlock()));
	}

	/**
	 * Drops come from func_176208_a, which holds both tiles; a half left alone goes without one.
	 */
	@Override
	public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {}

	@Override
	public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
		// Without a tile, the picked stack is built with an empty texture.
		TileEntityMultiBed tile = getTile(world, pos);
		return ItemBlockMultiBed.createStack(this, tile != null?tile.getBedTextureBlock():ItemStack.field_190927_a);
	}

	/**
	 * For example, a head half facing north returns south.
	 */
	public static EnumFacing getDirectionToOther(EnumPartType part, EnumFacing direction) {
		return part == EnumPartType.FOOT ? direction : direction.func_176734_d();
	}

	/**
	 * Returns {head, foot}. For a foot at (0,64,0) facing east, the result is {(1,64,0),
	 * (0,64,0)}. A position that is not a multi-bed gives {pos, pos}.
	 */
	public static BlockPos[] getBlocks(IBlockAccess world, BlockPos pos) {
		BlockPos[] bedPos = new BlockPos[]{pos, pos};
		IBlockState state = world.func_180495_p(pos);
		if (state.func_177230_c() instanceof BlockMultiBedBase) {
			if (state.func_177229_b(BlockBed.field_176472_a) == EnumPartType.FOOT) {
				bedPos[0] = pos.func_177972_a(state.func_177229_b(BlockBed.field_185512_D));
			}else {
				bedPos[1] = pos.func_177972_a(state.func_177229_b(BlockBed.field_185512_D).func_176734_d());
			}
		}

		return bedPos;
	}

	private static TileEntityMultiBed getTile(IBlockAccess world, BlockPos pos) {
		TileEntity tile = world.func_175625_s(pos);
		return tile instanceof TileEntityMultiBed ? (TileEntityMultiBed)tile : null;
	}

	/**
	 * Index 0 is the head tile and index 1 the foot tile. Callers must check for null before
	 * indexing.
	 */
	public static TileEntityMultiBed[] getTiles(IBlockAccess world, BlockPos pos) {
		BlockPos[] bedBlocks = getBlocks(world, pos);
		TileEntityMultiBed[] tiles = new TileEntityMultiBed[2];
		tiles[0] = getTile(world, bedBlocks[0]);
		tiles[1] = getTile(world, bedBlocks[1]);
		return tiles[0] != null && tiles[1] != null ? tiles : null;
	}

	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) {
		return EnumBlockRenderType.MODEL;
	}

	@Override
	public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) {
		// The bed is drawn in the solid, cutout and translucent layers.
		return layer == BlockRenderLayer.TRANSLUCENT || layer == BlockRenderLayer.CUTOUT || layer == BlockRenderLayer.SOLID;
	}

	/**
	 * The model data: bed_type ("legs#body"), bed_material (the texture stack, when there is
	 * one), has_sheet, has_pillowcase, blanket_type and art_type.
	 */
	@Override
	public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
		TileEntityMultiBed tile = getTile(world, pos);
		// The state comes back unchanged when there is no bed tile or the state cannot carry
		// unlisted properties.
		if (tile == null || !(state instanceof IExtendedBlockState)) return state;
		NBTTagCompound nbtTag = new NBTTagCompound();

		// Bed Type
		nbtTag.func_74778_a("bed_type", tile.getModelType());

		// Bed Block
		ItemStack bedTextureBlock = tile.getBedTextureBlock();
		// An empty texture stack leaves bed_material out entirely.
		if (!bedTextureBlock.func_190926_b()) {
			NBTTagCompound material = new NBTTagCompound();
			bedTextureBlock.func_77955_b(material);
			nbtTag.func_74782_a("bed_material", material);
		}

		// Bed Accents
		nbtTag.func_74757_a("has_sheet", tile.hasSheet());
		nbtTag.func_74757_a("has_pillowcase", tile.hasPillow());
		nbtTag.func_74778_a("blanket_type", tile.getBlanketType().func_176610_l());
		nbtTag.func_74778_a("art_type", tile.getArtType().func_176610_l());

		return ((IExtendedBlockState) state).withProperty(MODEL_DATA, nbtTag);
	}

	@Override
	public int getColorFor(Data data, int tint) {
		// Tint 0 is the material, 1 is the sheet and 2 is the pillow. Any other index, a missing
		// world or position, or a missing tile gives white, 0xffffff.
		if (tint <= -1 || tint >= 3 || data.world == null || data.pos == null) return 0xffffff;

		TileEntityMultiBed tile = getTile(data.world, data.pos);
		if (tile == null) return 0xffffff;

		if (tint == 0) return tile.getMaterialColor();
		// A sheet tint without a sheet falls through to white, and the same holds for the pillow.
		if (tint == 1 && tile.hasSheet()) return tile.getSheetColor();
		if (tint == 2 && tile.hasPillow()) return tile.getPillowColor();

		return 0xffffff;
	}

	@Override
	public IBlockState func_185499_a(IBlockState state, Rotation rotation) {return state;}
	@Override
	public IBlockState func_185471_a(IBlockState state, Mirror mirror) {return state;}

	@Override
	public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
		// If Creative players pick the bed with Sneak, retrieve bedding package of both halves
		if (player != null && player.field_71075_bZ.field_75098_d && player.func_70093_af()) {
			ItemStack bedding = ItemBeddingPackage.createFor(getTiles(world, pos));
			if (!bedding.func_190926_b()) return bedding;
		}

		// Pick default method
		return this.func_185473_a(world, pos, state);
	}
}
