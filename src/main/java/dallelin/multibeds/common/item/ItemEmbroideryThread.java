/*
 * Thread item that opens the embroidery screen on the client and stores a chosen spread artwork in
 * the stack's own tag. The artwork is kept as its enum name, and for the custom kind also as a
 * byte array of material indices. That array is Deflate-compressed only when compression makes it
 * smaller, with a flag recording which form was stored. getArtworkIndices reverses this.
 * Durability is capped so the item wears down but never breaks, and the GUI is told whether any
 * use is left.
 */
package dallelin.multibeds.common.item;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.Consumer;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;

import org.apache.commons.lang3.tuple.Pair;

import dallelin.core.client.Localization;
import dallelin.multibeds.client.gui.GuiEmbroidery;
import dallelin.multibeds.common.block.BlockMultiBedBase;
import dallelin.multibeds.common.misc.EnumSpreadArt;
import dallelin.multibeds.common.tileentity.TileEntityMultiBed;

public class ItemEmbroideryThread extends Item
{
	public ItemEmbroideryThread(Properties properties)
	{
		super(properties);
		// The "fill" property drops to 0 once one or fewer uses remain and otherwise never goes
		// below 0.1. With max 25 and damage 10, the display value 0.4 gives 0.6; with damage 24,
		// only 1 use remains and it gives 0.
		this.func_185043_a(new ResourceLocation("fill"), (stack, world, entity) ->
		{
			float val = (float)getDurabilityForDisplay(stack);
			return stack.func_77958_k() - stack.func_77952_i() <= 1 ? 0 : Math.max(0.1f, 1f - val);
		});
	}

	@Override
	public int getMaxDamage(ItemStack stack)
	{
		return 25;
	}

