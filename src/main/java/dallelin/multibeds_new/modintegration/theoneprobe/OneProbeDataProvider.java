/*
 * Adds bed details to The One Probe's overlay for multi-bed tile entities. GetTheOneProbe is the
 * class named in ModIntegration's inter-mod message, and it registers the shared provider when
 * given a probe instance. From then on, addProbeInfo gathers text lines into a list and writes
 * them to the panel in order. A player check chooses between a texture view and a bedding view.
 */
package dallelin.multibeds_new.modintegration.theoneprobe;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import dallelin.core.client.Localization;
import dallelin.multibeds_new.common.item.ItemBedCustomization;
import dallelin.multibeds_new.common.item.ItemBlanket;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;

public class OneProbeDataProvider implements IProbeInfoProvider
{
	static final OneProbeDataProvider INSTANCE = new OneProbeDataProvider();
	
	@Override
	public String getID() 
	{
		// Provider identifier given to The One Probe.
		return "dallelin.multibeds";
	}
	
	@Override
	public void addProbeInfo(final ProbeMode mode, final IProbeInfo probeInfo, final EntityPlayer player, final World world, final IBlockState blockState, final IProbeHitData data)
	{
		TileEntity tile = world.func_175625_s(data.getPos());
		
		// Any other tile, including null, adds nothing, so the probe shows only its own
		// information.
		if (tile instanceof TileEntityMultiBed)
		{
			TileEntityMultiBed bed = (TileEntityMultiBed)tile;
			// Lines are collected first and emitted together at the end, so every branch just
			// appends.
			List<String> lines = new ArrayList<String>();
			
			// When this check is false, only the texture block is described; otherwise the
			// blanket, pillow and sheet are.
			if (!player.func_70093_af() )
			{
				ItemStack textureStack = bed.getBedTextureBlock();
				
				if (!textureStack.func_190926_b())
					lines.add(TextFormatting.GRAY + "" + TextFormatting.ITALIC + " * " + textureStack.func_82833_r());
				else
				{
					// The fallback stack exists only to supply a display name for the
					// default-texture line.
					textureStack = new ItemStack(Blocks.field_150344_f);
					lines.add(TextFormatting.GRAY + "" + TextFormatting.ITALIC + " * /!\\ " + Localization.get("info.multibeds.no_texture") + " /!\\");
					lines.add(TextFormatting.GRAY + "" + TextFormatting.ITALIC + " ** " + Localization.get("info.multibeds.default_texture") + textureStack.func_82833_r());
				}
			}
			else
			{
				if (bed.hasBlanket() )
				{
					ItemStack blanket = bed.getBlanketItem();
					
					// Only blanket and banner items produce a name line; other items skip straight
					// to the artwork check.
					if ((blanket.func_77973_b() instanceof ItemBlanket))
					{
						EnumDyeColor color = ((ItemBlanket)blanket.func_77973_b()).getColor(blanket);
						String pattern = ItemBlanket.getPatternName(blanket);
						
						// A "plain" pattern omits the pattern word, giving for example "Red
						// Blanket" instead of "Red <pattern> Blanket".
						if (pattern.equalsIgnoreCase("plain"))
							lines.add(TextFormatting.GRAY + "" + TextFormatting.ITALIC + " * " + Localization.get("color." + color.func_176762_d()) + " " + Localization.get("item.multibeds.blanket.name"));
						else
							lines.add(TextFormatting.GRAY + "" + TextFormatting.ITALIC + " * " + Localization.get("color." + color.func_176762_d()) + " " + Localization.get("misc.multibeds.pattern." + pattern) + " " + Localization.get("item.multibeds.blanket.name"));
					}
					else if (blanket.func_77973_b() instanceof ItemBanner)
					{
						// Banner blankets show only their own name, without a colour.
						lines.add(TextFormatting.GRAY + "" + TextFormatting.ITALIC + " * " + blanket.func_82833_r());
					}
					
					// The artwork line is added for any blanket item, even when no name line was
					// written above.
					EnumSpreadArt art = ItemEmbroideryThread.getArtwork(blanket);
					if (art != EnumSpreadArt.NONE)
						lines.add(TextFormatting.GRAY + "" + TextFormatting.ITALIC + " + " + Localization.get("misc.multibeds.art") + ": " + Localization.get("misc.multibeds.art." + art.func_176610_l()));
				}
				
				if (bed.hasPillow())
				{
					ItemStack pillow = bed.getPillowItem();
					
					// A pillow or sheet that is not an ItemBedCustomization is left out silently,
					// because its colour cannot be read.
					if (pillow.func_77973_b() instanceof ItemBedCustomization)
					{
						EnumDyeColor color = ((ItemBedCustomization)pillow.func_77973_b()).getColor(pillow);
						lines.add(TextFormatting.GRAY + "" + TextFormatting.ITALIC + " * " + Localization.get("color." + color.func_176762_d()) + " " + Localization.get("item.multibeds.pillow.name"));
					}
				}
				
				if (bed.hasSheet())
				{
					ItemStack sheet = bed.getSheetItem();
					
					if (sheet.func_77973_b() instanceof ItemBedCustomization)
					{
						EnumDyeColor color = ((ItemBedCustomization)sheet.func_77973_b()).getColor(sheet);
						lines.add(TextFormatting.GRAY + "" + TextFormatting.ITALIC + " * " + Localization.get("color." + color.func_176762_d()) + " " + Localization.get("item.multibeds.sheet.name"));
					}
				}
			}
			
			for (String line : lines)
				probeInfo.text(line);
		}
	}
	
	/**
	 * Guava function that The One Probe calls with its API instance; the Void result is always
	 * null.
	 */
	public static class GetTheOneProbe implements Function<ITheOneProbe, Void>
	{
		@Nullable
		@Override
		public Void apply(@Nullable ITheOneProbe input)
		{
			if (input != null)
				input.registerProvider(INSTANCE);
			return null;
		}
	}
}
