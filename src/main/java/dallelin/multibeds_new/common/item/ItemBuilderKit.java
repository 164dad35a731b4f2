/*
 * Is the base for kit items that live in the mod's creative tab and open a GUI when
 * handleRightClick is called. The Bed kit opens GUI id 0 and the Ladder kit opens GUI id 1. The
 * Ladder kit also has a durability of 32.
 */
package dallelin.multibeds_new.common.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import dallelin.multibeds.MultiBeds;
import dallelin.multibeds_new.Values;

public abstract class ItemBuilderKit extends Item
//===============================================
{
	ItemBuilderKit()
	//--------------
	{
		super();
		this.func_77637_a(Values.tabMultiBeds);
	}
	
	/**
	 * Subclasses return whether the click was handled; both kits here always return true.
	 */
	public abstract boolean handleRightClick(final World world, final EntityPlayer player, final EnumHand hand);
	
	public static class Bed extends ItemBuilderKit
	//============================================
	{
		@Override
		public boolean handleRightClick(final World world, final EntityPlayer player, final EnumHand hand)
		//------------------------------------------------------------------------------------------------
		{
			// Opens the GUI on the server only, with no position, since the kit GUI is not tied to
			// a block.
			if (!world.field_72995_K) player.openGui(MultiBeds.INSTANCE, 0, world, 0, 0, 0);
			return true;
		}
	}
	
	public static class Ladder extends ItemBuilderKit
	//===============================================
	{
		@Override
		public boolean handleRightClick(final World world, final EntityPlayer player, final EnumHand hand)
		//------------------------------------------------------------------------------------------------
		{
			// Same flow as the Bed kit but with GUI id 1.
			if (!world.field_72995_K) player.openGui(MultiBeds.INSTANCE, 1, world, 0, 0, 0);
			return true;
		}
		
		@Override
		public int getMaxDamage(final ItemStack stack)
		//--------------------------------------------
		{
			// Gives the Ladder kit 32 uses of durability; the Bed kit keeps the default.
			return 32;
		}
	}
}
