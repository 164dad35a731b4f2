// Stand-in for Minecraft 1.12.2's TileEntity (with Forge 1.12.2's additions): world, position,
// NBT (id and x, y, z, plus Forge's "ForgeData"), the update packet and update tag, and the
// registry of tile entity classes by id. Members the mod doesn't name keep plain names.
package net.minecraft.tileentity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity
{
	/** The registered tile entity classes by id. */
	public static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new LinkedHashMap<>();

	/** world */
	protected World field_145850_b;
	/** pos */
	protected BlockPos field_174879_c = BlockPos.field_177992_a;
	/** tileEntityInvalid */
	protected boolean field_145846_f;
	private NBTTagCompound customTileData;

	/** register */
	public static void func_190560_a(String id, Class<? extends TileEntity> type)
	{
		ResourceLocation key = new ResourceLocation(id);
		if (REGISTRY.containsKey(key)) throw new IllegalArgumentException("Duplicate id: " + key);
		REGISTRY.put(key, type);
	}

	/** getKey */
	public static ResourceLocation func_190559_a(Class<? extends TileEntity> type)
	{
		for (Map.Entry<ResourceLocation, Class<? extends TileEntity>> entry : REGISTRY.entrySet()) if (entry.getValue() == type) return entry.getKey();
		return null;
	}

	/** create: a tile entity of the registered class its NBT names, read from the NBT */
	public static TileEntity func_190200_a(World world, NBTTagCompound compound)
	{
		Class<? extends TileEntity> type = REGISTRY.get(new ResourceLocation(compound.func_74779_i("id")));
		if (type == null) return null;
		try
		{
			TileEntity tile = type.getDeclaredConstructor().newInstance();
			tile.func_145834_a(world);
			tile.func_145839_a(compound);
			return tile;
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** getWorld */
	public World func_145831_w() { return field_145850_b; }
	/** setWorld */
	public void func_145834_a(World world) { field_145850_b = world; }
	/** hasWorld */
	public boolean func_145830_o() { return field_145850_b != null; }
	/** getPos */
	public BlockPos func_174877_v() { return field_174879_c; }
	/** setPos */
	public void func_174878_a(BlockPos pos) { field_174879_c = pos; }
	/** getBlockType */
	public Block func_145838_q() { return field_145850_b == null ? null : field_145850_b.func_180495_p(field_174879_c).func_177230_c(); }
	/** getBlockMetadata */
	public int func_145832_p() { IBlockState state = field_145850_b.func_180495_p(field_174879_c); return state.func_177230_c().func_176201_c(state); }

	/** readFromNBT */
	public void func_145839_a(NBTTagCompound compound)
	{
		field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
		if (compound.func_74764_b("ForgeData")) customTileData = compound.func_74775_l("ForgeData");
	}

	/** writeToNBT */
	public NBTTagCompound func_189515_b(NBTTagCompound compound) { return writeInternal(compound); }

	private NBTTagCompound writeInternal(NBTTagCompound compound)
	{
		ResourceLocation id = func_190559_a(getClass());
		if (id == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
		compound.func_74778_a("id", id.toString());
		compound.func_74768_a("x", field_174879_c.func_177958_n());
		compound.func_74768_a("y", field_174879_c.func_177956_o());
		compound.func_74768_a("z", field_174879_c.func_177952_p());
		if (customTileData != null) compound.func_74782_a("ForgeData", customTileData);
		return compound;
	}

	/** markDirty: the chunk is to be saved; nothing is sent to clients */
	public void func_70296_d() { if (field_145850_b != null) field_145850_b.func_175646_b(field_174879_c, this); }

	/** getUpdatePacket */
	public SPacketUpdateTileEntity func_189518_D_() { return null; }
	/** getUpdateTag */
	public NBTTagCompound func_189517_E_() { return writeInternal(new NBTTagCompound()); }
	public void handleUpdateTag(NBTTagCompound tag) { func_145839_a(tag); }
	public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {}

	/** Forge's per-tile data kept under "ForgeData". */
	public NBTTagCompound getTileData()
	{
		if (customTileData == null) customTileData = new NBTTagCompound();
		return customTileData;
	}

	/** isInvalid */
	public boolean func_145837_r() { return field_145846_f; }
	/** invalidate */
	public void func_145843_s() { field_145846_f = true; }
	/** validate */
	public void func_145829_t() { field_145846_f = false; }
	/** updateContainingBlockInfo */
	public void func_145836_u() {}
	public void onLoad() {}
	public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) { return oldState.func_177230_c() != newState.func_177230_c(); }
	public AxisAlignedBB getRenderBoundingBox() { return new AxisAlignedBB(field_174879_c, field_174879_c.func_177982_a(1, 1, 1)); }
}
