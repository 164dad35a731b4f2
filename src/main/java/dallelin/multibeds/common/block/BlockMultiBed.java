/*
 * Implements a two-block bed whose look, hitboxes, bedding and light come from a
 * TileEntityMultiBed in each half rather than from block state alone. Outline and collision shapes
 * are assembled from a shared table of named hitbox pieces, chosen by style, the tile's model
 * type, part and facing, and memoised in a static map keyed on those same inputs. Placement writes
 * both halves, adds topper blocks for styles that have them, copies one tile's data into the other
 * through NBT, syncs both tiles, and then resolves lighting from the item's texture. Interactions
 * apply banners, strip bedding on a sneaking left click, and hand out bedding packages on a
 * creative sneaking pick.
 */
package dallelin.multibeds.common.block;

import com.google.common.collect.Table;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.BlockLightingHelper;
import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.core.common.block.IExtendedAwarenessBlock;
import dallelin.multibeds.Roster;
import dallelin.multibeds.common.item.ItemBedCustomization;
import dallelin.multibeds.common.item.ItemBeddingPackage;
import dallelin.multibeds.common.item.ItemBlockMultiBed;
import dallelin.multibeds.common.item.ItemEmbroideryThread;
import dallelin.multibeds.common.misc.EnumBedStyle;
import dallelin.multibeds.common.tileentity.TileEntityMultiBed;

public class BlockMultiBed extends BedBlock implements IColored, IExtendedAwarenessBlock, ILighting, SimpleWaterloggedBlock
{

