// Stand-in for Minecraft 1.12.2's EntityPlayerMP: the server's player. As a container listener it
// stands for the connection to the client (the GUI stand-in sends container changes on from here).
package net.minecraft.entity.player;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener
{
	/** currentWindowId */
	public int field_71139_cq;

	public EntityPlayerMP(World world, String name) { super(world, name); }

	/** getNextWindowId */
	public void func_71117_bO() { field_71139_cq = field_71139_cq % 100 + 1; }

	@Override
	public boolean func_175149_v() { return false; }

	@Override
	public void func_71110_a(Container container, NonNullList<ItemStack> items) {}

	@Override
	public void func_71111_a(Container container, int slot, ItemStack stack) {}

	@Override
	public void func_71112_a(Container container, int id, int value) {}

	@Override
	public void func_175173_a(Container container, IInventory inventory) {}
}
