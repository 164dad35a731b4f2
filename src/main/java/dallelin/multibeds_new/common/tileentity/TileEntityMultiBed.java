package dallelin.multibeds_new.common.tileentity;

import net.minecraft.block.BlockBed;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import dallelin.multibeds.MultiBeds;
import dallelin.multibeds_new.common.block.BlockMultiBedBase;
import dallelin.multibeds_new.common.item.ItemBedCustomization;
import dallelin.multibeds_new.common.item.ItemBlanket;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.item.ItemPillowSheet;
import dallelin.multibeds_new.common.misc.EnumBlanket;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;

/**
 * One half of a multi-bed: its texture block and its bedding (sheet, pillow, blanket or banner,
 * and whether the blanket is mirrored). Both halves hold the same bedding. The art is kept on the
 * blanket item. The NBT keys are those of the bed item's "BlockEntityTag".
 */
public class TileEntityMultiBed extends TileEntity
{
	private ItemStack textureBlock = ItemStack.field_190927_a;
	private ItemStack sheetItem = ItemStack.field_190927_a;
	private ItemStack pillowItem = ItemStack.field_190927_a;
	private ItemStack blanketItem = ItemStack.field_190927_a;
	private boolean mirror = false;

	public ItemStack getBedTextureBlock() { return textureBlock; }

	public void setBedTextureBlock(ItemStack stack) { textureBlock = one(stack); }

	public boolean hasSheet() { return !sheetItem.func_190926_b(); }

	public boolean hasPillow() { return !pillowItem.func_190926_b(); }

	public boolean hasBlanket() { return !blanketItem.func_190926_b(); }

	public ItemStack getSheetItem() { return sheetItem; }

	public ItemStack getPillowItem() { return pillowItem; }

	public ItemStack getBlanketItem() { return blanketItem; }

	public boolean isMirrored() { return mirror; }

	/**
	 * Keeps one sheet; anything else is refused (false) and the old sheet stays.
	 */
	public boolean setSheetItem(ItemStack stack)
	{
		if (!isType(stack, ItemBedCustomization.EnumType.SHEET)) return false;
		sheetItem = one(stack);
		return true;
	}

	public boolean setPillowItem(ItemStack stack)
	{
		if (!isType(stack, ItemBedCustomization.EnumType.PILLOW)) return false;
		pillowItem = one(stack);
		return true;
	}

	/**
	 * Keeps one blanket or banner and the mirror flag; its art, if any, is set as the bed's art.
	 */
	public boolean setBlanketItem(ItemStack stack, boolean mirror)
	{
		if (!isType(stack, ItemBedCustomization.EnumType.BLANKET) && !(!stack.func_190926_b() && stack.func_77973_b() instanceof ItemBanner)) return false;
		blanketItem = one(stack);
		this.mirror = mirror;
		if (!setArt(blanketItem)) removeArt();
		return true;
	}

	public void removeSheet() { sheetItem = ItemStack.field_190927_a; }

	public void removePillow() { pillowItem = ItemStack.field_190927_a; }

	public void removeBlanket()
	{
		blanketItem = ItemStack.field_190927_a;
		mirror = false;
		removeArt();
	}

	/**
	 * Takes the art of the given blanket; false when it has none. The art stays on the blanket
	 * item, so this keeps nothing more here; the client tile builds its art texture.
	 */
	public boolean setArt(ItemStack stack)
	{
		return ItemEmbroideryThread.getArtwork(stack) != EnumSpreadArt.NONE;
	}

	public void removeArt() {}

	public boolean hasArt() { return getArtType() != EnumSpreadArt.NONE; }

	public EnumSpreadArt getArtType() { return ItemEmbroideryThread.getArtwork(blanketItem); }

	public EnumBlanket getBlanketType()
	{
		if (!hasBlanket()) return EnumBlanket.NONE;
		if (blanketItem.func_77973_b() instanceof ItemBanner) return EnumBlanket.BANNER;
		return ItemBlanket.getBlanket(blanketItem);
	}

	/**
	 * Plain white; the client tile gives the texture block's own colour.
	 */
	public int getMaterialColor() { return 0xFFFFFF; }

	public int getSheetColor() { return getBeddingColor(sheetItem); }

	public int getPillowColor() { return getBeddingColor(pillowItem); }

	private static int getBeddingColor(ItemStack stack)
	{
		Item item = stack.func_77973_b();
		if (item instanceof ItemPillowSheet) return ((ItemPillowSheet) item).getRenderColor(stack);
		if (item instanceof ItemBedCustomization) return MultiBeds.proxy_new.getColorValue(((ItemBedCustomization) item).getColor(stack));
		return 0xFFFFFF;
	}

	public boolean isBedFoot()
	{
		IBlockState state = field_145850_b.func_180495_p(field_174879_c);
		return !(state.func_177230_c() instanceof BlockMultiBedBase) || state.func_177229_b(BlockBed.field_176472_a) == BlockBed.EnumPartType.FOOT;
	}

