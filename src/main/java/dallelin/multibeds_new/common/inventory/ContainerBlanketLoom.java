/*
 * Backs the blanket loom screen, with input slots for a blanket, a dye and a string, one output
 * slot, and the player's 36 inventory slots. Any change to the inputs rebuilds the preview output.
 * A recognised dye swaps in the blanket item of that colour, and string applies the pattern chosen
 * by a button id. The input blanket's NBT is copied in either case. The selected pattern index is
 * synced to clients as window property 0, and enumBlanket tracks which blanket variant the client
 * should show. Taking the output always consumes one blanket, but consumes dye or string only when
 * the colour or pattern actually changed.
 */
package dallelin.multibeds_new.common.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.DyeHelper;
import dallelin.core.common.Function;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemBlanket;
import dallelin.multibeds_new.common.misc.EnumBlanket;

public class ContainerBlanketLoom extends Container
{
	/**
	 * Sent to listeners as property id 0, so the client's preview uses the same pattern.
	 * lastIndexSelectedPattern holds the value last sent.
	 */
	private int indexSelectedPattern = 0;
	private int lastIndexSelectedPattern = 0;
	/**
	 * Follows the output blanket when there is one, otherwise the input blanket, and falls back to
	 * NONE when both are empty.
	 */
	private EnumBlanket enumBlanket = EnumBlanket.NONE;

	private final Slot slotBlanket;
	private final Slot slotDye;
	private final Slot slotString;
	private final Slot slotOutput;

	private final IInventory invInputs = new InventoryBasic("", false, 3)
	{
		@Override
		public void func_70296_d()
		{
			super.func_70296_d();
			// The output is rebuilt first, so the check below sees the new preview; only when no
			// preview exists does enumBlanket follow the input blanket.
			ContainerBlanketLoom.this.func_75130_a(this);

			if (ContainerBlanketLoom.this.slotOutput.func_75211_c().func_190926_b())
			{
				ItemStack stack = this.func_70301_a(0);
				if (stack.func_190926_b())
				{
					ContainerBlanketLoom.this.enumBlanket = EnumBlanket.NONE;
				}
				else if (stack.func_77973_b() instanceof ItemBlanket)
				{
					EnumDyeColor color = ((ItemBlanket) stack.func_77973_b()).getColor(stack);
					String pattern = ItemBlanket.getPatternName(stack);
					// The lookup name is built as pattern name, underscore, colour name.
					ContainerBlanketLoom.this.enumBlanket = EnumBlanket.byName(pattern + "_" + color.func_176610_l());
				}

			}
		}
	};

	private final IInventory invOutput = new InventoryBasic("", false, 1)
	{
		@Override
		public void func_70296_d()
		{
			super.func_70296_d();

			ItemStack stack = this.func_70301_a(0);
			// NONE only when both the output and the blanket input are empty; an empty output with
			// a blanket still present leaves the value set by invInputs.
			if (stack.func_190926_b() && ContainerBlanketLoom.this.slotBlanket.func_75211_c().func_190926_b())
			{
				ContainerBlanketLoom.this.enumBlanket = EnumBlanket.NONE;
			}
			else if (stack.func_77973_b() instanceof ItemBlanket)
			{
				EnumDyeColor color = ((ItemBlanket) stack.func_77973_b()).getColor(stack);
				String pattern = ItemBlanket.getPatternName(stack);
				ContainerBlanketLoom.this.enumBlanket = EnumBlanket.byName(pattern + "_" + color.func_176610_l());
			}
		}
	};

