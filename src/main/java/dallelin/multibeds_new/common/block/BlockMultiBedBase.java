package dallelin.multibeds.common.block;

import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.block.BedBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.item.BannerItem;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BedPart;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.stats.Stats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.DistExecutor;

import dallelin.core.common.Function;
import dallelin.core.common.HitBoxData;
import dallelin.core.common.IColored;
import dallelin.multibeds.common.item.ItemBedCustomization;
import dallelin.multibeds.common.item.ItemBeddingPackage;
import dallelin.multibeds.common.item.ItemBlockMultiBed;
import dallelin.multibeds.common.item.ItemEmbroideryThread;
import dallelin.multibeds.common.misc.EnumBedStyle;
import dallelin.multibeds.common.tileentity.TileEntityMultiBed;
import dallelin.multibeds.common.tileentity.TileEntityMultiBedClient;

public abstract class BlockMultiBedBase extends BedBlock implements IColored, IWaterLoggable {
	private final EnumBedStyle enumBedStyle;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
	private static Table<String, Direction, VoxelShape> HITBOXES = null;
	private static Map<String, VoxelShape> BOXCACHE = new HashMap<>();
	/**
	 * Sizes are in pixels from 0 to 16. This 12x1x12 plate at y 6 to 7 is always part of the union
	 * for framed styles.
	 */
	private static VoxelShape SHAPE_BASE = Block.func_208617_a(2, 6, 2, 14, 7, 14);
	private static VoxelShape SHAPE_SLAB = Block.func_208617_a(0, 0, 0, 16, 8, 16);
	private static VoxelShape SHAPE_CUSTOM = Block.func_208617_a(0, 5, 0, 16, 8, 16);
	private static VoxelShape SHAPE_EXT = Block.func_208617_a(0, 8, 0, 16, 9, 16);

	public BlockMultiBedBase(EnumBedStyle style, Block.Properties properties) {
		super(DyeColor.WHITE, properties);
		this.enumBedStyle = style;
		// Default state is foot half, unoccupied, not waterlogged.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176472_a, BedPart.FOOT).func_206870_a(field_176471_b, false).func_206870_a(WATERLOGGED, false));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		super.func_206840_a(builder);
		builder.func_206894_a(WATERLOGGED);
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	@Override
	public TileEntity func_196283_a_(IBlockReader worldIn) {
		// The client side gets the client subclass of the tile entity.
		return DistExecutor.runForDist(() -> () -> new TileEntityMultiBedClient(), () -> () -> new TileEntityMultiBed());
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return this.func_196283_a_(world);
	}

	public EnumBedStyle getBedStyle() {return this.enumBedStyle;}

	//return the MapColor for use on Maps
	@Override
	public MaterialColor func_180659_g(BlockState state, IBlockReader world, BlockPos pos) {
		TileEntityMultiBed tile = getTile(world, pos);
		// The map colour follows the blanket, or white when there is no tile entity.
		if (tile != null) return tile.getBlanketType().getMapColor();
		return DyeColor.WHITE.func_196055_e();
	}

	@Override
	public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		String type = "single:single";
		TileEntity tile = world.func_175625_s(pos);
		if (tile instanceof TileEntityMultiBed) type = ((TileEntityMultiBed)tile).getModelType();
		String id = "collision:" + this.enumBedStyle.getName() + ":" + type + ":" + (state.func_177229_b(field_176472_a) == BedPart.FOOT?"foot":"head") + ":" + state.func_177229_b(field_185512_D).func_176610_l();
		// The cache is static and shared by every style, so the key holds style, model type, half
		// and facing, plus a "collision:" prefix that keeps collision shapes apart from outline
		// shapes. All beds matching in these four values reuse one built shape.
		if (!BOXCACHE.containsKey(id)) BOXCACHE.put(id, buildShape(state, world, pos, context, true));
		return BOXCACHE.get(id);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		String type = "single:single";
		TileEntity tile = world.func_175625_s(pos);
		if (tile instanceof TileEntityMultiBed) type = ((TileEntityMultiBed)tile).getModelType();
		String id = this.enumBedStyle.getName() + ":" + type + ":" + (state.func_177229_b(field_176472_a) == BedPart.FOOT?"foot":"head") + ":" + state.func_177229_b(field_185512_D).func_176610_l();
		if (!BOXCACHE.containsKey(id)) BOXCACHE.put(id, buildShape(state, world, pos, context, false));
		return BOXCACHE.get(id);
	}

