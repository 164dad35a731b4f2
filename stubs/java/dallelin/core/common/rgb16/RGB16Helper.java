// Stand-in for the maker's core library (dallelin.core, not available here): text for an RGB16 index.
package dallelin.core.common.rgb16;

public class RGB16Helper
{
	/** A grey tooltip line naming the colour, e.g. "RGB16 #F80". */
	public static String getTooltip(short index) { return String.format("\u00a77RGB16 #%03X", index & 0xFFF); }
}