	/**
	 * Serialises the block by its style alone under "bed_style", rebuilding it through the style
	 * constructor; the getter casts because the codec is typed as BedBlock.
	 */
	private static final MapCodec<BedBlock> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
		return instance.group(EnumBedStyle.CODEC.fieldOf("bed_style").forGetter((bedBlock) -> {
			return ((BlockMultiBed) bedBlock).getBedStyle();
		})).apply(instance, BlockMultiBed::new);
	});
	
	private final EnumBedStyle enumBedStyle;
	public MapCodec<BedBlock> codec() { return CODEC; }
	
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	/**
	 * Named hitbox pieces looked up by piece name and facing; an absent entry gives null, which
	 * buildShape filters out.
	 */
	static final Table<String, Direction, VoxelShape> HITBOXES = new HitBoxHelper().loadBedBoxes().get();
	/**
	 * Holds one shape per key from getShapeKey, so every bed with the same style, model type,
	 * part, facing and shape kind reuses one VoxelShape.
	 */
	static final Map<String, VoxelShape> BOXCACHE = new ConcurrentHashMap<>();
	/**
	 * Block.box takes sixteenth-of-a-block units: a 12x12 plate one unit thick at height 6, inset
	 * 2 on each side.
	 */
	private static final VoxelShape SHAPE_BASE = Block.box(2, 6, 2, 14, 7, 14);
	private static final VoxelShape SHAPE_SLAB = Block.box( 0, 0, 0, 16, 8, 16);
	/**
	 * Covers the full footprint between heights 5 and 8.
	 */
	private static final VoxelShape SHAPE_CUSTOM = Block.box( 0, 5, 0, 16, 8, 16);
	/**
	 * A one-unit layer from height 8 to 9, used in place of the detailed mattress when building
	 * collision shapes.
	 */
	private static final VoxelShape SHAPE_EXT = Block.box( 0, 8, 0, 16, 9, 16);

	public BlockMultiBed(EnumBedStyle style)
	{
		// Copies the light gray bed's properties but takes light level from the packed LIGHTING
		// value in the state.
		super(DyeColor.WHITE, Properties.ofFullCopy(Blocks.LIGHT_GRAY_BED).lightLevel((state) -> BlockLightingHelper.getLightValue(state)));
		this.enumBedStyle = style;		
		// Lighting starts as UNKNOWEN; setLighting only writes a value while it is still in that
		// state.
		this.registerDefaultState(this.defaultBlockState().setValue(PART, BedPart.FOOT).setValue(OCCUPIED, false).setValue(WATERLOGGED, false).setValue(BlockLightingHelper.LIGHTING, BlockLightingHelper.PackedData.UNKNOWEN));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		// Called while the block is being constructed, so these properties exist before the
		// constructor's registerDefaultState sets them.
		builder.add(WATERLOGGED, BlockLightingHelper.LIGHTING);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return Roster.Tiles.BED.get().create(pos, state);
	}
	
	public EnumBedStyle getBedStyle() { return this.enumBedStyle; }

	@Override
	public MapColor getMapColor(BlockState state, BlockGetter world, BlockPos pos)
	{
		TileEntityMultiBed tile = getTile(world, pos);
		// Without a bed tile the map colour falls back to white.
		return tile != null ? tile.getBlanketType().getMapColor() : DyeColor.WHITE.getMapColor();
	}

	
	//=========================================================================================================
	// HITBOXES
	//=========================================================================================================
	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		final String key = getShapeKey(state, world, pos, this.enumBedStyle, true);
		// The cache is only correct because the key captures every input buildShape reads: style,
		// model type, part and facing.
		if (!BOXCACHE.containsKey(key)) BOXCACHE.put(key, buildShape(state, world, pos, context, true));
		return BOXCACHE.get(key);
	}

	static String getShapeKey(BlockState state, BlockGetter world, BlockPos pos, EnumBedStyle style, boolean collision)
	{
		String type = "single:single";
		BlockEntity tile = world.getBlockEntity(pos);
		if (tile instanceof TileEntityMultiBed) type = ((TileEntityMultiBed) tile).getModelType();
		// For example, a collision query on the foot of a north-facing bed gives "collision:" +
		// style + ":" + model type + ":foot:north".
		return (collision ? "collision:" : "base:") + style + ":" + type + ":" + state.getValue(PART) + ":" + state.getValue(FACING).getName();
	}
	
	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		final String key = getShapeKey(state, world, pos, this.enumBedStyle, false);
		if (!BOXCACHE.containsKey(key)) BOXCACHE.put(key, buildShape(state, world, pos, context, false));
		return BOXCACHE.get(key);
	}
	
	private VoxelShape buildShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context, boolean collision)
	{
		// With no hitbox pieces loaded, the vanilla bed shape is used for both outline and
		// collision.
		if (!HITBOXES.isEmpty())
		{
			Direction dir = state.getValue(FACING);
			boolean isFoot = state.getValue(PART) == BedPart.FOOT;
			String typeBunk = "single", typeGang = "single";
			BlockEntity tile = world.getBlockEntity(pos);
			if (tile instanceof TileEntityMultiBed)
			{
				// The model type is read as "bunk#gang"; for "top#left", typeBunk is "top" and
				// typeGang is "left".
				String[] types = ((TileEntityMultiBed) tile).getModelType().split("#");
				typeBunk = types[0];
				typeGang = types[1];
			}
			final boolean isBunked = !typeBunk.equalsIgnoreCase("single");
			// Slots: 0 base, 1 frame, 2 mattress, 3 pillow, 4 left rail, 5 right rail; unfilled
			// slots stay null and are dropped before the union.
			VoxelShape[] parts = new VoxelShape[6];

			// Styles with their own mattress prefix the style name; for example the head of a
			// "left" bed without one uses "mattress_left_head".
			String mattress = (this.enumBedStyle.hasCustomMattress() ? this.enumBedStyle + "_" : "") + "mattress_" + typeGang + (isFoot ? "_foot" : "_head");
			parts[2] = collision ? SHAPE_EXT : HITBOXES.get(mattress, dir);

			// Pillows and rails only exist on the head half.
			if (!isFoot)
			{
				String pillow = "pillow_" + (typeGang.equalsIgnoreCase("single") ? "middle" : typeGang);
				parts[3] = HITBOXES.get(pillow, dir);

				// Rails are only added for the middle and top of a bunk, on the outer side of a
				// ganged bed, or on both sides of a single one; "top#left" gets only the left
				// rail.
				if (typeBunk.equalsIgnoreCase("middle") || typeBunk.equalsIgnoreCase("top"))
				{
					if (typeGang.contains("left") || typeGang.contains("single")) parts[4] = HITBOXES.get(this.enumBedStyle + "_rail_left", dir);
					if (typeGang.contains("right") || typeGang.contains("single")) parts[5] = HITBOXES.get(this.enumBedStyle + "_rail_right", dir);
				}
			}

			// CUSTOM and SLAB styles keep only the mattress, pillow and rails on top of their own
			// fixed slab; base and frame pieces are not looked up.
			if (this.enumBedStyle == EnumBedStyle.CUSTOM)
			{
				return Shapes.or(SHAPE_CUSTOM, Arrays.stream(parts).filter(Objects::nonNull).toArray(VoxelShape[]::new));
			}
			else if (this.enumBedStyle == EnumBedStyle.SLAB)
			{
				return Shapes.or(SHAPE_SLAB, Arrays.stream(parts).filter(Objects::nonNull).toArray(VoxelShape[]::new));
			}
			else
			{
				// A style-specific pillow piece replaces the generic one chosen above, and it is
				// looked up on either half.
				if (this.enumBedStyle.hasCustomPillow()) parts[3] = HITBOXES.get(this.enumBedStyle + "_pillow_" + typeGang, dir);
				String base = this.enumBedStyle.getBaseType();
				if (!base.equalsIgnoreCase("none")) parts[0] = HITBOXES.get("base_" + base + "_" + typeGang + (isFoot ? "_foot" : "_head"), dir);
				
				// A bunked foot with bunk type "top" gives style + "_bunk_top_foot"; combo styles
				// also append the gang type, giving style + "_bunk_top_left_foot" for "top#left".
				String frame = this.enumBedStyle + "_" + (isBunked ? "bunk_" + typeBunk : typeGang) + (isFoot ? "_foot" : "_head");
				if (this.enumBedStyle.hasComboModels()) frame = this.enumBedStyle + "_" + (isBunked ? "bunk_" + typeBunk + "_" + typeGang : typeGang) + (isFoot ? "_foot" : "_head");
				parts[1] = HITBOXES.get(frame, dir);
				
				return Shapes.or(SHAPE_BASE, Arrays.stream(parts).filter(Objects::nonNull).toArray(VoxelShape[]::new));
			}
		}
		else
		{
			return super.getShape(state, world, pos, context);
		}
	}
	
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		BlockState state = super.getStateForPlacement(context);
		// The parent returns null when the bed cannot be placed, and that null is passed on
		// unchanged.
		return state != null ? state.setValue(WATERLOGGED, context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER) : state;
	}
	
	@Override
	public ItemInteractionResult useItemOn(ItemStack heldItem, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		if (!heldItem.isEmpty())
		{
			final Item item = heldItem.getItem();
			// Returning SKIP_DEFAULT_BLOCK_INTERACTION leaves the bed untouched so these items'
			// own use handling can act on it.
			if (item instanceof ItemBedCustomization || item instanceof ItemBeddingPackage || item instanceof ItemEmbroideryThread) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
			// The banner is applied from a copy, and the held stack only shrinks once putOnBed
			// reports success, and never in creative mode.
			if (item instanceof BannerItem && ItemBedCustomization.putOnBed(heldItem.copy(), player, world, pos, hit.getDirection(), player.isShiftKeyDown()))
			{
				if (!player.getAbilities().instabuild) heldItem.shrink(1);
				return ItemInteractionResult.SUCCESS;
			}
		}
		return super.useItemOn(heldItem, state, world, pos, player, hand, hit);
	}
	
	@Override
	public void attack(BlockState state, Level world, BlockPos pos, Player player)
	{
		// Bedding is removed server-side only, before the normal attack handling runs.
		if (player != null && player.isShiftKeyDown() && !world.isClientSide()) removeBedding(world, pos, player);
		super.attack(state, world, pos, player);
	}
	
	private void removeBedding(Level world, BlockPos pos, Player player)
	{
		// Index 0 is the head tile and index 1 the foot tile; null means either half is missing.
		final TileEntityMultiBed[] bedTiles = getTiles(world, pos);
		if (bedTiles != null)
		{
			final List<ItemStack> drops = new ArrayList<>();
			boolean dropped = false;
			
			// At most one blanket is returned: it is taken from the first half that has one, then
			// cleared from both halves, so a blanket stored on both gives a single item.
			for(int half = 0; half < 2; ++half)
			{
				if (!dropped && bedTiles[half].hasBlanket())
				{
					dropped = true;
					drops.add(bedTiles[half].getBlanketItem());
					bedTiles[0].removeBlanket();
					bedTiles[1].removeBlanket();
				}
			}
			
			dropped = false;
			
			for(int half = 0; half < 2; ++half)
			{
				if (!dropped && bedTiles[half].hasPillow())
				{
					dropped = true;
					drops.add(bedTiles[half].getPillowItem());
					bedTiles[0].removePillow();
					bedTiles[1].removePillow();
				}
			}
					
			dropped = false;

			for(int half = 0; half < 2; ++half)
			{
				if (!dropped && bedTiles[half].hasSheet())
				{
					dropped = true;
					drops.add(bedTiles[half].getSheetItem());
					bedTiles[0].removeSheet();
					bedTiles[1].removeSheet();
				}
			}

			// Nothing is synced and no sound plays if neither half held any bedding.
			if (!drops.isEmpty())
			{
				Helpers.syncTile(bedTiles[0]);
				Helpers.syncTile(bedTiles[1]);

				final SoundType soundtype = SoundType.WOOL;
				// With wool's volume and pitch of 1.0 this plays at volume 1.0 and pitch 0.8.
				world.playSound(player, pos, soundtype.getBreakSound(), SoundSource.BLOCKS, (soundtype.getVolume() + 1.0F) / 2.0F, soundtype.getPitch() * 0.8F);

				for(ItemStack stack : drops) Helpers.giveItem(player, stack);
			}
		}
	}
	
	@Override
	public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		BlockPos headPos = pos.relative(state.getValue(FACING));
		// Flag 3 notifies neighbours and sends the change to clients; each half gets its own
		// waterlogged value from the fluid at its position.
		world.setBlock(headPos, state.setValue(PART, BedPart.HEAD).setValue(WATERLOGGED, world.getFluidState(headPos).getType() == Fluids.WATER), 3);
		world.setBlock(pos, state.setValue(PART, BedPart.FOOT).setValue(WATERLOGGED, world.getFluidState(pos).getType() == Fluids.WATER), 3);

		if (this.enumBedStyle.hasTopper())
		{
			// Toppers copy facing, part and the already written lighting value from the half below
			// them.
			addBedExtraBlock(world, headPos.above(), world.getBlockState(headPos));
			addBedExtraBlock(world, pos.above(), world.getBlockState(pos));
		}
		
		TileEntityMultiBed[] tiles = getTiles(world, pos);
		if (tiles != null)
		{
			// One tile's data is built into a tag and processed by the other, so both halves carry
			// the same contents before they are synced.
			CompoundTag nbtTag = new CompoundTag();
			if (tiles[0].getBlockPos() == pos)
			{
				tiles[0].buildNBT(nbtTag, world.registryAccess());
				tiles[1].processNBT(nbtTag, world.registryAccess());
			}
			else
			{
				tiles[1].buildNBT(nbtTag, world.registryAccess());
				tiles[0].processNBT(nbtTag, world.registryAccess());
			}
			Helpers.syncTile(tiles[0]);
			Helpers.syncTile(tiles[1]);
		}
		// Lighting is resolved from the texture carried by the placed item stack.
		setLighting(state, world, pos, ItemBlockMultiBed.getTextureStack(stack));
		world.blockUpdated(pos, Blocks.AIR);
		state.updateNeighbourShapes(world, pos, 3);
	}
	
	private void addBedExtraBlock(Level world, BlockPos pos, BlockState bed)
	{
		// Only replaceable blocks are overwritten, so an occupied space above a half keeps its
		// block and gets no topper.
		if (world.getBlockState(pos).canBeReplaced()) world.setBlock(pos, Roster.Blocks.BEXTRA.get().defaultBlockState().setValue(BlockBedExtra.BEDSTYLE, this.enumBedStyle).setValue(WATERLOGGED, world.getFluidState(pos).getType() == Fluids.WATER).setValue(BlockLightingHelper.LIGHTING, bed.getValue(BlockLightingHelper.LIGHTING)).setValue(FACING, bed.getValue(FACING)).setValue(PART, bed.getValue(PART)), 3);
	}

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos neighbor, boolean isMoving)
	{
		super.neighborChanged(state, world, pos, block, neighbor, isMoving);

		if (this.enumBedStyle.hasTopper())
		{
			BlockPos topper = pos.above();
			// A topper broken or never placed is put back whenever the bed gets a neighbour
			// update.
			if (world.getBlockState(topper).getBlock() != Roster.Blocks.BEXTRA.get()) addBedExtraBlock(world, topper, state);
		}

		TileEntityMultiBed tile = getTile(world, pos);
		if (tile != null)
		{
			// no sync needed when the update comes from the other half of the bed
			if (!pos.relative(state.getValue(PART) == BedPart.FOOT ? state.getValue(FACING) : state.getValue(FACING).getOpposite()).equals(neighbor)) Helpers.syncTile(tile);
			// Re-runs the lighting resolution from the tile's texture; it has no effect once
			// lighting is known.
			setLighting(state, world, pos, tile.getTextureBlock());
		}
	}
	
	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		TileEntityMultiBed tile = getTile(world, pos);
		// The returned item carries the tile's texture block, or an empty texture when there is no
		// tile.
		return ItemBlockMultiBed.createStack(this, tile != null ? tile.getTextureBlock() : ItemStack.EMPTY);
	}
	
	/**
	 * Returns {head, foot}: from the foot the head is one step along FACING, from the head the
	 * foot is one step against it; a non-bed position gives {pos, pos}.
	 */
	public static BlockPos[] getBlocks(BlockGetter world, BlockPos pos)
	{
		BlockPos[] bedPos = {pos, pos};
		BlockState state = world.getBlockState(pos);
		
		if (state.getBlock() instanceof BlockMultiBed) if (state.getValue(BedBlock.PART) == BedPart.FOOT)
			bedPos[0] = pos.relative(state.getValue(BedBlock.FACING));
		else
			bedPos[1] = pos.relative(state.getValue(BedBlock.FACING).getOpposite());
		
		return bedPos;
	}
	
	private static TileEntityMultiBed getTile(BlockGetter world, BlockPos pos)
	{
		BlockEntity tile = world.getBlockEntity(pos);
		return tile instanceof TileEntityMultiBed ? (TileEntityMultiBed) tile : null;
	}
	
	public static TileEntityMultiBed[] getTiles(BlockGetter world, BlockPos pos)
	{
		BlockPos[] bedBlocks = getBlocks(world, pos);
		TileEntityMultiBed[] tiles = new TileEntityMultiBed[2];
		
		tiles[0] = getTile(world, bedBlocks[0]);
		tiles[1] = getTile(world, bedBlocks[1]);
		
		// Both halves must have a bed tile, otherwise null is returned.
		return tiles[0] == null || tiles[1] == null ? null : tiles;
	}
	
	@Override
	public RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
	
	@Override
	public int getColorFor(Data data, int index)
	{
		// Tint index 0 is the bed material, 1 the sheet and 2 the pillow; any other index, a
		// missing tile or missing bedding gives white.
		if (index > -1 && index < 3 && data.world != null && data.pos != null)
		{
			final TileEntityMultiBed tile = getTile(data.world, data.pos);
			if (tile != null) if (index == 0)
				return tile.getMaterialColor();
			else if (index == 1 && tile.hasSheet())
				return tile.getSheetColor();
			else if (index == 2 && tile.hasPillow()) return tile.getPillowColor();
		}
		return 0xFFFFFF;
	}
	
	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
	
	@Override
	protected BlockState mirror(BlockState state, Mirror mirror) { return state; }
	
	/**
	 * A waterlogged bed reports a still water source.
	 */
	@Override
	public FluidState getFluidState(BlockState state) { return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state); }
	
	@Override
	public ItemStack getPickBlock(BlockState state, LevelReader world, BlockPos pos, Player player, HitResult target)
	{
		// A sneaking creative pick returns a bedding package for the bed's current bedding,
		// falling back to the normal bed item when that package is empty.
		if (player != null && player.getAbilities().instabuild && player.isShiftKeyDown())
		{
			ItemStack bedding = ItemBeddingPackage.createFor(getTiles(world, pos));
			if (!bedding.isEmpty()) return bedding;
		}
		return getCloneItemStack(world, pos, state);
	}
	
}