	private VoxelShape buildShape(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context, boolean collision) {
		// The hitbox table is loaded once, on the first shape build. It starts from common.json,
		// then each style's own file is merged in. CUSTOM and SLAB load no file of their own and
		// use fixed boxes in place of a frame.
		if (HITBOXES == null) {
			HITBOXES = HitBoxData.load(new ResourceLocation("multibeds", "hitboxs/common.json"));
			for (EnumBedStyle style : EnumBedStyle.values()) {
				if (style != EnumBedStyle.CUSTOM && style != EnumBedStyle.SLAB) {
					Table<String, Direction, VoxelShape> table = HitBoxData.load(new ResourceLocation("multibeds", "hitboxs/" + style.getName() + ".json"));
					if (!table.isEmpty()) HITBOXES.putAll(table);
				}
			}
		}

		if (!HITBOXES.isEmpty()) {
			Direction dir = state.func_177229_b(field_185512_D);
			boolean isFoot = state.func_177229_b(field_176472_a) == BedPart.FOOT;
			String typeLegs = "single";
			String typeBody = "single";
			TileEntity tile = world.func_175625_s(pos);
			if (tile instanceof TileEntityMultiBed) {
				// The model type is read as "legs#body"; both parts must be present, or types[1]
				// fails.
				String[] types = ((TileEntityMultiBed)tile).getModelType().split("#");
				typeLegs = types[0];
				typeBody = types[1];
			}
			// Bunk bodies use the single mattress and pillow shapes.
			typeBody = typeBody.contains("bunk")?"single":typeBody;

			// Slots are 0 base, 1 frame, 2 mattress, 3 pillow, 4 left rail, 5 right rail.
			// Table.get returns null for a missing row, and null slots are filtered out before the
			// union.
			VoxelShape[] parts = new VoxelShape[6];

			String mattress = "mattress_" + typeBody + (isFoot?"_foot":"_head");
			// For collision, the mattress shape is swapped for the flat layer at y 8 to 9 across
			// the whole block.
			parts[2] = collision?SHAPE_EXT:HITBOXES.get(mattress, dir);
			if (!isFoot) {
				// Pillow side follows the mattress name: left, right, otherwise middle.
				String pillow = "pillow_" + ((mattress.contains("left"))?"left":((mattress.contains("right"))?"right":"middle"));
				parts[3] = HITBOXES.get(pillow, dir);

				// Rails exist only on the head half of middle and top bunks, and a single body
				// gets both sides.
				if (typeLegs.equalsIgnoreCase("bunk_middle") || typeLegs.equalsIgnoreCase("bunk_top")) {
					if (typeBody.contains("left") || typeBody.contains("single")) parts[4] = HITBOXES.get(this.enumBedStyle.getName() + "_rail_left", dir);
					if (typeBody.contains("right") || typeBody.contains("single")) parts[5] = HITBOXES.get(this.enumBedStyle.getName() + "_rail_right", dir);
				}
			}

			// CUSTOM and SLAB return before base and frame are filled, so only mattress, pillow
			// and rails join their fixed box.
			if (this.enumBedStyle == EnumBedStyle.CUSTOM) return VoxelShapes.func_216384_a(SHAPE_CUSTOM, Arrays.stream(parts).filter(Objects::nonNull).toArray(VoxelShape[]::new));
			if (this.enumBedStyle == EnumBedStyle.SLAB) return VoxelShapes.func_216384_a(SHAPE_SLAB, Arrays.stream(parts).filter(Objects::nonNull).toArray(VoxelShape[]::new));

			String base = this.enumBedStyle.getBaseType();
			if (!base.equalsIgnoreCase("none")) parts[0] = HITBOXES.get("base_" + base + "_" + typeBody + (isFoot?"_foot":"_head"), dir);

			String frame = this.enumBedStyle.getName() + "_" + typeLegs + (isFoot?"_foot":"_head");
			parts[1] = HITBOXES.get(frame, dir);

			return VoxelShapes.func_216384_a(SHAPE_BASE, Arrays.stream(parts).filter(Objects::nonNull).toArray(VoxelShape[]::new));
		}

		// With no hitbox data loaded, both collision and outline fall back to the inherited bed
		// outline.
		return super.func_220053_a(state, world, pos, context);
	}

