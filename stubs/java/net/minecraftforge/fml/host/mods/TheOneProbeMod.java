// Stand-in for The One Probe (mod id theoneprobe), loaded by the example host: applies the
// getTheOneProbe function messages to itself, keeps the providers registered with it, and probing
// a block asks each provider for its lines.
package net.minecraftforge.fml.host.mods;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Function;
import com.google.common.base.Optional;

import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInterModComms;

@Mod(modid = "theoneprobe")
public class TheOneProbeMod implements ITheOneProbe
{
	private final List<IProbeInfoProvider> providers = new ArrayList<>();

	@Override
	public void registerProvider(IProbeInfoProvider provider) { providers.add(provider); }

	@Mod.EventHandler
	public void imc(FMLInterModComms.IMCEvent event)
	{
		for (FMLInterModComms.IMCMessage message : event.getMessages())
		{
			if (!message.key.equalsIgnoreCase("getTheOneProbe") || !message.isFunctionMessage()) continue;
			Optional<Function<ITheOneProbe, Void>> function = message.getFunctionValue(ITheOneProbe.class, Void.class);
			if (function.isPresent()) function.get().apply(this);
		}
	}

	/** The lines the probe shows for the block the player looks at (worked out on the server, as the probe does); sneaking gives the extended view. */
	public List<String> probe(EntityPlayer player, World world, BlockPos pos)
	{
		ProbeMode mode = player.func_70093_af() ? ProbeMode.EXTENDED : ProbeMode.NORMAL;
		List<String> lines = new ArrayList<>();
		IProbeInfo info = new IProbeInfo()
		{
			@Override
			public IProbeInfo text(String text)
			{
				lines.add(text);
				return this;
			}
		};
		IBlockState state = world.func_180495_p(pos);
		for (IProbeInfoProvider provider : providers) provider.addProbeInfo(mode, info, player, world, state, () -> pos);
		return lines;
	}
}
