// The example host's game: a world and a player to act as, the way the game calls the mod.
// Single player as Forge runs it: a server world with the server player (EntityPlayerMP) and,
// on the client side, a client world that mirrors it with the client player, who shares the
// server player's inventory (standing for the slot sync). Each action runs as the game runs it:
// first the client's part (its changes to the held items are then put back, as the server's slot
// sync does), then the server's part. On the server side (a dedicated server) only the server
// part runs.
//   ExampleGame game = ExampleGame.start();   // after ExampleHost.start(side)
//   game.hold(stack); game.rightClickBlock(pos, EnumFacing.UP); game.breakBlock(pos); ...
package net.minecraftforge.fml.host;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ExampleGame
{
	/** The game the last start() made. */
	public static ExampleGame current;

	public final World serverWorld;
	/** null on the server side */
	public final World clientWorld;
	public final EntityPlayerMP player;
	/** null on the server side */
	public final EntityPlayer clientPlayer;

	private ExampleGame(boolean withClient)
	{
		serverWorld = new World(false);
		clientWorld = withClient ? new World(true) : null;
		serverWorld.setClientWorld(clientWorld);
		player = new EntityPlayerMP(serverWorld, "Player");
		serverWorld.func_72838_d(player);
		if (withClient)
		{
			clientPlayer = new EntityPlayerSP(clientWorld, "Player");
			clientPlayer.field_71071_by = player.field_71071_by;
			clientPlayer.field_71075_bZ = player.field_71075_bZ;
			clientWorld.func_72838_d(clientPlayer);
		}
		else clientPlayer = null;
		moveTo(0.5D, 64.0D, 0.5D, 0.0F);
	}

	/** A new game for the side the host started; the player stands at 0.5, 64, 0.5 facing south. */
	public static ExampleGame start()
	{
		current = new ExampleGame(FMLCommonHandler.instance().getSide().isClient());
		return current;
	}

	// ----- the player -----

	/** Puts the stack in the main hand (the held hotbar slot). */
	public ExampleGame hold(ItemStack stack) { player.func_184611_a(EnumHand.MAIN_HAND, stack); return this; }
	public ExampleGame holdOffhand(ItemStack stack) { player.func_184611_a(EnumHand.OFF_HAND, stack); return this; }
	public ItemStack held() { return player.func_184614_ca(); }
	public InventoryPlayer inventory() { return player.field_71071_by; }
	public ExampleGame setCreative(boolean creative) { player.field_71075_bZ.field_75098_d = creative; return this; }

	public ExampleGame setSneaking(boolean sneaking)
	{
		player.func_70095_a(sneaking);
		if (clientPlayer != null) clientPlayer.func_70095_a(sneaking);
		return this;
	}

	/** Moves both players; yaw 0 faces south, 90 west, 180 north, 270 east. */
	public ExampleGame moveTo(double x, double y, double z, float yaw)
	{
		player.func_70012_b(x, y, z, yaw, 0.0F);
		if (clientPlayer != null) clientPlayer.func_70012_b(x, y, z, yaw, 0.0F);
		return this;
	}

	/** The world the player sees: the client world, or the server world on the server side. */
	public World seenWorld() { return clientWorld != null ? clientWorld : serverWorld; }

	// ----- the world -----

	/** Sets a block in the server world (sent on to the client world), as a command would. */
	public ExampleGame setBlock(BlockPos pos, IBlockState state) { serverWorld.func_180501_a(pos, state, 3); return this; }
	public ExampleGame setBlock(BlockPos pos, Block block) { return setBlock(pos, block.func_176223_P()); }
	public IBlockState getBlock(BlockPos pos) { return serverWorld.func_180495_p(pos); }
	public TileEntity getTile(BlockPos pos) { return serverWorld.func_175625_s(pos); }

	/** The items lying in the server world, oldest first. */
	public List<ItemStack> droppedItems()
	{
		List<ItemStack> stacks = new ArrayList<>();
		for (Object entity : serverWorld.field_72996_f) if (entity instanceof EntityItem && !((EntityItem) entity).field_70128_L) stacks.add(((EntityItem) entity).func_92059_d());
		return stacks;
	}

	/** One tick of the players (a sleeper whose bed is gone wakes up). */
	public void tick()
	{
		for (EntityPlayer each : new ArrayList<>(serverWorld.field_73010_i)) each.func_70071_h_();
	}

	// ----- actions -----

	/** Right-click on a face of a block: for each hand, the block use; if that isn't a success and the hand holds something, the item's right-click. */
	public EnumActionResult rightClickBlock(BlockPos pos, EnumFacing face)
	{
		for (EnumHand hand : EnumHand.values())
		{
			boolean holding = !player.func_184586_b(hand).func_190926_b();
			if (seenWorld().func_180495_p(pos).func_185904_a() != Material.field_151579_a && useOnBlock(hand, pos, face) == EnumActionResult.SUCCESS) return EnumActionResult.SUCCESS;
			if (holding && useItem(hand) == EnumActionResult.SUCCESS) return EnumActionResult.SUCCESS;
		}
		return EnumActionResult.PASS;
	}

	/** Right-click in the air: each hand's item right-click until one succeeds. */
	public EnumActionResult rightClickAir()
	{
		for (EnumHand hand : EnumHand.values())
			if (!player.func_184586_b(hand).func_190926_b() && useItem(hand) == EnumActionResult.SUCCESS) return EnumActionResult.SUCCESS;
		return EnumActionResult.PASS;
	}

	/** Left-click on a block: the event, then the block's click; in creative, or on a block that breaks at once, the block breaks. */
	public void leftClickBlock(BlockPos pos, EnumFacing face)
	{
		Vec3d hit = hitVec(pos, face);
		if (clientWorld != null)
		{
			PlayerInteractEvent.LeftClickBlock event = ForgeHooks.onLeftClickBlock(clientPlayer, pos, face, hit);
			IBlockState state = clientWorld.func_180495_p(pos);
			if (!player.field_71075_bZ.field_75098_d && state.func_185904_a() != Material.field_151579_a && event.getUseBlock() != Event.Result.DENY) state.func_177230_c().func_180649_a(clientWorld, pos, clientPlayer);
		}

		PlayerInteractEvent.LeftClickBlock event = ForgeHooks.onLeftClickBlock(player, pos, face, hit);
		if (event.isCanceled())
		{
			IBlockState state = serverWorld.func_180495_p(pos);
			serverWorld.func_184138_a(pos, state, state, 3);
			return;
		}
		if (player.field_71075_bZ.field_75098_d)
		{
			breakBlock(pos);
			return;
		}
		IBlockState state = serverWorld.func_180495_p(pos);
		if (state.func_185904_a() == Material.field_151579_a) return;
		if (event.getUseBlock() != Event.Result.DENY) state.func_177230_c().func_180649_a(serverWorld, pos, player);
		if (event.getUseItem() != Event.Result.DENY && state.func_177230_c().func_176195_g(state, serverWorld, pos) == 0.0F) breakBlock(pos);
	}

	/** Breaks a block as the server does when the player has dug it out; true if it was removed. */
	public boolean breakBlock(BlockPos pos)
	{
		if (ForgeHooks.onBlockBreakEvent(serverWorld, player, pos) == -1) return false;
		IBlockState state = serverWorld.func_180495_p(pos);
		TileEntity tile = serverWorld.func_175625_s(pos);
		ItemStack held = player.func_184614_ca();
		if (!held.func_190926_b() && held.func_77973_b().onBlockStartBreak(held, pos, player)) return false;
		serverWorld.func_180498_a(player, 2001, pos, 0);

		if (player.field_71075_bZ.field_75098_d) return removeBlock(pos, false);
		ItemStack heldCopy = held.func_190926_b() ? ItemStack.field_190927_a : held.func_77946_l();
		if (!held.func_190926_b()) held.func_77973_b().func_179218_a(held, serverWorld, state, pos, player);
		boolean removed = removeBlock(pos, true);
		if (removed) state.func_177230_c().func_180657_a(serverWorld, player, pos, state, tile, heldCopy);
		return removed;
	}

	private boolean removeBlock(BlockPos pos, boolean canHarvest)
	{
		IBlockState state = serverWorld.func_180495_p(pos);
		boolean removed = state.func_177230_c().removedByPlayer(state, serverWorld, pos, player, canHarvest);
		if (removed) state.func_177230_c().func_176206_d(serverWorld, pos, state);
		return removed;
	}

	/** Crafting at a crafting table (on the server): the stacks go into the 3 x 3 grid in order (EMPTY leaves a slot free); the result of the matching recipe goes into the inventory and one of each stack in the grid is used up. Returns the result (EMPTY if no recipe matches). */
	public ItemStack craft(ItemStack... grid)
	{
		InventoryCrafting matrix = new InventoryCrafting(null, 3, 3);
		for (int i = 0; i < grid.length; i++) matrix.func_70299_a(i, grid[i]);
		ItemStack result = CraftingManager.func_82787_a(matrix, serverWorld);
		if (result.func_190926_b()) return result;
		result.func_77980_a(serverWorld, player, result.func_190916_E());
		for (int i = 0; i < matrix.func_70302_i_(); i++) matrix.func_70298_a(i, 1);
		player.func_191521_c(result.func_77946_l());
		return result;
	}

	/** Pick block (middle click) on the client: the stack the block gives; in creative it goes into the held slot. */
	public ItemStack pickBlock(BlockPos pos, EnumFacing face)
	{
		World world = seenWorld();
		EntityPlayer picker = clientPlayer != null ? clientPlayer : player;
		IBlockState state = world.func_180495_p(pos);
		if (state.func_185904_a() == Material.field_151579_a) return ItemStack.field_190927_a;
		ItemStack result = state.func_177230_c().getPickBlock(state, new RayTraceResult(hitVec(pos, face), face, pos), world, pos, picker);
		if (!result.func_190926_b() && picker.field_71075_bZ.field_75098_d)
		{
			InventoryPlayer inventory = picker.field_71071_by;
			int empty = inventory.func_70447_i();
			if (!inventory.func_70448_g().func_190926_b() && empty != -1) inventory.field_70462_a.set(empty, inventory.func_70448_g());
			inventory.field_70462_a.set(inventory.field_70461_c, result);
		}
		return result;
	}

	// ----- the game's two halves of a use -----

	private EnumActionResult useOnBlock(EnumHand hand, BlockPos pos, EnumFacing face)
	{
		Vec3d hit = hitVec(pos, face);
		float hitX = (float) (hit.field_72450_a - pos.func_177958_n()), hitY = (float) (hit.field_72448_b - pos.func_177956_o()), hitZ = (float) (hit.field_72449_c - pos.func_177952_p());
		if (clientWorld == null) return serverRightClickBlock(hand, pos, face, hit, hitX, hitY, hitZ);

		boolean[] sent = { true };
		ItemStack[][] saved = saveInventory();
		EnumActionResult result = clientRightClickBlock(hand, pos, face, hit, hitX, hitY, hitZ, sent);
		restoreInventory(saved);
		if (sent[0]) serverRightClickBlock(hand, pos, face, hit, hitX, hitY, hitZ);
		return result;
	}

	/** PlayerControllerMP.processRightClickBlock */
	private EnumActionResult clientRightClickBlock(EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hit, float hitX, float hitY, float hitZ, boolean[] sent)
	{
		EntityPlayer user = clientPlayer;
		World world = clientWorld;
		ItemStack stack = user.func_184586_b(hand);
		PlayerInteractEvent.RightClickBlock event = ForgeHooks.onRightClickBlock(user, hand, pos, face, hit);
		if (event.isCanceled()) return event.getCancellationResult();

		EnumActionResult first = stack.onItemUseFirst(user, world, pos, hand, face, hitX, hitY, hitZ);
		if (first != EnumActionResult.PASS) return first;

		EnumActionResult result = EnumActionResult.PASS;
		boolean activated = false;
		if (!user.func_70093_af() || sneakBypass(user, world, pos) || event.getUseBlock() == Event.Result.ALLOW)
		{
			IBlockState state = world.func_180495_p(pos);
			if (event.getUseBlock() != Event.Result.DENY) activated = state.func_177230_c().func_180639_a(world, pos, state, user, hand, face, hitX, hitY, hitZ);
			if (activated) result = EnumActionResult.SUCCESS;
		}
		if (!activated && stack.func_77973_b() instanceof ItemBlock && !((ItemBlock) stack.func_77973_b()).func_179222_a(world, pos, face, user, stack))
		{
			sent[0] = false;
			return EnumActionResult.FAIL;
		}

		if (activated && event.getUseItem() != Event.Result.ALLOW) return EnumActionResult.SUCCESS;
		if (stack.func_190926_b()) return EnumActionResult.PASS;
		if (event.getUseItem() == Event.Result.DENY) return result;
		return useKeepingCreativeStack(stack, user, () -> stack.func_179546_a(user, world, pos, hand, face, hitX, hitY, hitZ));
	}

	/** PlayerInteractionManager.processRightClickBlock */
	private EnumActionResult serverRightClickBlock(EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hit, float hitX, float hitY, float hitZ)
	{
		ItemStack stack = player.func_184586_b(hand);
		PlayerInteractEvent.RightClickBlock event = ForgeHooks.onRightClickBlock(player, hand, pos, face, hit);
		if (event.isCanceled()) return event.getCancellationResult();

		EnumActionResult first = stack.onItemUseFirst(player, serverWorld, pos, hand, face, hitX, hitY, hitZ);
		if (first != EnumActionResult.PASS) return first;

		EnumActionResult result = EnumActionResult.PASS;
		if (!player.func_70093_af() || sneakBypass(player, serverWorld, pos) || event.getUseBlock() == Event.Result.ALLOW)
		{
			IBlockState state = serverWorld.func_180495_p(pos);
			if (event.getUseBlock() != Event.Result.DENY && state.func_177230_c().func_180639_a(serverWorld, pos, state, player, hand, face, hitX, hitY, hitZ)) result = EnumActionResult.SUCCESS;
		}
		if (stack.func_190926_b()) return EnumActionResult.PASS;
		if ((result != EnumActionResult.SUCCESS && event.getUseItem() != Event.Result.DENY) || (result == EnumActionResult.SUCCESS && event.getUseItem() == Event.Result.ALLOW))
			return useKeepingCreativeStack(stack, player, () -> stack.func_179546_a(player, serverWorld, pos, hand, face, hitX, hitY, hitZ));
		return result;
	}

	/** Forge: empty hands, or items that say so, let a sneaking player still use the block. */
	private static boolean sneakBypass(EntityPlayer user, World world, BlockPos pos)
	{
		ItemStack main = user.func_184614_ca(), off = user.func_184592_cb();
		return (main.func_190926_b() || main.func_77973_b().doesSneakBypassUse(main, world, pos, user)) && (off.func_190926_b() || off.func_77973_b().doesSneakBypassUse(off, world, pos, user));
	}

	/** In creative the game puts the used stack's damage and count back after the use. */
	private static EnumActionResult useKeepingCreativeStack(ItemStack stack, EntityPlayer user, java.util.function.Supplier<EnumActionResult> use)
	{
		if (!user.field_71075_bZ.field_75098_d) return use.get();
		int meta = stack.func_77960_j(), count = stack.func_190916_E();
		EnumActionResult result = use.get();
		stack.func_77964_b(meta);
		stack.func_190920_e(count);
		return result;
	}

	private EnumActionResult useItem(EnumHand hand)
	{
		if (clientWorld == null) return serverRightClickItem(hand);
		ItemStack[][] saved = saveInventory();
		EnumActionResult result = rightClickItem(clientPlayer, clientWorld, hand, false);
		restoreInventory(saved);
		serverRightClickItem(hand);
		return result;
	}

	private EnumActionResult serverRightClickItem(EnumHand hand) { return rightClickItem(player, serverWorld, hand, true); }

	/** PlayerControllerMP.processRightClick / PlayerInteractionManager.processRightClick */
	private static EnumActionResult rightClickItem(EntityPlayer user, World world, EnumHand hand, boolean server)
	{
		ItemStack stack = user.func_184586_b(hand);
		EnumActionResult canceled = ForgeHooks.onItemRightClick(user, hand);
		if (canceled != null) return canceled;
		int count = stack.func_190916_E(), meta = stack.func_77960_j();
		ActionResult<ItemStack> result = stack.func_77957_a(world, user, hand);
		ItemStack after = result.func_188398_b();
		if (after == stack && after.func_190916_E() == count && (!server || after.func_77960_j() == meta)) return result.func_188397_a();
		user.func_184611_a(hand, after);
		if (server && user.field_71075_bZ.field_75098_d)
		{
			after.func_190920_e(count);
			if (after.func_77984_f()) after.func_77964_b(meta);
		}
		if (after.func_190926_b()) user.func_184611_a(hand, ItemStack.field_190927_a);
		return result.func_188397_a();
	}

	private static Vec3d hitVec(BlockPos pos, EnumFacing face)
	{
		return new Vec3d(pos.func_177958_n() + 0.5D + face.func_82601_c() * 0.5D, pos.func_177956_o() + 0.5D + face.func_96559_d() * 0.5D, pos.func_177952_p() + 0.5D + face.func_82599_e() * 0.5D);
	}

	/** The held items as they are, and copies of their contents (the client's guesses are put back from these). */
	private ItemStack[][] saveInventory()
	{
		InventoryPlayer inventory = player.field_71071_by;
		int size = inventory.func_70302_i_();
		ItemStack[][] saved = new ItemStack[2][size + 1];
		for (int i = 0; i <= size; i++)
		{
			ItemStack stack = i < size ? inventory.func_70301_a(i) : inventory.func_70445_o();
			saved[0][i] = stack;
			saved[1][i] = stack.func_77946_l();
		}
		return saved;
	}

	private void restoreInventory(ItemStack[][] saved)
	{
		InventoryPlayer inventory = player.field_71071_by;
		int size = inventory.func_70302_i_();
		for (int i = 0; i <= size; i++)
		{
			ItemStack stack = saved[0][i], copy = saved[1][i];
			if (stack == ItemStack.field_190927_a) { if (i < size) inventory.func_70299_a(i, stack); else inventory.func_70437_b(stack); continue; }
			stack.func_190920_e(copy.func_190916_E());
			if (!stack.func_190926_b()) stack.func_77964_b(copy.func_77960_j());
			stack.func_77982_d(copy.func_77978_p());
			if (i < size) inventory.func_70299_a(i, stack);
			else inventory.func_70437_b(stack);
		}
	}
}