	@Override
	public boolean func_220051_a(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
		ItemStack heldItem = player.func_184586_b(hand);
		if (!heldItem.func_190926_b()) {
			Item item = heldItem.func_77973_b();
			// Customization items return false so their own use handling takes the click instead
			// of the bed starting sleep.
			if (item instanceof ItemBedCustomization || item instanceof ItemBeddingPackage || item instanceof ItemEmbroideryThread) return false;
			// A copy of the banner is handed over, and one is consumed unless the player is in
			// creative.
			if (item instanceof BannerItem && ItemBedCustomization.putOnBed(heldItem.func_77946_l(), player, world, pos, hit.func_216354_b(), player.func_70093_af())) {
				if (!player.field_71075_bZ.field_75098_d) heldItem.func_190918_g(1);
				return true;
			}
		}

		return super.func_220051_a(state, world, pos, player, hand, hit);
	}

	@Override
	public Optional<Vec3d> getBedSpawnPosition(EntityType<?> entityType, BlockState state, IWorldReader world, BlockPos pos, LivingEntity sleeper) {
		if (world instanceof World && state.func_177230_c() instanceof BlockMultiBedBase) {
			Direction direction = state.func_177229_b(field_185512_D);
			TileEntityMultiBed tile = getTile(world, pos);
			if (tile != null) {
				String type = tile.getModelType();
				// Middle and top bunks recurse to the block below, so a stack always resolves its
				// spawn point from the bottom bed.
				if (type.startsWith("bunk_middle") || type.startsWith("bunk_top"))return this.getBedSpawnPosition(entityType, state, world, pos.func_177977_b(), sleeper);
			}

			// The search runs first at the bed's own height, then one block higher.
			Optional<Vec3d> position = this.calculateSpawnPosition(entityType, direction, world, pos);
			return position.isPresent()?position:this.calculateSpawnPosition(entityType, direction, world, pos.func_177984_a());
		}

		return Optional.empty();
	}

	private Optional<Vec3d> calculateSpawnPosition(EntityType<?> entity, Direction direction, IWorldReader world, BlockPos pos) {
		int bedX = pos.func_177958_n();
		int bedY = pos.func_177956_o();
		int bedZ = pos.func_177952_p();

		// Pass 0 scans a 3x3 area centred on the bed, and pass 1 shifts it one block against the
		// facing. For a bed at x 10, z 10 facing north, pass 0 covers z 9 to 11 and pass 1 covers
		// z 10 to 12. The first position the helper accepts is returned.
		for(int l = 0; l <= 1; ++l) {
			int minX = bedX - direction.func_82601_c() * l - 1;
			int minZ = bedZ - direction.func_82599_e() * l - 1;
			int maxX = minX + 2;
			int maxZ = minZ + 2;

			for(int scanX = minX; scanX <= maxX; ++scanX) {
				for(int scanZ = minZ; scanZ <= maxZ; ++scanZ) {
					BlockPos blockpos = new BlockPos(scanX, bedY, scanZ);
					Optional<Vec3d> optional = func_220175_a(entity, world, blockpos);
					if (optional.isPresent()) return optional;
				}
			}
		}

		return Optional.empty();
	}

