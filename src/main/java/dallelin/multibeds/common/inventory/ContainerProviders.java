/*
 * Supplies the translated title and builds the menu for three screens: a bed kit, a ladder kit and
 * a blanket loom. The two kit providers delegate menu construction to ContainerBuilder from the
 * window id and player inventory. The loom provider is tied to one block, capturing its world and
 * position when constructed.
 */
package dallelin.multibeds.common.inventory;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.util.IWorldPosCallable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public class ContainerProviders
{
	public static class BedKit implements INamedContainerProvider
	{
		/**
		 * One text component is built once and shared by every provider of this type.
		 */
		private static ITextComponent displayName = new TranslationTextComponent("inv.bed_kit");

		@Override
		public ITextComponent func_145748_c_() {return displayName;}

		@Override
		@Nullable
		public Container createMenu(int id, PlayerInventory playerInv, PlayerEntity player)
		{
			// The menu is built from the window id and player inventory alone.
			return ContainerBuilder.Bed(id, playerInv);
		}
	}

	public static class LadderKit implements INamedContainerProvider
	{
		private static ITextComponent displayName = new TranslationTextComponent("inv.ladder_kit");

		@Override
		public ITextComponent func_145748_c_() {return displayName;}

		@Override
		@Nullable
		public Container createMenu(int id, PlayerInventory playerInv, PlayerEntity player)
		{
			return ContainerBuilder.Ladder(id, playerInv);
		}
	}

	public static class BlanketLoom implements INamedContainerProvider
	{
		private static ITextComponent displayName = new TranslationTextComponent("inv.blanket_loom");
		/**
		 * Holds the world and position captured in the constructor, so menus created later refer
		 * to this block.
		 */
		private IWorldPosCallable callable;

		public BlanketLoom(World world, BlockPos pos)
		{
			this.callable = IWorldPosCallable.func_221488_a(world, pos);
		}

		@Override
		public ITextComponent func_145748_c_() {return displayName;}

		@Override
		@Nullable
		public Container createMenu(int id, PlayerInventory playerInv, PlayerEntity player)
		{
			// Each call creates a new container, all sharing the same callable.
			return new ContainerBlanketLoom(id, playerInv, this.callable);
		}
	}
}
