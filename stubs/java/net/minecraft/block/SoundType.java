// Stand-in for Minecraft 1.12.2's SoundType: the sounds of a kind of block (nothing is played).
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType
{
	/** WOOD */
	public static final SoundType field_185848_a = new SoundType(1.0F, 1.0F, "wood");
	/** STONE */
	public static final SoundType field_185851_d = new SoundType(1.0F, 1.0F, "stone");
	/** GLASS */
	public static final SoundType field_185853_f = new SoundType(1.0F, 1.0F, "glass");
	/** CLOTH */
	public static final SoundType field_185854_g = new SoundType(1.0F, 1.0F, "cloth");
	/** LADDER */
	public static final SoundType field_185857_j = new SoundType(1.0F, 1.0F, "ladder");

	public final float volume, pitch;
	private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

	private SoundType(float volume, float pitch, String kind)
	{
		this(volume, pitch, sound(kind, "break"), sound(kind, "step"), sound(kind, "place"), sound(kind, "hit"), sound(kind, "fall"));
	}

	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound)
	{
		this.volume = volume;
		this.pitch = pitch;
		this.breakSound = breakSound;
		this.stepSound = stepSound;
		this.placeSound = placeSound;
		this.hitSound = hitSound;
		this.fallSound = fallSound;
	}

	/**
	 * Each call makes a new SoundEvent, so these are not the game's shared registered events and
	 * match them only by name, as "wood" and "break" give block.wood.break.
	 */
	private static SoundEvent sound(String kind, String what) { return new SoundEvent(new ResourceLocation("block." + kind + "." + what)); }

	/** getVolume */
	public float func_185843_a() { return volume; }
	/** getPitch */
	public float func_185847_b() { return pitch; }
	/** getBreakSound */
	public SoundEvent func_185845_c() { return breakSound; }
	/** getStepSound */
	public SoundEvent func_185844_d() { return stepSound; }
	/** getPlaceSound */
	public SoundEvent func_185841_e() { return placeSound; }
	/** getHitSound */
	public SoundEvent func_185846_f() { return hitSound; }
	/** getFallSound */
	public SoundEvent func_185842_g() { return fallSound; }
}
