/*
 * Holds the block stack whose texture a ladder shows, and works out where the ladder sits among
 * ladders stacked on each other. The stack is saved under "texture_item". The same tag goes to
 * clients as the update packet and is read back through the normal load.
 */
package dallelin.multibeds_new.common.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

import dallelin.multibeds_new.common.block.BlockLadderBase;

/**
 * A ladder's texture block, read from the item's "BlockEntityTag" ("texture_item").
 */
public class TileEntityLadder extends TileEntity
{
	private ItemStack textureBlock = ItemStack.field_190927_a;

	public ItemStack getTextureBlock() { return textureBlock; }

	/**
	 * Keeps a copy, so later changes to the caller's stack leave the ladder as it is.
	 */
	public void setTextureBlock(ItemStack stack) { textureBlock = stack.func_77946_l(); }

	/**
	 * single, or bottom, middle or top of ladders stacked on each other.
	 */
	public String getLadderType()
	{
		// Without a world the neighbours can't be read.
		if (field_145850_b == null) return "single";
		boolean below = field_145850_b.func_180495_p(field_174879_c.func_177977_b()).func_177230_c() instanceof BlockLadderBase;
		boolean above = field_145850_b.func_180495_p(field_174879_c.func_177984_a()).func_177230_c() instanceof BlockLadderBase;
		// A ladder with a ladder below it and none above it is the top piece.
		return below && above ? "middle" : below ? "top" : above ? "bottom" : "single";
	}

	@Override
	public void func_145839_a(NBTTagCompound compound)
	{
		super.func_145839_a(compound);
		textureBlock = compound.func_74764_b("texture_item") ? new ItemStack(compound.func_74775_l("texture_item")) : ItemStack.field_190927_a;
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound)
	{
		super.func_189515_b(compound);
		// An empty stack writes no key, which reading turns back into empty.
		if (!textureBlock.func_190926_b()) compound.func_74782_a("texture_item", textureBlock.func_77955_b(new NBTTagCompound()));
		return compound;
	}

	@Override
	public SPacketUpdateTileEntity func_189518_D_()
	{
		return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
	}

	@Override
	public NBTTagCompound func_189517_E_()
	{
		return func_189515_b(new NBTTagCompound());
	}

	@Override
	public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet)
	{
		func_145839_a(packet.func_148857_g());
	}
}
