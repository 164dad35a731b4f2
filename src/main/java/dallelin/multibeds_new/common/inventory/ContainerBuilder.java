/*
 * Runs a two-input builder screen that combines a base item and a block item into either a
 * multi-bed in a chosen bed style or a stack of four ladders. Edits to the input inventory
 * recompute the output slot. Taking the result uses up one base item, or one point of its
 * durability, and one material. The style index is set through a button id on the server and sent
 * to clients as window property 1, where it rebuilds a preview stack and fires a UI callback.
 */
package dallelin.multibeds_new.common.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.inventory.InventoryInternal;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemBlockLadder;
import dallelin.multibeds_new.common.item.ItemBlockMultiBed;
import dallelin.multibeds_new.common.item.ItemBuilderKit;
import dallelin.multibeds_new.common.misc.EnumBedStyle;

public class ContainerBuilder extends Container
{
	private final BuilderMode builderMode;
	/**
	 * Selected bed style ordinal; it also drives the output in LADDER mode only in the sense that
	 * it is ignored there.
	 */
	private int indexBedStyle = 0;
	/**
	 * Value most recently broadcast to listeners, so the style is only re-sent when it changes.
	 */
	private int lastIndexBedStyle = 0;

	public static ContainerBuilder Bed(InventoryPlayer playerInv) { return new ContainerBuilder(playerInv, BuilderMode.BED); }

	public static ContainerBuilder Ladder(InventoryPlayer playerInv) { return new ContainerBuilder(playerInv, BuilderMode.LADDER); }

	private final Slot slotBaseItem;
	private final Slot slotMaterial;
	private final Slot slotOutput;

	/**
	 * Starts as a no-op so that containers which never get a callback can still run it without a
	 * null check.
	 */
	private Runnable callbackInventoryChange = () -> {};

	/**
	 * Output changes only notify the callback; they do not recompute, because recomputing writes
	 * back into this inventory.
	 */
	private final IInventory invOutput = new InventoryInternal(null, "output", 1, "")
	{
		@Override
		public void func_70296_d()
		{
			super.func_70296_d();
			callbackInventoryChange.run();
		}
	};

	/**
	 * Cleared after a bed is taken with no kit left, which makes the container report it can no
	 * longer be used.
	 */
	private boolean canUse;
	/**
	 * Last non-empty generated result, kept when inputs empty so the preview still has something
	 * to show.
	 */
	private ItemStack stackOutput = ItemStack.field_190927_a;

	private final IInventory invInput = new InventoryInternal(null, "input", 2, "")
	{
		@Override
		public void func_70296_d()
		{
			super.func_70296_d();
			// Input edits rerun the output calculation with a non-null inventory, which forces a
			// fresh result.
			ContainerBuilder.this.func_75130_a(this);
			callbackInventoryChange.run();
		}
	};

	private ContainerBuilder(InventoryPlayer playerInv, BuilderMode mode)
	{
		builderMode = mode;
		canUse = true;
		// Container slot 0; it accepts only items of the class tied to the current mode.
		slotBaseItem = func_75146_a(new Slot(invInput, 0, 53, 102)
		{
			@Override
			public boolean func_75214_a(ItemStack stack) { return builderMode.getItemClass().isInstance(stack.func_77973_b()); }
		});

		// Container slot 1; it takes block items, with a further check on the block itself.
		slotMaterial = func_75146_a(new Slot(invInput, 1, 71, 102)
		{
			@Override
			public boolean func_75214_a(ItemStack stack) { return stack.func_77973_b() instanceof ItemBlock && !((ItemBlock) stack.func_77973_b()).func_179223_d().func_149716_u(); }
		});

		// Container slot 2; it is filled only by code, never by placing items.
		slotOutput = func_75146_a(new Slot(invOutput, 0, 113, 102)
		{
			@Override
			public boolean func_75214_a(ItemStack stack) { return false; }

			@Override
			public ItemStack func_190901_a(EntityPlayer player, ItemStack stack)
			{
				// Damageable base items lose one durability; other base items lose one from the
				// stack.
				if (ContainerBuilder.this.slotBaseItem.func_75211_c().func_77984_f()) ContainerBuilder.this.slotBaseItem.func_75211_c().func_77972_a(1, player);
				else ContainerBuilder.this.slotBaseItem.func_75209_a(1);

				ContainerBuilder.this.slotMaterial.func_75209_a(1);

				// In bed mode, an emptied base slot with no builder kit in the main inventory
				// closes the screen once the cursor is empty.
				if (builderMode == BuilderMode.BED && !ContainerBuilder.this.slotBaseItem.func_75216_d())
				{
					for (ItemStack itemStack : playerInv.field_70462_a)
					{
						if (!itemStack.func_190926_b() && itemStack.func_77973_b() instanceof ItemBuilderKit) return super.func_190901_a(player, stack);
					}

					canUse = false; // We don't have a kit to help us with this
				}

				return super.func_190901_a(player, stack);
			}
		});

		// Grid starts at x=11, y=148, and each slot is 18 pixels apart.
		int pX = 8 + 3;
		int pY = 84 + 64;

		for (int row = 0; row < 3; row++)
		{
			for (byte col = 0; col < 9; col++)
				func_75146_a(new Slot(playerInv, col + row * 9 + 9, pX + col * 18, pY));

			pY += 18;
		}

		// The hotbar row sits 4 pixels lower, at y=206, and fills container slots 30–38 from
		// inventory indices 0–8.
		pY += 4;

		for (byte col = 0; col < 9; col++)
			func_75146_a(new Slot(playerInv, col, pX + col * 18, pY));

		indexBedStyle = EnumBedStyle.COT.ordinal();
		// If neither hand holds a valid base item, the off-hand stack is used anyway.
		ItemStack held = slotBaseItem.func_75214_a(playerInv.func_70448_g()) ? playerInv.func_70448_g() : playerInv.field_184439_c.get(0); // The kit may be in either hand
		// Splits one item off the held stack, so the hand loses exactly one.
		slotBaseItem.func_75215_d(held.func_77979_a(1)); // Put the item in our hand into the base slot
		updateOutputStack();
	}

