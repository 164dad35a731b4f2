/*
 * Defines the item form of the multi-bed block: each stack carries its texture, and other
 * decoration keys, inside its block-entity tag, and placing it builds a two-cell bed. Stacks are
 * built by createStack, given a texture tag if they lack one when crafted, and read back through
 * getTextureStack for tooltips and tinting. On use, the server works out the foot cell from the
 * clicked face and the head cell from the player's yaw. It places both halves, copies the stack's
 * data into each half's tile entity, then plays a sound and uses up one item. The key getters name
 * the entries inside the block-entity tag that the rest of the mod reads and writes.
 */
package dallelin.multibeds_new.common.item;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.block.BlockBed;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.core.common.IColored;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

public class ItemBlockMultiBed extends ItemBlock implements IColored, TagData
//=================================================
{
	public ItemBlockMultiBed(Block block)
	//-----------------------------
	{
		super(block);
		// Registers the item in the mod's own creative tab; getCreativeTabs below returns the same
		// single tab, so the item is listed nowhere else.
		this.func_77637_a(Values.tabMultiBeds);
	}

	@Override
	public CreativeTabs[] getCreativeTabs()
	//-------------------------------------
	{
		return new CreativeTabs[] { Values.tabMultiBeds };
	}
	
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
	//----------------------------------------------------------------------
	{
		// Lists exactly one stack for the tab, carrying the default texture, so the creative entry
		// is never missing its texture tag.
		if (this.func_194125_a(tab)) list.add(ItemBlockMultiBed.createStack(this.func_179223_d(), new ItemStack(Blocks.field_150344_f)));
	}
	
	@Override
	public void func_77622_d(final ItemStack stack, World world, EntityPlayer player)
	//-------------------------------------------------------------------------------
	{
		// getTag creates the block-entity sub-compound if it is absent, so the write below always
		// has a compound to go into.
		final NBTTagCompound tag = this.getTag(stack);
		// Only fills in the default texture when no texture was set, so a crafted stack that
		// already carries a chosen texture keeps it.
		if (!tag.func_74764_b(ItemBlockMultiBed.getTextureKey()))
		{
			ItemStack defaultTexture = new ItemStack(Blocks.field_150344_f);
			
			NBTTagCompound textureCompound = new NBTTagCompound();
			defaultTexture.func_77955_b(textureCompound);
			tag.func_74782_a(ItemBlockMultiBed.getTextureKey(), textureCompound);
		}
	}
	
	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	//-------------------------------------------------------------------------------
	{
        // The client only reports success; all placement happens on the server.
        if (world.field_72995_K) return EnumActionResult.SUCCESS;
        else
        {
            // Beds may only be placed by clicking the top face of a block; any other face fails
            // without changes.
            if (facing != EnumFacing.UP) return EnumActionResult.FAIL;
            else
            {
                IBlockState clickedState = world.func_180495_p(pos);
                Block block = clickedState.func_177230_c();
                boolean clickedReplaceable = block.func_176200_f(world, pos);
                // When clickedReplaceable is false the foot moves one block up from the clicked
                // block. When it is true, the foot takes the clicked cell itself.
                if (!clickedReplaceable) pos = pos.func_177984_a();

                // Maps the yaw to a quarter turn and masks with 3 so that negative yaws wrap. For
                // example, yaw 90 gives floor(1.0 + 0.5) = 1, and yaw -90 gives floor(-1.0 + 0.5)
                // = -1, which & 3 turns into 3.
                int yawQuarter = MathHelper.func_76128_c((double)(player.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;
                EnumFacing bedFacing = EnumFacing.func_176731_b(yawQuarter);
                // The head is one block from the foot in the facing direction; both cells must
                // pass the checks below.
                BlockPos headPos = pos.func_177972_a(bedFacing);
                ItemStack heldStack = player.func_184586_b(hand);

                // The player must be allowed to edit both the foot cell and the head cell, or the
                // attempt fails.
                if (player.func_175151_a(pos, facing, heldStack) && player.func_175151_a(headPos, facing, heldStack))
                {
                    IBlockState headState = world.func_180495_p(headPos);
                    boolean headReplaceable = headState.func_177230_c().func_176200_f(world, headPos);
                    // The foot cell is usable if it was the replaceable clicked block, or if it is
                    // the empty block above the clicked one.
                    boolean footPlaceable = clickedReplaceable || world.func_175623_d(pos);
                    boolean headPlaceable = headReplaceable || world.func_175623_d(headPos);

                    if (footPlaceable && headPlaceable)
                    {
                        // The foot state starts unoccupied, takes the computed facing and is
                        // marked as the foot part; the head reuses it with only the part changed,
                        // so both halves agree.
                        IBlockState footState = this.func_179223_d().func_176223_P().func_177226_a(BlockBed.field_176471_b, Boolean.FALSE).func_177226_a(BlockBed.field_185512_D, bedFacing).func_177226_a(BlockBed.field_176472_a, BlockBed.EnumPartType.FOOT);
                        world.func_180501_a(pos, footState, 10);
                        world.func_180501_a(headPos, footState.func_177226_a(BlockBed.field_176472_a, BlockBed.EnumPartType.HEAD), 10);
                        SoundType soundtype = footState.func_177230_c().getSoundType(footState, world, pos, player);
                        world.func_184133_a(null, pos, soundtype.func_185841_e(), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
                        // Applies the held stack's block-entity tag to each half's tile entity, so
                        // the head and foot both get the texture and decoration data the stack
                        // carries.
                        if (world.func_175625_s(pos) instanceof TileEntityMultiBed) this.func_179224_a(world, player, pos, heldStack);
						if (world.func_175625_s(headPos) instanceof TileEntityMultiBed) this.func_179224_a(world, player, headPos, heldStack);
                        // Notifies neighbours of both changed cells, passing the blocks that stood
                        // there before placement.
                        world.func_175722_b(pos, block, false);
                        world.func_175722_b(headPos, headState.func_177230_c(), false);

                        // Fires the placement advancement trigger; only server-side players can
                        // receive it.
                        if (player instanceof EntityPlayerMP) CriteriaTriggers.field_193137_x.func_193173_a((EntityPlayerMP)player, pos, heldStack);
                        // Only one item is used, and only after both halves are set.
                        heldStack.func_190918_g(1);
                        return EnumActionResult.SUCCESS;
                    }
                }

                return EnumActionResult.FAIL;
            }
        }
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack bedStack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	//-----------------------------------------------------------------------------------------------------------
	{
		// Gives three outcomes: the texture's display name; an invalid-texture warning when the
		// stored compound turns into an empty stack; or a missing-texture warning. Both warnings
		// name the default texture that is used instead.
		if (!bedStack.func_190926_b())
		{
			final NBTTagCompound tag = this.getTag(bedStack);
			if (tag.func_74764_b(ItemBlockMultiBed.getTextureKey()))
			{
				ItemStack tagStack = new ItemStack(tag.func_74775_l(ItemBlockMultiBed.getTextureKey()));
				if (!tagStack.func_190926_b())
					tooltip.add(" * " + tagStack.func_82833_r());
				else
				{
					tagStack = new ItemStack(Blocks.field_150344_f);
					tooltip.add(" * /!\\ " + Localization.get("info.multibeds.invalid_texture") + " /!\\");
					tooltip.add(" ** " + Localization.get("info.multibeds.default_texture") + tagStack.func_82833_r());
				}	
			}
			else
			{
				ItemStack tagStack = new ItemStack(Blocks.field_150344_f);
				tooltip.add(" * /!\\ " + Localization.get("info.multibeds.no_texture") + " /!\\");
				tooltip.add(" ** " + Localization.get("info.multibeds.default_texture") + tagStack.func_82833_r());
			}
			
			// Adds the remaining decoration details after the texture lines.
			this.addInformation(bedStack, tooltip);
		}
	}
	
	/**
	 * Returns the empty stack when block is null or gives an empty stack. An empty textureStack is
	 * replaced by the default texture, so every stack this returns carries a texture tag.
	 */
	public static ItemStack createStack(Block block, ItemStack textureStack)
	//----------------------------------------------------------------------
	{
		if (block != null)
		{
			ItemStack bedStack = new ItemStack(block);
			if (!bedStack.func_190926_b())
			{
				final NBTTagCompound tag = ItemBlockMultiBed.getNBTTag(bedStack);
				
				if (textureStack.func_190926_b())
					textureStack = new ItemStack(Blocks.field_150344_f);
				
				NBTTagCompound textureCompound = new NBTTagCompound();
				textureStack.func_77955_b(textureCompound);
				tag.func_74782_a(ItemBlockMultiBed.getTextureKey(), textureCompound);
				
				return bedStack;
			}
		}
		return ItemStack.field_190927_a;
	}
	
	public static ItemStack getTextureStack(ItemStack bedStack)
	//---------------------------------------------------------
	{
		if (!bedStack.func_190926_b())
		{
			final NBTTagCompound tag = ItemBlockMultiBed.getNBTTag(bedStack);
			// A stored but unreadable texture compound yields an empty stack here; only a missing
			// key falls back to the default texture.
			if (tag.func_74764_b(ItemBlockMultiBed.getTextureKey())) return new ItemStack(tag.func_74775_l(ItemBlockMultiBed.getTextureKey()));
		}
		// Empty bed stacks and stacks without a texture key both resolve to the default texture.
		return new ItemStack(Blocks.field_150344_f);
	}
	
	/**
	 * Names the key, inside the block-entity tag, that holds the texture stack's serialized
	 * compound.
	 */
	public static String getTextureKey()
	//----------------------------------
	{
		return "texture_item";
	}
	
	public static NBTTagCompound getNBTTag(ItemStack stack)
	//------------------------------------------------------
	{
		// Gets or creates the "BlockEntityTag" sub-compound, so reading through it can add an
		// empty tag to a stack that had none.
		return stack.func_190925_c("BlockEntityTag");
	}
	
	@Override
	public NBTTagCompound getTag(ItemStack stack)
	//-------------------------------------------
	{
		return ItemBlockMultiBed.getNBTTag(stack);
	}

	@Override
	public String getMirrorKey()
	//--------------------------
	{
		return "mirror";
	}

	@Override
	public String getBlanketKey()
	//---------------------------
	{
		return "blanket_item";
	}

	@Override
	public String getPillowKey()
	//--------------------------
	{
		return "pillow_item";
	}

	@Override
	public String getSheetKey()
	//-------------------------
	{
		return "sheet_item";
	}

	@SideOnly(Side.CLIENT)
	@Override
	public int getColorFor(Data data, int pass)
	//-----------------------------------------
	{
		// Tint layer 0 uses the texture item's own tint colour, so for example a tinted texture
		// block colours the bed; every other layer gets plain white, 0xFFFFFF, which leaves it
		// untinted.
		if (pass == 0) return Minecraft.func_71410_x().getItemColors().func_186728_a(ItemBlockMultiBed.getTextureStack(data.stack), 0);
		else return 0xFF_FF_FF;
	}
}
