// Stand-in for Minecraft 1.12.2's EntityPlayerMP: the server's player. As a container listener it
// stands for the connection to the client: in single player the changes reach the client's open
// container with the same window id at once (slots of the shared player inventory are left alone).
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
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

	/** onUpdate: the open container sends its changes; one the player may no longer use is closed, and so is the client's screen */
	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		if (field_71070_bA == null) return;
		field_71070_bA.func_75142_b();
		if (field_71070_bA.func_75145_c(this)) return;
		func_71053_j();
		Minecraft mc = Minecraft.func_71410_x();
		if (mc.field_71442_b.serverPlayer == this && mc.field_71439_g != null) mc.field_71439_g.func_71053_j();
	}

	/** The client's open container with this one's window id, or null. */
	private Container clientContainer(Container container)
	{
		Minecraft mc = Minecraft.func_71410_x();
		Container open = mc.field_71442_b.serverPlayer == this && mc.field_71439_g != null ? mc.field_71439_g.field_71070_bA : null;
		return open != null && open.field_75152_c == container.field_75152_c ? open : null;
	}

	@Override
	public void func_71110_a(Container container, NonNullList<ItemStack> items)
	{
		for (int i = 0; i < items.size(); i++) func_71111_a(container, i, items.get(i));
	}

	@Override
	public void func_71111_a(Container container, int slot, ItemStack stack)
	{
		Container client = clientContainer(container);
		if (client != null && !(client.func_75139_a(slot).field_75224_c instanceof InventoryPlayer)) client.func_75141_a(slot, stack.func_77946_l());
	}

	@Override
	public void func_71112_a(Container container, int id, int value)
	{
		Container client = clientContainer(container);
		if (client != null) client.func_75137_b(id, value);
	}

	@Override
	public void func_175173_a(Container container, IInventory inventory)
	{
		for (int i = 0; i < inventory.func_174890_g(); i++) func_71112_a(container, i, inventory.func_174887_a_(i));
	}
}
