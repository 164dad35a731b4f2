// Stand-in for Minecraft 1.12.2's EntityPlayer (with Forge 1.12.2's additions): the inventory
// and held items, creative mode, sneaking, whether it may edit blocks, sleeping in a bed, the
// messages it was sent, and opening a mod's screen. Members the mod doesn't name keep plain names.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.internal.FMLNetworkHandler;

public abstract class EntityPlayer extends EntityLivingBase
{
	/** Forge: how far the player reaches */
	public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0D, 0.0D, 1024.0D).func_111112_a(true);

	/** inventory (in single player the client player shares the server player's) */
	public InventoryPlayer field_71071_by = new InventoryPlayer(this);
	/** openContainer: the open container, null when none */
	public Container field_71070_bA;
	/** capabilities */
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	/** bedLocation */
	public BlockPos field_71081_bT;
	protected boolean sleeping;
	private final String name;
	/** The chat and status messages the player was sent, newest last. */
	public final List<ITextComponent> messages = new ArrayList<>();
	/** The statistics counted, by id. */
	public final java.util.Map<String, Integer> stats = new java.util.HashMap<>();

	public EntityPlayer(World world, String name)
	{
		super(world);
		this.name = name;
	}

	@Override
	public String func_70005_c_() { return name; }

	@Override
	public ItemStack func_184614_ca() { return field_71071_by.func_70448_g(); }

	@Override
	public ItemStack func_184592_cb() { return field_71071_by.field_184439_c.get(0); }

	@Override
	public void func_184611_a(EnumHand hand, ItemStack stack)
	{
		if (hand == EnumHand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
		else field_71071_by.field_184439_c.set(0, stack);
	}

	/** addItemStackToInventory */
	public boolean func_191521_c(ItemStack stack) { return field_71071_by.func_70441_a(stack); }

	/** dropItem */
	public EntityItem func_71019_a(ItemStack stack, boolean traceItem) { return func_146097_a(stack, false, traceItem); }

	/** dropItem: the stack lands at the player's feet */
	public EntityItem func_146097_a(ItemStack stack, boolean dropAround, boolean traceItem)
	{
		if (stack.func_190926_b()) return null;
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
		field_70170_p.func_72838_d(item);
		return item;
	}

	/** canPlayerEdit */
	public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) { return field_71075_bZ.field_75099_e; }
	/** isCreative */
	public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }
	/** isSpectator */
	public abstract boolean func_175149_v();

	/** addStat: counted per statistic */
	public void func_71029_a(StatBase stat) { stats.merge(stat.field_75975_e, 1, Integer::sum); }

	/** sendStatusMessage */
	public void func_146105_b(ITextComponent component, boolean actionBar) { messages.add(component); }

	@Override
	public void func_145747_a(ITextComponent component) { messages.add(component); }

	/** isPlayerSleeping */
	public boolean func_70608_bn() { return sleeping; }
	/** getBedLocation */
	public BlockPos func_180470_cg() { return field_71081_bT; }

	/** trySleep */
	public SleepResult func_180469_a(BlockPos bedLocation)
	{
		IBlockState state = field_70170_p.func_175667_e(bedLocation) ? field_70170_p.func_180495_p(bedLocation) : null;
		boolean isBed = state != null && state.func_177230_c().isBed(state, field_70170_p, bedLocation, this);
		EnumFacing facing = isBed && state.func_177230_c() instanceof BlockHorizontal ? state.func_177229_b(BlockHorizontal.field_185512_D) : null;

		if (!field_70170_p.field_72995_K)
		{
			if (func_70608_bn() || !func_70089_S()) return SleepResult.OTHER_PROBLEM;
			if (field_70170_p.func_72935_r()) return SleepResult.NOT_POSSIBLE_NOW;
			if (!bedInRange(bedLocation, facing)) return SleepResult.TOO_FAR_AWAY;
		}

		if (facing != null) func_70107_b(bedLocation.func_177958_n() + 0.5F + facing.func_82601_c() * 0.4F, bedLocation.func_177956_o() + 0.6875F, bedLocation.func_177952_p() + 0.5F + facing.func_82599_e() * 0.4F);
		else func_70107_b(bedLocation.func_177958_n() + 0.5F, bedLocation.func_177956_o() + 0.6875F, bedLocation.func_177952_p() + 0.5F);
		sleeping = true;
		field_71081_bT = bedLocation;
		return SleepResult.OK;
	}

	private boolean bedInRange(BlockPos pos, EnumFacing facing)
	{
		if (Math.abs(field_70165_t - pos.func_177958_n()) <= 3.0D && Math.abs(field_70163_u - pos.func_177956_o()) <= 2.0D && Math.abs(field_70161_v - pos.func_177952_p()) <= 3.0D) return true;
		if (facing == null) return false;
		BlockPos other = pos.func_177972_a(facing.func_176734_d());
		return Math.abs(field_70165_t - other.func_177958_n()) <= 3.0D && Math.abs(field_70163_u - other.func_177956_o()) <= 2.0D && Math.abs(field_70161_v - other.func_177952_p()) <= 3.0D;
	}

	/** isInBed: the block at the bed location still answers isBed */
	private boolean isInBed()
	{
		IBlockState state = field_70170_p.func_180495_p(field_71081_bT);
		return state.func_177230_c().isBed(state, field_70170_p, field_71081_bT, this);
	}

	/** wakeUpPlayer */
	public void func_70999_a(boolean immediately, boolean updateWorldFlag, boolean setSpawn)
	{
		if (field_71081_bT != null)
		{
			IBlockState state = field_70170_p.func_180495_p(field_71081_bT);
			if (state.func_177230_c().isBed(state, field_70170_p, field_71081_bT, this))
			{
				state.func_177230_c().setBedOccupied(field_70170_p, field_71081_bT, this, false);
				BlockPos spawn = state.func_177230_c().getBedSpawnPosition(state, field_70170_p, field_71081_bT, this);
				if (spawn == null) spawn = field_71081_bT.func_177984_a();
				func_70107_b(spawn.func_177958_n() + 0.5F, spawn.func_177956_o() + 0.1F, spawn.func_177952_p() + 0.5F);
			}
		}
		sleeping = false;
	}

	/** onUpdate: a sleeper whose bed stops being a bed wakes up; so does one at daybreak */
	@Override
	public void func_70071_h_()
	{
		if (sleeping && !field_70170_p.field_72995_K)
		{
			if (!isInBed()) func_70999_a(true, true, false);
			else if (field_70170_p.func_72935_r()) func_70999_a(false, true, true);
		}
	}

	/** Forge: opens the mod's GUI with this id (see FMLNetworkHandler). */
	public void openGui(Object mod, int modGuiId, World world, int x, int y, int z)
	{
		FMLNetworkHandler.openGui(this, mod, modGuiId, world, x, y, z);
	}

	/** closeScreen */
	public void func_71053_j()
	{
		if (field_71070_bA != null) field_71070_bA.func_75134_a(this);
		field_71070_bA = null;
	}

	public enum SleepResult
	{
		OK, NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OTHER_PROBLEM, NOT_SAFE;
	}
}
