// Stand-in for Minecraft 1.12.2's World (with Forge 1.12.2's additions): block states and tile
// entities by position, entities, time of day, and the game's order of block changes (break the
// old block, keep or replace its tile entity, notify the client, notify the neighbours).
// Single player as Forge runs it: a server world (isRemote false) and a client world
// (isRemote true). A server world given a client world mirrors to it what the game sends:
// each block change it notifies (flag 2) is set in the client world, and the tile entity's update
// packet (its NBT written to bytes and read back) goes to the client world's tile entity.
// Members the mod doesn't name keep plain names.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.BlockSnapshot;

import io.netty.buffer.Unpooled;

public class World implements IBlockAccess
{
	/** isRemote */
	public final boolean field_72995_K;
	/** rand */
	public final Random field_73012_v = new Random();
	/** playerEntities */
	public final List<EntityPlayer> field_73010_i = new ArrayList<>();
	/** loadedEntityList */
	public final List<Entity> field_72996_f = new ArrayList<>();
	/** Forge: while an item is used, block changes are recorded here and their notices held back */
	public boolean captureBlockSnapshots = false;
	public boolean restoringBlockSnapshots = false;
	public final ArrayList<BlockSnapshot> capturedBlockSnapshots = new ArrayList<>();
	/** The sounds played, newest last (nothing is heard). */
	public final List<SoundEvent> playedSounds = new ArrayList<>();

	private final Map<BlockPos, IBlockState> states = new HashMap<>();
	private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
	private World clientWorld;
	private long worldTime = 0;

	public World(boolean isRemote)
	{
		field_72995_K = isRemote;
	}

	/** Makes this server world send its block changes and tile data to the client world. */
	public void setClientWorld(World client) { clientWorld = client; }
	public World getClientWorld() { return clientWorld; }

