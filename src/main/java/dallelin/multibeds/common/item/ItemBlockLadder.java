/*
 * A block item for a ladder whose look comes from another item stored as a texture component.
 * createStack attaches a single-count copy of the texture stack, and getTextureStack reads it back
 * with a default. The tint and the tooltip both come from that stored stack. Saved stacks have
 * their texture data migrated on the logical server after load.
 */
package dallelin.multibeds.common.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.SideExecutor;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.IColored;
import dallelin.core.common.ITabFiller;
import dallelin.core.platform.Services;
import dallelin.multibeds.Roster;
import dallelin.multibeds.client.misc.TextureInfoHelper;
import dallelin.multibeds.common.component.Texture;

public class ItemBlockLadder extends BlockItem implements ITabFiller, IColored
{
	public ItemBlockLadder(Block block, Properties properties)
	{
		super(block, properties);
		SideExecutor.runOnClient(() -> () -> ColorHandler.colorize(this));
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		// The creative tab holds a single ladder built with the default texture.
		entries.accept(createStack(getBlock(), Texture.DEFAULT_STACK));
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		if (SideExecutor.isLogicalServer())
			StackMigrationHelper.migrateTextures(stack);
	}

	@Override
	protected boolean placeBlock(BlockPlaceContext context, BlockState state)
	{
		// Places the state with setBlock and flag value 18 instead of the inherited placement; the
		// boolean result reports whether the block was set.
		return context.getLevel().setBlock(context.getClickedPos(), state, 18);
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		// Only texture details are listed, and the base tooltip is not added. A stack with no
		// texture data uses Texture.EMPTY here.
		if (!stack.isEmpty())
		{
			Texture texture = stack.getOrDefault(Roster.Components.TEXTURE_DATA.get(), Texture.EMPTY);
			TextureInfoHelper.addTextureInfo(tooltip, texture.stack());
		}
	}

	public static ItemStack createStack(Block block, ItemStack texture)
	{
		if (block != null)
		{
			ItemStack stack = new ItemStack(block);

			// An empty texture stack leaves the component unset, so getTextureStack later falls
			// back to Texture.DEFAULT.
			if (!texture.isEmpty())
				stack.set(Roster.Components.TEXTURE_DATA.get(), new Texture(texture.copyWithCount(1)));

			return stack;
		}

		return ItemStack.EMPTY;
	}

	public static ItemStack getTextureStack(ItemStack stack)
	{
		if (!stack.isEmpty())
			return stack.getOrDefault(Roster.Components.TEXTURE_DATA.get(), Texture.DEFAULT).stack();

		return Texture.DEFAULT_STACK;
	}

	@Override
	public int getColorFor(Data data, int index)
	{
		// Layer 0 takes the tint that the texture item itself gets at layer 0; other layers return
		// -1.
		return index == 0 ? Services.CLIENT.getItemColors().getColor(getTextureStack(data.stack), 0) : -1;
	}
}