	public void removeBedding(World world, BlockPos pos, PlayerEntity player) {
		TileEntityMultiBed[] bedTiles = getTiles(world, pos);
		if (bedTiles != null) {
			List<ItemStack> drops = new ArrayList<ItemStack>();
			boolean dropped = false;

			// Each bedding piece is held on both halves. Only one item is dropped, from the first
			// half that has it, and then the piece is cleared from both halves.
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

			if (!drops.isEmpty()) {
				Function.syncTile(bedTiles[0]);
				Function.syncTile(bedTiles[1]);

				SoundType soundtype = SoundType.field_185854_g;
				// Volume is (v + 1) / 2 and pitch is scaled by 0.8, so 1.0 and 1.0 become 1.0 and
				// 0.8.
				world.func_184133_a(player, pos, soundtype.func_185845_c(), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);

				for (ItemStack stack: drops) Function.giveItem(player, stack);
			}
		}
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		// The head goes one block along the facing and the foot stays at pos, both with flag 3.
		BlockPos blockpos = pos.func_177972_a(state.func_177229_b(field_185512_D));
		world.func_180501_a(blockpos, state.func_206870_a(field_176472_a, BedPart.HEAD), 3);
		world.func_180501_a(pos, state.func_206870_a(field_176472_a, BedPart.FOOT), 3);

		TileEntityMultiBed[] tiles = getTiles(world, pos);
		if (tiles != null)  {
			ItemStack texture = ItemBlockMultiBed.getTextureStack(stack);
			CompoundNBT nbtTag = new CompoundNBT();
			// The texture is set on the placed half and then copied to the other half through NBT,
			// so both halves render the same texture.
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

		// Neighbours are notified and shapes updated only after both halves and their tiles are
		// set up.
		world.func_195592_c(pos, Blocks.field_150350_a);
		state.func_196946_a(world, pos, 3);
		state.func_196948_b(world, pos, 3);
	}

	@Override
	public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos neighbor, boolean isMoving) {
		super.func_220069_a(state, world, pos, block, neighbor, isMoving);

		if (neighbor != pos.func_177972_a(state.func_177229_b(field_185512_D))) {
			BlockState nState = world.func_180495_p(neighbor);
			if (nState.func_177230_c() == this || nState.func_196958_f()) {
				TileEntityMultiBed tile = getTile(world, pos);
				if (tile != null)Function.syncTile(tile);
			}
		}
	}

	@Override
	public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
		TileEntity tile = world.func_175625_s(pos);
		BedPart bedpart = state.func_177229_b(field_176472_a);
		Direction direction = state.func_177229_b(field_185512_D);
		// The other half is along the facing for a foot and opposite it for a head, matching
		// getDirectionToOther.
		BlockPos oPos = pos.func_177972_a(bedpart == BedPart.FOOT ? direction : direction.func_176734_d());
		BlockState oState = world.func_180495_p(oPos);
		TileEntity oTile = world.func_175625_s(oPos);
		if (oState.func_177230_c() == this && oState.func_177229_b(field_176472_a) != bedpart) {
			// 35 is the usual 3 plus flag 32.
			world.func_180501_a(oPos, Blocks.field_150350_a.func_176223_P(), 35);
			world.func_217378_a(player, 2001, oPos, Block.func_196246_j(oState));
			// Both halves drop only on the server and only for non-creative players. The other
			// half's tile entity was read before that half was set to air, so it can still be
			// passed to the harvest call.
			if (!world.field_72995_K && !player.func_184812_l_()) {
				ItemStack itemstack = player.func_184614_ca();
				func_220054_a(state, world, pos, tile, player, itemstack);
				func_220054_a(oState, world, oPos, oTile, player, itemstack);
			}

			player.func_71029_a(Stats.field_188065_ae.func_199076_b(this));
		}

