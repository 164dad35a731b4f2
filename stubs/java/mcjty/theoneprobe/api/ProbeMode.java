// Stand-in for The One Probe's API (ProbeMode): the plain view, and the extended one while sneaking.
package mcjty.theoneprobe.api;

public enum ProbeMode
{
	NORMAL,
	EXTENDED
}