	@Override
	public void func_75132_a(IContainerListener listener)
	{
		super.func_75132_a(listener);
		// A newly added listener gets the current style immediately instead of waiting for it to
		// change.
		listener.func_71112_a(this, 1, indexBedStyle);
	}

	@SideOnly(Side.CLIENT)
	public int getBedStyleIndex()
	{
		return indexBedStyle;
	}

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		return canUse || !player.field_71071_by.func_70445_o().func_190926_b(); // If an item is on the cursor, then let's not boot the player
	}

	@Override
	public boolean func_75140_a(EntityPlayer player, int id)
	{
		// The button id is clamped and taken as the new style, and the output is rebuilt from it.
		indexBedStyle = MathHelper.func_76125_a(id, 0, EnumBedStyle.values().length);
		updateOutputStack();
		return true;
	}

	@Override
	public void func_75142_b()
	{
		super.func_75142_b();

		// The style is sent only on change, as property id 1, which matches the handler on the
		// client.
		if (lastIndexBedStyle != indexBedStyle)
		{
			for (IContainerListener listener : field_75149_d)
				listener.func_71112_a(this, 1, indexBedStyle);

			lastIndexBedStyle = indexBedStyle;
		}
	}

	private void updateOutputStack()
	{
		ItemStack stack = getUpdatedStack();

		// An empty result leaves the previous output untouched and skips the slot refresh.
		if (!stack.func_190926_b())
		{
			stackOutput = stack;
			// Passing null stops the slot refresh from calling back into this method.
			func_75130_a(null);
		}
	}

	private ItemStack getUpdatedStack()
	{
		switch(builderMode)
		{
			case BED:
				EnumBedStyle style = EnumBedStyle.byIndex(indexBedStyle);
				// The material is copied and cut to one, so the slot's own stack is never altered;
				// a slot of 64 stays at 64.
				return ItemBlockMultiBed.createStack(Values.blocksEarthBed.get(style), slotMaterial.func_75211_c().func_77946_l().func_77979_a(1));

			case LADDER:
				ItemStack stack = ItemBlockLadder.createStack(Values.blockEarthLadder, slotMaterial.func_75211_c().func_77946_l().func_77979_a(1));
				// The ladder recipe always yields four.
				stack.func_190920_e(4);
				return stack;

			default:
				return ItemStack.field_190927_a; // Should never happen
		}
	}

	@Override
	public void func_75130_a(IInventory inventory)
	{
		ItemStack stackBaseItem = slotBaseItem.func_75211_c();
		ItemStack stackMaterial = slotMaterial.func_75211_c();

		// With either input missing, the output is cleared but stackOutput is kept for the
		// preview.
		if (stackBaseItem.func_190926_b() || stackMaterial.func_190926_b())
		{
			slotOutput.func_75215_d(ItemStack.field_190927_a);
		}
		else
		{
			if (inventory != null) updateOutputStack();
			slotOutput.func_75215_d(stackOutput);
		}

		// Pushes slot and style changes to listeners at once.
		func_75142_b();
	}

	@SideOnly(Side.CLIENT)
	public void setInventoryChangeCallback(Runnable runnable)
	{
		callbackInventoryChange = runnable;
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index)
	{
		ItemStack itemstack = ItemStack.field_190927_a;
		Slot clickedSlot = field_75151_b.get(index);

		if (clickedSlot != null && clickedSlot.func_75216_d())
		{
			ItemStack itemInSlot = clickedSlot.func_75211_c();
			itemstack = itemInSlot.func_77946_l();

			if (index == this.slotOutput.field_75222_d)
			{
				// Output shift-clicks go to player slots 3–38, filled from the end, so the hotbar
				// comes first.
				if (!func_75135_a(itemInSlot, 3, 39, true)) return ItemStack.field_190927_a;
				clickedSlot.func_75220_a(itemInSlot, itemstack);
			}
			else if (index == this.slotBaseItem.field_75222_d || index == this.slotMaterial.field_75222_d)
			{
				if (!func_75135_a(itemInSlot, 3, 39, false)) return ItemStack.field_190927_a;
			}
			else if (this.slotBaseItem.func_75214_a(itemInSlot))
			{
				if (!func_75135_a(itemInSlot, this.slotBaseItem.field_75222_d, this.slotBaseItem.field_75222_d + 1, false)) return ItemStack.field_190927_a;
			}
			else if (this.slotMaterial.func_75214_a(itemInSlot))
			{
				if (!func_75135_a(itemInSlot, this.slotMaterial.field_75222_d, this.slotMaterial.field_75222_d + 1, false)) return ItemStack.field_190927_a;
			}
			else if (index >= 3 /*Player Invetory*/ && index < 30) // From player inventory to player hotbar
			{
				if (!func_75135_a(itemInSlot, 30, 39, false)) return ItemStack.field_190927_a;
			}
			else if (index >= 30 /*Player Hotbar*/ && index < 39) // From player hotbar to player inventory
			{
				if (!func_75135_a(itemInSlot, 3, 30, false)) return ItemStack.field_190927_a;
			}

			if (itemInSlot.func_190926_b()) clickedSlot.func_75215_d(ItemStack.field_190927_a);
			else clickedSlot.func_75218_e();

			// An unchanged count means nothing moved, so empty is returned and onTake is not run.
			if (itemInSlot.func_190916_E() == itemstack.func_190916_E()) return ItemStack.field_190927_a;
			clickedSlot.func_190901_a(player, itemInSlot);
		}

		return itemstack;
	}

	@Override
	public void func_75134_a(EntityPlayer player)
	{
		super.func_75134_a(player);
		// Only the inputs are given back on close; the output just holds a generated result.
		func_193327_a(player, player.field_70170_p, invInput);
	}

	@Override
	public void func_75141_a(int slotID, ItemStack stack)
	{
		super.func_75141_a(slotID, stack);
		// Client slot updates also rebuild the preview and fire the UI callback.
		updateRenderedStack();
	}

	@Override
	public void func_75137_b(int id, int data)
	{
		super.func_75137_b(id, data);

		if (id == 1)
		{
			// Mirrors the server clamp for incoming property 1.
			indexBedStyle = MathHelper.func_76125_a(data, 0, EnumBedStyle.values().length);
			updateRenderedStack();
		}
	}

	private void updateRenderedStack()
	{
		stackOutput = getUpdatedStack();
		callbackInventoryChange.run();
	}

	@SideOnly(Side.CLIENT)
	public Slot getSlotBaseItem()
	{
		return slotBaseItem;
	}

	@SideOnly(Side.CLIENT)
	public Slot getSlotMaterial()
	{
		return slotMaterial;
	}

	@SideOnly(Side.CLIENT)
	public ItemStack getPreviewItem()
	{
		// Prefers the real output and falls back to the last generated stack when the slot is
		// empty.
		return slotOutput.func_75216_d() ? slotOutput.func_75211_c() : stackOutput;
	}

	@SideOnly(Side.CLIENT)
	public BuilderMode getBuilderMode()
	{
		return builderMode;
	}

	/**
	 * Ties each mode to the base item class its slot accepts.
	 */
	public enum BuilderMode
	{
		BED(ItemBuilderKit.Bed.class),
		LADDER(ItemBuilderKit.Ladder.class);

		private final Class itemClass;

		BuilderMode(Class itemClass)
		{
			this.itemClass = itemClass;
		}

		Class getItemClass()
		{
			return itemClass;
		}
	}
}