		world.func_217378_a(player, 2001, pos, func_196246_j(state));
	}

	@Override
	public ItemStack func_185473_a(IBlockReader world, BlockPos pos, BlockState state) {
		TileEntityMultiBed tile = getTile(world, pos);
		return ItemBlockMultiBed.createStack(this, tile != null?tile.getBedTextureBlock():ItemStack.field_190927_a);
	}

	public static Direction getDirectionToOther(BedPart part, Direction direction) {
		return part == BedPart.FOOT ? direction : direction.func_176734_d();
	}

	/**
	 * The result is {head, foot}. If pos is not a multi-bed, both entries are pos.
	 */
	public static BlockPos[] getBlocks(IBlockReader world, BlockPos pos) {
		BlockPos[] bedPos = new BlockPos[]{pos, pos};
		BlockState state = world.func_180495_p(pos);
		if (state.func_177230_c() instanceof BlockMultiBedBase) {
			if (state.func_177229_b(BedBlock.field_176472_a) == BedPart.FOOT) {
				bedPos[0] = pos.func_177972_a(state.func_177229_b(BedBlock.field_185512_D));
			}else {
				bedPos[1] = pos.func_177972_a(state.func_177229_b(BedBlock.field_185512_D).func_176734_d());
			}
		}

		return bedPos;
	}

	private static TileEntityMultiBed getTile(IBlockReader world, BlockPos pos) {
		TileEntity tile = world.func_175625_s(pos);
		return tile instanceof TileEntityMultiBed ? (TileEntityMultiBed)tile : null;
	}

	public static TileEntityMultiBed[] getTiles(IBlockReader world, BlockPos pos) {
		BlockPos[] bedBlocks = getBlocks(world, pos);
		TileEntityMultiBed[] tiles = new TileEntityMultiBed[2];
		tiles[0] = getTile(world, bedBlocks[0]);
		tiles[1] = getTile(world, bedBlocks[1]);
		// Returns null unless both halves have a multi-bed tile entity, and callers do nothing in
		// that case.
		return tiles[0] != null && tiles[1] != null ? tiles : null;
	}

	@Override
	public BlockRenderType func_149645_b(BlockState state) {
		return BlockRenderType.MODEL;
	}

	@Override
	public boolean canRenderInLayer(BlockState state, BlockRenderLayer layer) {
		return layer == BlockRenderLayer.TRANSLUCENT || layer == BlockRenderLayer.CUTOUT || layer == BlockRenderLayer.SOLID;
	}

	@Override
	public int getColorFor(Data data, int tint) {
		// Tint 0 is the frame material, 1 the sheet and 2 the pillow. Any other index, a missing
		// world or pos, or an absent sheet or pillow gives plain white.
		if (tint <= -1 || tint >= 3 || data.world == null || data.pos == null) return 0xffffff;

		TileEntityMultiBed tile = getTile(data.world, data.pos);
		if (tile == null) return 0xffffff;

		if (tint == 0) return tile.getMaterialColor();
		if (tint == 1 && tile.hasSheet()) return tile.getSheetColor();
		if (tint == 2 && tile.hasPillow()) return tile.getPillowColor();

		return 0xffffff;
	}

	/**
	 * Rotation and mirroring leave the state unchanged.
	 */
	@Override
	public BlockState func_185499_a(BlockState state, Rotation rotation) {return state;}
	@Override
	public BlockState func_185471_a(BlockState state, Mirror mirror) {return state;}
	@Override
	public BlockState rotate(BlockState state, IWorld world, BlockPos pos, Rotation rotation) {return state;}

	@Override
	public IFluidState func_204507_t(BlockState state) {
		return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
	}

	@Override
	public boolean func_204509_a(IWorld world, BlockPos pos, BlockState state, IFluidState fluidState) {
		// Waterlogging is copied to the other half only when this half accepted the fluid.
		if (IWaterLoggable.super.func_204509_a(world, pos, state, fluidState)) {
			BlockPos oPos = pos.func_177972_a(getDirectionToOther(state.func_177229_b(field_176472_a), state.func_177229_b(field_185512_D)));
			BlockState oState = world.func_180495_p(oPos);
			if (oState.func_177230_c() instanceof IWaterLoggable) IWaterLoggable.super.func_204509_a(world, oPos, oState, fluidState);
			return true;
		}

		return false;
	}

	@Override
	public Fluid func_204508_a(IWorld world, BlockPos pos, BlockState state) {
		// Draining also drains the other half, but only this half's fluid is returned.
		Fluid fluid = IWaterLoggable.super.func_204508_a(world, pos, state);
		if (fluid != Fluids.field_204541_a) {
			BlockPos oPos = pos.func_177972_a(getDirectionToOther(state.func_177229_b(field_176472_a), state.func_177229_b(field_185512_D)));
			BlockState oState = world.func_180495_p(oPos);
			if (oState.func_177230_c() instanceof IWaterLoggable) IWaterLoggable.super.func_204508_a(world, oPos, oState);
		}

		return fluid;
	}


	@Override
	public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
		// If Creative players pick the bed with Sneak, retrieve bedding package of both halves
		if (player != null && player.field_71075_bZ.field_75098_d && player.func_70093_af()) {
			ItemStack bedding = ItemBeddingPackage.createFor(getTiles(world, pos));
			if (!bedding.func_190926_b()) return bedding;
		}

		// Pick default method
		return this.func_185473_a(world, pos, state);
	}
}
