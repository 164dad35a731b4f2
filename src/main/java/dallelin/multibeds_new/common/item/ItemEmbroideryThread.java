/*
 * Provides a 25-use embroidery thread that opens one of two client GUIs, depending on whether more
 * than one use is left. The static helpers store spread artwork as an art name, a compressed flag
 * and an index byte array. For banners these live under BlockEntityTag/ForgeData/multibeds, with
 * older top-level keys moved there on first access; for other items they live in the customization
 * tag. Custom artwork indices are Deflate-compressed only when that makes them smaller, and the
 * flag tells readers whether to inflate.
 */
package dallelin.multibeds_new.common.item;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.tuple.Pair;

import dallelin.core.client.Localization;
import dallelin.multibeds.MultiBeds;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;

public class ItemEmbroideryThread extends Item
//============================================
{
	public ItemEmbroideryThread()
	//---------------------------
	{
		this.func_77637_a(Values.tabMultiBeds);
		// Drives the "fill" model property: 0 once at most one use is left, otherwise 1 minus the
		// damage fraction, never below 0.1. For example, damage 12 of 25 gives 1 - 0.48 = 0.52,
		// while damage 24 gives 0.
		this.func_185043_a(new ResourceLocation("fill"), (stack, world, entity) ->
		{
			float value = (float) ItemEmbroideryThread.this.getDurabilityForDisplay(stack);
			return (stack.func_77958_k() - stack.func_77952_i() <= 1) ? 0 : Math.max(0.1f, 1 - value);
		});
	}
	
	@Override
	public int getMaxDamage(ItemStack stack)
	//--------------------------------------
	{
		return 25;
	}
	
	@Override
	public void setDamage(ItemStack stack, int damage)
	//------------------------------------------------
	{
		// Clamps damage into 0..25, so setDamage(30) stores 25 and negative damage stores 0.
		super.setDamage(stack, MathHelper.func_76125_a(damage, 0, this.getMaxDamage(stack)));
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
	//------------------------------------------------------------------------------------------
	{
		ItemStack stack = player.func_184586_b(hand);
		// Opens the GUI only on the client; the server just returns success with the unchanged
		// stack.
		if (world.field_72995_K) this.openGUI(player, stack, world, null);
		return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
	}
	
	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	//--------------------------------------------------------------------------------------------------------
	{
		ItemStack stack = player.func_184586_b(hand);
		// Same as a use in the air, but passes the clicked position to the GUI.
		if (world.field_72995_K) this.openGUI(player, stack, world, pos);
		return EnumActionResult.SUCCESS;
	}
	
	@SideOnly(Side.CLIENT)
	private void openGUI(EntityPlayer player, ItemStack stack, World world, BlockPos pos)
	//-----------------------------------------------------------------------------------
	{
		// Uses GUI 3 while damage is below max - 1, which is damage 0..23 for max 25, and GUI 4 at
		// damage 24 or 25; this matches the point where "fill" drops to 0.
		if (pos == null) player.openGui(MultiBeds.INSTANCE, (stack.func_77952_i() < stack.func_77958_k() - 1) ? 3 : 4, world, 0, 0, 0);
		else player.openGui(MultiBeds.INSTANCE, (stack.func_77952_i() < stack.func_77958_k() - 1) ? 3 : 4, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
	}
	
	public static void setArtwork(ItemStack stack, EnumSpreadArt art, byte[] data)
	//----------------------------------------------------------------------------
	{
		if (!stack.func_190926_b())
		{
			NBTTagCompound tag = ItemEmbroideryThread.getStorageTag(stack);
			// Clears all three keys first, so switching to a named or NONE art leaves no stale
			// custom indices behind.
			tag.func_82580_o("artwork");
			tag.func_82580_o("compressed");
			tag.func_82580_o("indices");
			// NONE stores nothing, so getArtwork reads it back from the missing key.
			if (art != EnumSpreadArt.NONE)
			{
				tag.func_74778_a("artwork", art.func_176610_l());
				if (art == EnumSpreadArt.CUSTOM)
				{
					// Only CUSTOM art stores indices; the flag records whether they were deflated,
					// so getArtworkIndices knows whether to inflate them.
					Pair<Boolean,byte[]> result = ItemEmbroideryThread.compressArtWork(data);
					tag.func_74757_a("compressed", result.getKey());
					tag.func_74773_a("indices", result.getValue());
				}
			}
		}
	}
	
	public static EnumSpreadArt getArtwork(ItemStack stack)
	//-----------------------------------------------------
	{
		if (!stack.func_190926_b())
		{
			NBTTagCompound tag = ItemEmbroideryThread.getStorageTag(stack);
			// A missing artwork key means NONE.
			return tag.func_74764_b("artwork") ? EnumSpreadArt.byName(tag.func_74779_i("artwork")) : EnumSpreadArt.NONE;
		}
		
		return EnumSpreadArt.NONE;
	}
	
	public static byte[] getArtworkIndices(ItemStack stack)
	//-----------------------------------------------------
	{
		if (!stack.func_190926_b())
		{
			NBTTagCompound tag = ItemEmbroideryThread.getStorageTag(stack);
			// All three keys must be present; otherwise, including for named non-custom art, an
			// empty array is returned.
			if (tag.func_74764_b("artwork") && tag.func_74764_b("compressed") && tag.func_74764_b("indices"))
				return tag.func_74767_n("compressed") ? ItemEmbroideryThread.decompressArtwork(tag.func_74770_j("indices")) : tag.func_74770_j("indices");
		}
		
		return new byte[0];
	}
	
	public static String getArtName(ItemStack stack)
	//----------------------------------------------
	{
		return ItemEmbroideryThread.getArtwork(stack).func_176610_l();
	}
	
	public static NBTTagCompound getStorageTag(ItemStack stack)
	//---------------------------------------------------------
	{
		if (!stack.func_190926_b())
		{
			if (stack.func_77973_b() instanceof ItemBanner)
			{
				NBTTagCompound blockEntityTag = stack.func_190925_c("BlockEntityTag");
				// Creates the ForgeData and multibeds compounds on demand, so calling this on a
				// banner always leaves them in its block-entity tag.
				if (!blockEntityTag.func_74764_b("ForgeData")) blockEntityTag.func_74782_a("ForgeData", new NBTTagCompound());
				NBTTagCompound forgeDataTag = blockEntityTag.func_74775_l("ForgeData");
				if (!forgeDataTag.func_74764_b("multibeds"))
				{
					// Migration runs only when the multibeds compound is first created, so old
					// top-level keys are moved at most once.
					forgeDataTag.func_74782_a("multibeds", new NBTTagCompound());
					// Check for old tagging system
					if (blockEntityTag.func_74764_b("artwork") || blockEntityTag.func_74764_b("compressed") || blockEntityTag.func_74764_b("indices"))
					{
						NBTTagCompound nbt = forgeDataTag.func_74775_l("multibeds");
						if (blockEntityTag.func_74764_b("artwork"))
						{
							nbt.func_74782_a("artwork", blockEntityTag.func_74781_a("artwork"));
							blockEntityTag.func_82580_o("artwork");
						}
						// The flag and the indices are moved only as a pair, so one without the
						// other is left where it was.
						if (blockEntityTag.func_74764_b("compressed") && blockEntityTag.func_74764_b("indices"))
						{
							nbt.func_74782_a("compressed", blockEntityTag.func_74781_a("compressed"));
							nbt.func_74782_a("indices", blockEntityTag.func_74781_a("indices"));
							blockEntityTag.func_82580_o("compressed");
							blockEntityTag.func_82580_o("indices");
						}
					}
				}
				return forgeDataTag.func_74775_l("multibeds");
			}
			
			// Non-banner items keep the artwork directly in the customization tag.
			return ItemBedCustomization.getOrCreateTag(stack);
		}
		
		// An empty stack gets a detached compound, so any writes to it are not kept.
		return new NBTTagCompound();
	}
	
	public static void writeEmbroideryData(final ItemStack stack, final NBTTagCompound embroidery)
	//--------------------------------------------------------------------------------------------
	{
		if (!stack.func_190926_b())
		{
			final NBTTagCompound tag = ItemEmbroideryThread.getStorageTag(stack);
			// Copies only the keys present in embroidery; keys it lacks are left as they are in
			// the stack's tag, not removed.
			if (embroidery.func_74764_b("artwork")) tag.func_74782_a("artwork", embroidery.func_74781_a("artwork"));
			if (embroidery.func_74764_b("compressed") && embroidery.func_74764_b("indices"))
			{
				tag.func_74782_a("compressed", embroidery.func_74781_a("compressed"));
				tag.func_74782_a("indices", embroidery.func_74781_a("indices"));
			}
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	//--------------------------------------------------------------------------------------------------------
	{
		super.func_77624_a(stack, world, tooltip, advancedTooltips);
		if (!stack.func_190926_b()) ItemEmbroideryThread.addArtToTooltip(tooltip, ItemEmbroideryThread.getStorageTag(stack));
	}
	
	public static void addArtToTooltip(List<String> tooltip, NBTTagCompound tag)
	//--------------------------------------------------------------------------
	{
		if (tag.func_74764_b("artwork"))
		{
			EnumSpreadArt artwork = EnumSpreadArt.byName(tag.func_74779_i("artwork"));
			// NONE art adds no tooltip line.
			if (artwork != EnumSpreadArt.NONE) tooltip.add(Localization.get("misc.multibeds.art")+ ": " + Localization.get("misc.multibeds.art." + artwork.func_176610_l()));
		}
	}
	
	public static Pair<Boolean, byte[]> compressArtWork(byte[] artwork)
	//-----------------------------------------------------------------
	{
		Deflater compressor = new Deflater();
		compressor.setLevel(Deflater.BEST_COMPRESSION);
		compressor.setInput(artwork);
		compressor.finish();
		
		// Create an expandable byte array to hold the compressed data.
		// You cannot use an array that's the same size as the original because
		// there is no guarantee that the compressed data will be smaller than
		// the uncompressed data.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(artwork.length);
		byte[] buf = new byte[1024];
		
		while (!compressor.finished())
		{
			int count = compressor.deflate(buf);
			bos.write(buf, 0, count);
		}
		compressor.end();
		try { bos.close(); } catch (Exception e) {}
		byte[] compressed = bos.toByteArray();
		// Keeps the raw bytes when deflating does not shrink them; for example, a tiny array whose
		// Deflate output is longer is stored unchanged with the flag set to false.
		return (compressed.length < artwork.length) ? Pair.of(true, compressed) : Pair.<Boolean,byte[]> of(false, artwork);
	}
	
	public static byte[] decompressArtwork(byte[] compressed)
	//-------------------------------------------------------
	{
		// An empty array is returned as it is, without running the inflater.
		if (compressed.length == 0) return compressed;
		
		// Decompress the bytes
		Inflater decompressor = new Inflater();
		decompressor.setInput(compressed);
		
		// Create an expandable byte array to hold the decompressed data
		ByteArrayOutputStream bos = new ByteArrayOutputStream(compressed.length);
		byte[] buf = new byte[1024];
		
		while (!decompressor.finished())
		{
			try
			{
				int count = decompressor.inflate(buf);
				// truncated data would otherwise never finish
				if (count == 0 && (decompressor.needsInput() || decompressor.needsDictionary())) { decompressor.end(); return compressed; }
				bos.write(buf, 0, count);
			}
			catch (DataFormatException e) { decompressor.end(); return compressed; }
		}
		decompressor.end();
		
		// Closing a ByteArrayOutputStream does nothing, so the ignored exception cannot change the
		// result.
		try { bos.close(); } catch (Exception e) {}
		return bos.toByteArray();
	}
}