	public ContainerBlanketLoom(InventoryPlayer playerInv)
	{
		// Container indices follow the order of addition: blanket 0, dye 1, string 2, output 3.
		this.slotBlanket = this.func_75146_a(new Slot(invInputs, 0, 16, 88)
		{
			@Override
			public boolean func_75214_a(ItemStack stack)
			{
				return stack.func_77973_b() instanceof ItemBlanket;
			}
		});

		this.slotDye = this.func_75146_a(new Slot(invInputs, 1, 40, 88)
		{
			@Override
			public boolean func_75214_a(ItemStack stack)
			{
				return DyeHelper.isDye(stack);
			}
		});

		this.slotString = this.func_75146_a(new Slot(invInputs, 2, 64, 88)
		{
			@Override
			public boolean func_75214_a(ItemStack stack)
			{
				return ContainerBlanketLoom.this.isString(stack);
			}
		});

		this.slotOutput = this.func_75146_a(new Slot(invOutput, 0, 40, 120)
		{
			@Override
			public boolean func_75214_a(ItemStack stack)
			{
				return false;
			}

			@Override
			public ItemStack func_190901_a(EntityPlayer thePlayer, ItemStack stack)
			{
				ItemStack stackBlanket = ContainerBlanketLoom.this.slotBlanket.func_75211_c();

				// String is used only if the pattern differs from the input blanket's, and dye
				// only if the item (that is, the colour) differs. The blanket itself is always
				// consumed.
				if (!ItemBlanket.getPatternName(stack).equals(ItemBlanket.getPatternName(stackBlanket))) ContainerBlanketLoom.this.slotString.func_75209_a(1);
				if (stack.func_77973_b() != stackBlanket.func_77973_b()) ContainerBlanketLoom.this.slotDye.func_75209_a(1);
				ContainerBlanketLoom.this.slotBlanket.func_75209_a(1);

				return super.func_190901_a(thePlayer, stack);
			}
		});

		int pX = 27, pY = 171;

		// Player slots 9-35 become container indices 4-30, and the hotbar slots 0-8 become 31-39,
		// drawn 4 pixels lower.
		for (int row = 0; row < 3; row++)
		{
			for (byte col = 0; col < 9; col++)
				this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, pX + (col * 18), pY));

