/*
 * Item form of the multi-bed block that keeps a texture item, written out as a serialized stack,
 * under a fixed key inside the stack's BlockEntityTag child compound, so vanilla block placement
 * hands it on to the placed bed's tile entity. createStack builds such stacks, and the
 * creative-tab listing and the creation hook make sure a texture is present. getTextureStack reads
 * the texture back for tinting. The key getters supply the tag names that TagData users look up in
 * that same compound.
 */
package dallelin.multibeds.common.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.client.Localization;
import dallelin.core.common.IColored;

public class ItemBlockMultiBed extends BlockItem implements IColored, TagData
{
	public ItemBlockMultiBed(Block block, Properties properties)
	{
		super(block, properties);
	}

	@Override
	public void func_150895_a(ItemGroup tab, NonNullList<ItemStack> list)
	{
		// Lists one bed stack, built by createStack from this item's own block and carrying the
		// default texture block.
		if (this.func_194125_a(tab)) list.add(createStack(func_179223_d(), new ItemStack(Blocks.field_196662_n)));
	}

	@Override
	public void func_77622_d(ItemStack stack, World world, PlayerEntity player)
	{
		// getTag creates the BlockEntityTag child if it is missing, so this adds the default
		// texture only when the stack has none and leaves an existing texture untouched.
		CompoundNBT cmp = getTag(stack);
		if (!cmp.func_74764_b(getTextureKey()))
		{
			ItemStack texture = new ItemStack(Blocks.field_196662_n);
			CompoundNBT nbt = new CompoundNBT();
			texture.func_77955_b(nbt);
			cmp.func_218657_a(getTextureKey(), nbt);
		}
	}

	@Override
	protected boolean func_195941_b(BlockItemUseContext context, BlockState newState)
	{
		// Places the state at the context position with a fixed flag set instead of the default
		// placement flags, and returns whether the world accepted the change.
		return context.func_195991_k().func_180501_a(context.func_195995_a(), newState, 0x12);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_77624_a(ItemStack bedStack, World world, List<ITextComponent> tooltip, ITooltipFlag advancedTooltips)
	{
		// There are three outcomes: a stored texture that reads back as a stack shows its name; a
		// stored entry that reads back empty shows an invalid-texture warning plus the default's
		// name; no entry shows a no-texture warning and the default. addInformation then appends
		// the rest for any non-empty stack.
		if (!bedStack.func_190926_b())
		{
			CompoundNBT cmp = getTag(bedStack);
			if (cmp.func_74764_b(getTextureKey()))
			{
				ItemStack texture = ItemStack.func_199557_a(cmp.func_74775_l(getTextureKey()));
				if (!texture.func_190926_b()) tooltip.add(new StringTextComponent(" * " + Localization.get(texture.func_77977_a())));
				else
				{
					texture = new ItemStack(Blocks.field_196662_n);
					tooltip.add(new StringTextComponent(" * /!\\ " + Localization.get("info.multibeds.invalid_texture") + " /!\\"));
					tooltip.add(new StringTextComponent(" ** " + Localization.get(texture.func_77977_a())));
					tooltip.add(new StringTextComponent(" ** " + Localization.get("info.multibeds.default_texture") + Localization.get(texture.func_77977_a())));
				}
			}
			else
			{
				ItemStack texture = new ItemStack(Blocks.field_196662_n);
				tooltip.add(new StringTextComponent(" * /!\\ " + Localization.get("info.multibeds.no_texture") + " /!\\"));
				tooltip.add(new StringTextComponent(" ** " + Localization.get("info.multibeds.default_texture") + Localization.get(texture.func_77977_a())));
			}
			this.addInformation(bedStack, tooltip);
		}
	}

	public static ItemStack createStack(Block bedBlock, ItemStack texture)
	{
		// Returns the empty stack when the block is null or gives an empty stack. An empty texture
		// argument is swapped for the default block, so every returned bed carries a texture
		// entry.
		if (bedBlock != null)
		{
			ItemStack bedStack = new ItemStack(bedBlock);
			if (!bedStack.func_190926_b())
			{
				CompoundNBT cmp = getNBTTag(bedStack);
				texture = texture.func_190926_b() ? new ItemStack(Blocks.field_196662_n) : texture;
				CompoundNBT nbt = new CompoundNBT();
				texture.func_77955_b(nbt);
				cmp.func_218657_a(getTextureKey(), nbt);
				return bedStack;
			}
		}
		return ItemStack.field_190927_a;
	}

	public static ItemStack getTextureStack(ItemStack bedStack)
	{
		// Falls back to a new default-block stack when the bed is empty or the key is missing. A
		// present entry is returned as read, even if it decodes to an empty stack.
		if (!bedStack.func_190926_b())
		{
			CompoundNBT cmp = getNBTTag(bedStack);
			if (cmp.func_74764_b(getTextureKey())) return ItemStack.func_199557_a(cmp.func_74775_l(getTextureKey()));
		}
		return new ItemStack(Blocks.field_196662_n);
	}

	public static String getTextureKey()
	{
		return "texture_item";
	}

	public static CompoundNBT getNBTTag(ItemStack stack)
	{
		// Creates the child compound when it is absent, so even read-only callers such as the
		// tooltip and getTextureStack add an empty BlockEntityTag to the stack.
		return stack.func_190925_c("BlockEntityTag");
	}

	@Override
	public CompoundNBT getTag(ItemStack stack)
	{
		return ItemBlockMultiBed.getNBTTag(stack);
	}

	@Override
	public String getMirrorKey()
	{
		return "mirror";
	}

	@Override
	public String getBlanketKey()
	{
		return "blanket_item";
	}

	@Override
	public String getPillowKey()
	{
		return "pillow_item";
	}

	@Override
	public String getSheetKey()
	{
		return "sheet_item";
	}

	@OnlyIn(Dist.CLIENT)
	public int getColorFor(Data data, int pass)
	{
		// Only pass 0 is tinted, with the item color the texture stack itself would get on its
		// layer 0; every other pass gets a fixed constant.
		switch (pass)
		{
			case 0:
				return Minecraft.func_71410_x().getItemColors().func_186728_a(getTextureStack(data.stack), 0);
		}

		return 0x00FFFFFF;
	}
}