	public EnumFacing getFacing()
	{
		IBlockState state = field_145850_b.func_180495_p(field_174879_c);
		return state.func_177230_c() instanceof BlockMultiBedBase ? state.func_177229_b(BlockBed.field_185512_D) : EnumFacing.NORTH;
	}

	/**
	 * "legs#body". Beds stacked straight on each other (same facing and half, both of a bunkable
	 * style) are bunks: legs bunk_bottom, bunk_middle or bunk_top. Beds side by side in a row
	 * (same facing and half) are ganged: left, middle or right, seen from the foot. Legs are the
	 * bunk place, or else the gang place; the body is the gang place, or "bunk" for a bunk that
	 * stands alone in its row. A bed alone is "single#single".
	 */
	public String getModelType()
	{
		IBlockState state = field_145850_b == null ? null : field_145850_b.func_180495_p(field_174879_c);
		if (state == null || !(state.func_177230_c() instanceof BlockMultiBedBase)) return "single#single";
		BlockMultiBedBase block = (BlockMultiBedBase) state.func_177230_c();
		EnumFacing facing = state.func_177229_b(BlockBed.field_185512_D);

		String gang = "single";
		if (block.getBedStyle().isGangable())
		{
			boolean left = isPartner(state, field_174879_c.func_177972_a(facing.func_176735_f()), false);
			boolean right = isPartner(state, field_174879_c.func_177972_a(facing.func_176746_e()), false);
			gang = left && right ? "middle" : left ? "right" : right ? "left" : "single";
		}

		String bunk = null;
		if (block.getBedStyle().isBunkable())
		{
			boolean below = isPartner(state, field_174879_c.func_177977_b(), true);
			boolean above = isPartner(state, field_174879_c.func_177984_a(), true);
			bunk = below && above ? "bunk_middle" : below ? "bunk_top" : above ? "bunk_bottom" : null;
		}

		if (bunk == null) return gang + "#" + gang;
		return bunk + "#" + (gang.equals("single") ? "bunk" : gang);
	}

	private boolean isPartner(IBlockState state, BlockPos pos, boolean bunk)
	{
		IBlockState other = field_145850_b.func_180495_p(pos);
		if (!(other.func_177230_c() instanceof BlockMultiBedBase)) return false;
		BlockMultiBedBase block = (BlockMultiBedBase) other.func_177230_c();
		if (bunk ? !block.getBedStyle().isBunkable() : !block.getBedStyle().isGangable()) return false;
		return other.func_177229_b(BlockBed.field_185512_D) == state.func_177229_b(BlockBed.field_185512_D) && other.func_177229_b(BlockBed.field_176472_a) == state.func_177229_b(BlockBed.field_176472_a);
	}

	/**
	 * Writes the bed's data under the item's keys.
	 */
	public NBTTagCompound buildNBT(NBTTagCompound tag)
	{
		write(tag, "texture_item", textureBlock);
		write(tag, "sheet_item", sheetItem);
		write(tag, "pillow_item", pillowItem);
		write(tag, "blanket_item", blanketItem);
		tag.func_74757_a("mirror", mirror);
		return tag;
	}

	/**
	 * Reads the bed's data; a missing key clears that part.
	 */
	public void processNBT(NBTTagCompound tag)
	{
		textureBlock = read(tag, "texture_item");
		sheetItem = read(tag, "sheet_item");
		pillowItem = read(tag, "pillow_item");
		ItemStack blanket = read(tag, "blanket_item");
		if (blanket.func_190926_b()) removeBlanket();
		else setBlanketItem(blanket, tag.func_74767_n("mirror"));
	}

	@Override
	public void func_145839_a(NBTTagCompound compound)
	{
		super.func_145839_a(compound);
		processNBT(compound);
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound)
	{
		return buildNBT(super.func_189515_b(compound));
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
		processNBT(packet.func_148857_g());
	}

	private static boolean isType(ItemStack stack, ItemBedCustomization.EnumType type)
	{
		return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemBedCustomization && ((ItemBedCustomization) stack.func_77973_b()).getType() == type;
	}

	private static ItemStack one(ItemStack stack)
	{
		if (stack.func_190926_b()) return ItemStack.field_190927_a;
		ItemStack copy = stack.func_77946_l();
		copy.func_190920_e(1);
		return copy;
	}

	private static void write(NBTTagCompound tag, String key, ItemStack stack)
	{
		if (!stack.func_190926_b()) tag.func_74782_a(key, stack.func_77955_b(new NBTTagCompound()));
	}

	private static ItemStack read(NBTTagCompound tag, String key)
	{
		return tag.func_74764_b(key) ? new ItemStack(tag.func_74775_l(key)) : ItemStack.field_190927_a;
	}
}
