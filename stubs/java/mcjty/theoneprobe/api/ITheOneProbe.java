// Stand-in for The One Probe's API (ITheOneProbe, the member the mod calls).
package mcjty.theoneprobe.api;

public interface ITheOneProbe
{
	void registerProvider(IProbeInfoProvider provider);
}