			pY += 18;
		}

		pY += 4;

		for (byte col = 0; col < 9; col++)
			this.func_75146_a(new Slot(playerInv, col, pX + (col * 18), pY));

		// Opening the loom moves one item from the player's held stack straight into the blanket
		// slot.
		this.slotBlanket.func_75215_d(playerInv.func_70448_g().func_77979_a(1));
	}

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		return true;
	}

	@Override
	public boolean func_75140_a(EntityPlayer player, int id)
	{
		// Button ids must be valid Pattern indices; any other id is rejected and changes nothing.
		if (id >= 0 && id < EnumBlanket.Pattern.values().length)
		{
			this.indexSelectedPattern = id;
			this.updateOutputStack();
			return true;
		}
		else
			return false;
	}

	@Override
	public void func_75142_b()
	{
		super.func_75142_b();

		// The index is sent only when it differs from the last value sent, and
		// lastIndexSelectedPattern is updated afterwards so it is not sent again.
		if (this.lastIndexSelectedPattern != this.indexSelectedPattern)
		{
			for (IContainerListener listener : this.field_75149_d)
				listener.func_71112_a(this, 0, this.indexSelectedPattern);

			this.lastIndexSelectedPattern = this.indexSelectedPattern;
		}
	}

	@Override
	public void func_75137_b(int id, int data)
	{
		// Client side: receives the pattern index sent as property 0 by func_75142_b.
		if (id == 0) this.indexSelectedPattern = data;
	}

	@Override
	public void func_75130_a(IInventory inventory)
	{
		// Rebuilds the preview, then broadcasts the slot contents and the pattern index.
		updateOutputStack();
		this.func_75142_b();
	}

	private void updateOutputStack()
	{
		ItemStack stackBlanket = this.slotBlanket.func_75211_c();
		ItemStack stackDye = this.slotDye.func_75211_c();
		ItemStack stackString = this.slotString.func_75211_c();
		ItemStack stackOutput = ItemStack.field_190927_a;

		// A preview needs a blanket plus a dye or a string. Otherwise the output is cleared and
		// the selection returns to pattern 0.
		if (!stackBlanket.func_190926_b() && (!stackDye.func_190926_b() || !stackString.func_190926_b()))
		{
			int dyeIndex = -1;
			if (!stackDye.func_190926_b())
			{
				String dyeName = DyeHelper.getDyeName(stackDye);
				// The dye's name is matched case-insensitively against Function.dyeNamesWB, and
				// the position found is turned into the colour by EnumDyeColor.func_176764_b.
				for (int index = 0; index < Function.dyeNamesWB.length; index++)
				{
					if (dyeName.equalsIgnoreCase(Function.dyeNamesWB[index]))
					{
						dyeIndex = index;
						break;
					}
				}

			}

			if (dyeIndex > -1)
			{
				stackOutput = new ItemStack(Values.itemsBlanket.get(EnumDyeColor.func_176764_b(dyeIndex)));
			}
			else
			{
				// Without a recognised dye, the preview is a one-item copy of the input blanket.
				stackOutput = stackBlanket.func_77946_l();
				stackOutput.func_190920_e(1);
			}

			// The input blanket's tag is copied so its pattern and artwork carry over; a blanket
			// with no tag gives an empty tag.
			NBTTagCompound tag = stackBlanket.func_77942_o() ? stackBlanket.func_77978_p().func_74737_b() : new NBTTagCompound();
			stackOutput.func_77982_d(tag);

			// The selected pattern is applied only when string is present; otherwise the copied
			// pattern stays.
			if (!stackString.func_190926_b()) ItemBlanket.setPatternName(stackOutput, EnumBlanket.Pattern.byIndex(this.indexSelectedPattern));
		}
		else
		{
			this.indexSelectedPattern = 0;
		}

		// The slot is set only when the preview differs, so an unchanged preview does not cause
		// another slot update.
		if (!ItemStack.func_77989_b(stackOutput, this.slotOutput.func_75211_c())) this.slotOutput.func_75215_d(stackOutput);
	}

	private boolean isString(ItemStack stack)
	{
		if (!stack.func_190926_b())
		{
			for (ItemStack entry : Function.getOres("string"))
			{
				if (Function.areItemStacksEqual(entry, stack, true)) return true;
			}

		}
		return false;
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index)
	{
		ItemStack itemstack = ItemStack.field_190927_a;
		// Shift-click handling: it returns a copy of what was moved, or an empty stack when
		// nothing moved.
		Slot slot = this.field_75151_b.get(index);

		if (slot != null && slot.func_75216_d())
		{
			ItemStack itemInSlot = slot.func_75211_c();
			itemstack = itemInSlot.func_77946_l();

			if (index == this.slotOutput.field_75222_d)
			{
				// Output goes into player slots 4-39, filling from the end, and onSlotChange
				// reports the amount crafted.
				if (!this.func_75135_a(itemInSlot, 4, 40, true)) return ItemStack.field_190927_a;
				slot.func_75220_a(itemInSlot, itemstack);
			}
			else if (index == this.slotDye.field_75222_d || index == this.slotBlanket.field_75222_d || index == this.slotString.field_75222_d)
			{
				if (!this.func_75135_a(itemInSlot, 4, 40, false)) return ItemStack.field_190927_a;
			}
			else if (itemInSlot.func_77973_b() instanceof ItemBlanket)
			{
				// Player stacks are routed by type to the matching input slot. Anything else moves
				// between the main inventory (4-30) and the hotbar (31-39).
				if (!this.func_75135_a(itemInSlot, this.slotBlanket.field_75222_d, this.slotBlanket.field_75222_d + 1, false)) return ItemStack.field_190927_a;
			}
			else if (DyeHelper.isDye(itemInSlot))
			{
				if (!this.func_75135_a(itemInSlot, this.slotDye.field_75222_d, this.slotDye.field_75222_d + 1, false)) return ItemStack.field_190927_a;
			}
			else if (this.isString(itemInSlot))
			{
				if (!this.func_75135_a(itemInSlot, this.slotString.field_75222_d, this.slotString.field_75222_d + 1, false)) return ItemStack.field_190927_a;
			}
			else if (index >= 4 && index < 31)
			{
				if (!this.func_75135_a(itemInSlot, 31, 40, false)) return ItemStack.field_190927_a;
			}
			else if (index >= 31 && index < 40)
			{
				if (!this.func_75135_a(itemInSlot, 4, 31, false)) return ItemStack.field_190927_a;
			}

			if (itemInSlot.func_190926_b())
				slot.func_75215_d(ItemStack.field_190927_a);
			else
				slot.func_75218_e();

			// If nothing moved, an empty stack is returned, which ends the caller's shift-click
			// loop.
			if (itemInSlot.func_190916_E() == itemstack.func_190916_E()) return ItemStack.field_190927_a;
			// For the output slot this runs the onTake override, which consumes the inputs.
			slot.func_190901_a(player, itemstack);
		}

		return itemstack;
	}

	@Override
	public void func_75134_a(EntityPlayer player)
	{
		super.func_75134_a(player);
		// Only the input items go back to the player; the output is never handed back, as it is
		// just the preview built from those inputs.
		this.func_193327_a(player, player.field_70170_p, this.invInputs);
	}

	/**
	 * Client-only accessors, used by the screen to read slots and the current blanket variant.
	 */
	@SideOnly(Side.CLIENT)
	public Slot getSlotBlanket()
	{
		return this.slotBlanket;
	}

	@SideOnly(Side.CLIENT)
	public Slot getSlotDye()
	{
		return this.slotDye;
	}

	@SideOnly(Side.CLIENT)
	public Slot getSlotString()
	{
		return this.slotString;
	}

	@SideOnly(Side.CLIENT)
	public EnumBlanket getEnumBlanket()
	{
		return this.enumBlanket;
	}
}