	@Override
	public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken)
	{
		// Returns the damage to apply instead of the requested amount: 1 while the result stays
		// below the maximum, else 0. Damage 23 goes to 24, then 24 + 1 < 25 fails, so the stack
		// stops at 24 and is never broken.
		return stack.func_77952_i() + 1 < stack.func_77958_k() ? 1 : 0;
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand)
	{
		ItemStack stack = player.func_184586_b(hand);
		// The GUI class exists only on the client, so the screen is opened through DistExecutor.
		// The server just reports success with the unchanged stack.
		DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> openGUI(player, stack, world, null));
		return new ActionResult<>(ActionResultType.SUCCESS, stack);
	}

	@Override
	public ActionResultType func_195939_a(ItemUseContext data)
	{
		final ItemStack stack = data.func_195996_i();
		// Using the item on a block passes that block's position so the screen can work on the
		// targeted bed. A use in the air passes null.
		DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> openGUI(data.func_195999_j(), stack, data.func_195991_k(), data.func_195995_a()));
		return ActionResultType.SUCCESS;
	}

	@OnlyIn(Dist.CLIENT)
	private void openGUI(PlayerEntity player, ItemStack stack, World world, BlockPos pos)
	{
		TileEntityMultiBed[] tiles = world != null && pos != null ? BlockMultiBedBase.getTiles(world, pos) : null;
		// When a bed is targeted and either of its two halves lacks a blanket, a status message is
		// shown instead of the screen. With no bed targeted, tiles is null and the screen still
		// opens. The boolean tells it that at least one use is left before the damage cap.
		if (tiles != null && !(tiles[0].hasBlanket() && tiles[1].hasBlanket()))
		{
			if (player != null)
				player.func_146105_b(new StringTextComponent(Localization.get("error.multibeds.embroidery.no_blanket")), true);
		}
		else
			Minecraft.func_71410_x().func_147108_a(new GuiEmbroidery(pos, stack.func_77952_i() < stack.func_77958_k() - 1, tiles));
	}

	public static void setArtwork(ItemStack stack, EnumSpreadArt artwork, byte[] materials)
	{
		if (!stack.func_190926_b())
		{
			CompoundNBT tag = stack.func_196082_o();
			// All three keys are cleared first, so switching to a preset or to NONE drops stale
			// custom indices and NONE leaves no artwork entry at all.
			tag.func_82580_o("artwork");
			tag.func_82580_o("compressed");
			tag.func_82580_o("indices");

			if (artwork != EnumSpreadArt.NONE)
			{
				tag.func_74778_a("artwork", artwork.func_176610_l());
				if (artwork == EnumSpreadArt.CUSTOM)
				{
					Pair<Boolean, byte[]> result = compressArtWork(materials);
					tag.func_74757_a("compressed", result.getKey());
					tag.func_74773_a("indices", result.getValue());
				}
			}
		}
	}

	public static EnumSpreadArt getArtwork(ItemStack stack)
	{
		if (!stack.func_190926_b())
		{
			CompoundNBT tag = stack.func_196082_o();
			if (tag.func_74764_b("artwork")) return EnumSpreadArt.byName(tag.func_74779_i("artwork"));
		}

		return EnumSpreadArt.NONE;
	}

	public static byte[] getArtworkIndices(ItemStack stack)
	{
		if (!stack.func_190926_b())
		{
			CompoundNBT tag = stack.func_196082_o();
			// All three keys are needed. A preset artwork has no indices, so it, like an empty
			// stack, yields an empty array.
			if (tag.func_74764_b("artwork") && tag.func_74764_b("compressed") && tag.func_74764_b("indices"))
			{
				if (tag.func_74767_n("compressed")) return decompressArtwork(tag.func_74770_j("indices"));
				return tag.func_74770_j("indices");
			}
		}

		return new byte[0];
	}

	public static String getArtName(ItemStack stack)
	{
		return getArtwork(stack).func_176610_l();
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, World world, List<ITextComponent> tooltip, ITooltipFlag advancedTooltips)
	{
		super.func_77624_a(stack, world, tooltip, advancedTooltips);
		if (!stack.func_190926_b()) addArtToTooltip(tooltip, stack.func_196082_o());
	}

	public static void addArtToTooltip(List<ITextComponent> tooltip, CompoundNBT tag)
	{
		if (tag.func_74764_b("artwork"))
		{
			final EnumSpreadArt art = EnumSpreadArt.byName(tag.func_74779_i("artwork"));
			// A missing or NONE artwork adds no line.
			if (art != EnumSpreadArt.NONE)
				tooltip.add(new StringTextComponent(Localization.get("misc.multibeds.art") + ": " +
					Localization.get("misc.multibeds.art." + art.func_176610_l())));
		}
	}

	public static Pair<Boolean, byte[]> compressArtWork(byte[] bytes)
	{
		Deflater compressor = new Deflater();
		compressor.setLevel(Deflater.BEST_COMPRESSION);
		compressor.setInput(bytes);
		compressor.finish();
		ByteArrayOutputStream bos = new ByteArrayOutputStream(bytes.length);
		byte[] buf = new byte[1024];

		while (!compressor.finished())
		{
			int count = compressor.deflate(buf);
			bos.write(buf, 0, count);
		}
		compressor.end();

		try {bos.close();} catch (Exception e) {}
		final byte[] outBytes = bos.toByteArray();

		// The compressed form is kept only when strictly shorter. Otherwise the input array itself
		// is returned with a false flag, so short or poorly compressible indices are stored raw.
		return outBytes.length < bytes.length ? Pair.of(true, outBytes) : Pair.of(false, bytes);
	}

	public static byte[] decompressArtwork(byte[] bytes)
	{
		// An empty array is returned at once, since it can never be compressed data.
		if (bytes.length == 0) return bytes;

		Inflater decompressor = new Inflater();
		decompressor.setInput(bytes);

		ByteArrayOutputStream bos = new ByteArrayOutputStream(bytes.length);
		byte[] buf = new byte[1024];

		while (!decompressor.finished())
		{
			try
			{
				int count = decompressor.inflate(buf);
				// truncated data would otherwise never finish
				if (count == 0 && (decompressor.needsInput() || decompressor.needsDictionary())) {decompressor.end(); return bytes;}
				bos.write(buf, 0, count);
			}
			catch (DataFormatException e) {decompressor.end(); return bytes;}
		}
		decompressor.end();

		try {bos.close();} catch (Exception e) {}

		return bos.toByteArray();
	}
}
