// Stand-in for The One Probe's API (IProbeInfo, the member the mod calls): the probe's display.
package mcjty.theoneprobe.api;

public interface IProbeInfo
{
	IProbeInfo text(String text);
}