	@Override
	public IBlockState func_180495_p(BlockPos pos) { IBlockState state = states.get(pos); return state == null ? Blocks.field_150350_a.func_176223_P() : state; }
	@Override
	public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }
	@Override
	public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_185904_a() == Material.field_151579_a; }
	/** isBlockLoaded */
	public boolean func_175667_e(BlockPos pos) { return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256; }
	/** isOutsideBuildHeight */
	public boolean func_189509_E(BlockPos pos) { return !func_175667_e(pos); }
	public boolean isSideSolid(BlockPos pos, EnumFacing side) { IBlockState state = func_180495_p(pos); return state.func_185904_a().func_76220_a() && state.func_185917_h(); }

	/** setBlockState */
	public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }
	/** setBlockToAir */
	public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

	/** setBlockState; flags: 1 notify neighbours, 2 send to the client, 4 (client) no re-render */
	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags)
	{
		if (func_189509_E(pos)) return false;
		IBlockState old = func_180495_p(pos);
		if (old == state) return false;
		BlockSnapshot snapshot = null;
		if (captureBlockSnapshots && !field_72995_K)
		{
			snapshot = new BlockSnapshot(this, pos, old, flags);
			capturedBlockSnapshots.add(snapshot);
		}

		Block oldBlock = old.func_177230_c(), block = state.func_177230_c();
		if (block == Blocks.field_150350_a) states.remove(pos);
		else states.put(pos, state);

		if (!field_72995_K && oldBlock != block) oldBlock.func_180663_b(this, pos, old);
		TileEntity tile = tiles.get(pos);
		if (tile != null && tile.shouldRefresh(this, pos, old, state)) func_175713_t(pos);
		if (!field_72995_K && oldBlock != block && (!captureBlockSnapshots || block.hasTileEntity(state))) block.func_176213_c(this, pos, state);

		if (block.hasTileEntity(state) && tiles.get(pos) == null)
		{
			TileEntity created = block.createTileEntity(this, state);
			if (created != null) func_175690_a(pos, created);
		}

		if (snapshot == null) markAndNotifyBlock(pos, old, state, flags);
		return true;
	}

	public void markAndNotifyBlock(BlockPos pos, IBlockState old, IBlockState state, int flags)
	{
		if ((flags & 2) != 0 && (!field_72995_K || (flags & 4) == 0)) func_184138_a(pos, old, state, flags);
		if (!field_72995_K && (flags & 1) != 0) func_175722_b(pos, old.func_177230_c(), true);
	}

	/** destroyBlock */
	public boolean func_175655_b(BlockPos pos, boolean dropBlock)
	{
		IBlockState state = func_180495_p(pos);
		if (func_175623_d(pos)) return false;
		if (dropBlock) state.func_177230_c().func_176226_b(this, pos, state, 0);
		return func_175698_g(pos);
	}

	/** mayPlace */
	public boolean func_190527_a(Block block, BlockPos pos, boolean skipCollisionCheck, EnumFacing side, Entity placer)
	{
		return func_180495_p(pos).func_177230_c().func_176200_f(this, pos) && block.func_176198_a(this, pos, side);
	}

	/** setTileEntity */
	public void func_175690_a(BlockPos pos, TileEntity tile)
	{
		if (tile == null || func_189509_E(pos)) return;
		TileEntity old = tiles.get(pos);
		if (old != null) old.func_145843_s();
		tile.func_145834_a(this);
		tile.func_174878_a(pos);
		tile.func_145829_t();
		tiles.put(pos, tile);
		tile.onLoad();
	}

	/** removeTileEntity */
	public void func_175713_t(BlockPos pos)
	{
		TileEntity tile = tiles.remove(pos);
		if (tile != null) tile.func_145843_s();
	}

	/** All tile entities, by position. */
	public Map<BlockPos, TileEntity> getTileEntities() { return tiles; }

	/** markChunkDirty */
	public void func_175646_b(BlockPos pos, TileEntity tile) {}

	/**
	 * notifyBlockUpdate. On a server world with a client world this is what the game sends: the
	 * block as it is now, then the tile entity's update packet.
	 */
	public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags)
	{
		if (field_72995_K || clientWorld == null) return;
		IBlockState state = func_180495_p(pos);
		if (clientWorld.func_180495_p(pos) != state) clientWorld.func_180501_a(pos, state, 3);
		TileEntity tile = func_175625_s(pos);
		if (tile != null)
		{
			SPacketUpdateTileEntity packet = tile.func_189518_D_();
			if (packet != null) clientWorld.handleUpdateTileEntity(sendAndReceive(packet));
		}
	}

	private static SPacketUpdateTileEntity sendAndReceive(SPacketUpdateTileEntity packet)
	{
		try
		{
			PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
			packet.func_148840_b(buffer);
			SPacketUpdateTileEntity received = new SPacketUpdateTileEntity();
			received.func_148837_a(buffer);
			return received;
		}
		catch (java.io.IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** What the client's network handler does with a tile entity update packet. */
	public void handleUpdateTileEntity(SPacketUpdateTileEntity packet)
	{
		TileEntity tile = func_175625_s(packet.func_179823_a());
		if (tile != null) tile.onDataPacket(NetworkManager.CLIENT, packet);
	}

	/** notifyNeighborsRespectDebug */
	public void func_175722_b(BlockPos pos, Block block, boolean updateObservers) { func_175685_c(pos, block, updateObservers); }

	/** notifyNeighborsOfStateChange */
	public void func_175685_c(BlockPos pos, Block block, boolean updateObservers)
	{
		for (EnumFacing facing : new EnumFacing[] { EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN, EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH })
			func_190524_a(pos.func_177972_a(facing), block, pos);
	}

	/** neighborChanged: only the server runs it */
	public void func_190524_a(BlockPos pos, Block block, BlockPos fromPos)
	{
		if (field_72995_K) return;
		IBlockState state = func_180495_p(pos);
		state.func_177230_c().func_189540_a(state, this, pos, block, fromPos);
	}

	/** playSound: remembered, not heard */
	public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) { if (sound != null) playedSounds.add(sound); }
	/** playSound at a point */
	public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) { if (sound != null) playedSounds.add(sound); }
	/** playEvent */
	public void func_180498_a(EntityPlayer player, int type, BlockPos pos, int data) {}
	/** playEvent */
	public void func_175718_b(int type, BlockPos pos, int data) {}

	/** spawnEntity */
	public boolean func_72838_d(Entity entity)
	{
		entity.field_70170_p = this;
		if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add((EntityPlayer) entity);
		if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
		return true;
	}

	/** removeEntity */
	public void func_72900_e(Entity entity)
	{
		entity.func_70106_y();
		field_72996_f.remove(entity);
		field_73010_i.remove(entity);
	}

	/** getEntitiesWithinAABB: the live entities of the type whose position is in the box */
	public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box)
	{
		List<T> found = new ArrayList<>();
		for (Entity entity : field_72996_f)
			if (type.isInstance(entity) && !entity.field_70128_L && entity.field_70165_t >= box.field_72340_a && entity.field_70165_t <= box.field_72336_d && entity.field_70163_u >= box.field_72338_b && entity.field_70163_u <= box.field_72337_e && entity.field_70161_v >= box.field_72339_c && entity.field_70161_v <= box.field_72334_f)
				found.add(type.cast(entity));
		return found;
	}

	/** getWorldTime */
	public long func_72820_D() { return worldTime; }
	/** setWorldTime */
	public void func_72877_b(long time) { worldTime = time; if (clientWorld != null) clientWorld.func_72877_b(time); }
	/** isDaytime: the night the game lets players sleep in runs from 12541 to 23458 */
	public boolean func_72935_r() { long time = worldTime % 24000L; return time < 12541L || time > 23458L; }
}
