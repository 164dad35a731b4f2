// Stand-in for The One Probe's API (IProbeHitData, the member the mod calls): the probed block.
package mcjty.theoneprobe.api;

import net.minecraft.util.math.BlockPos;

public interface IProbeHitData
{
	BlockPos getPos();
}
