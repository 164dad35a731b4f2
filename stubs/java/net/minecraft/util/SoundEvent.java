// Stand-in for Minecraft 1.12.2's SoundEvent: a named sound (nothing is played).
package net.minecraft.util;

public class SoundEvent
{
	private final ResourceLocation soundName;

	public SoundEvent(ResourceLocation soundName) { this.soundName = soundName; }

	/** getSoundName */
	public ResourceLocation func_187503_a() { return soundName; }

	@Override
	public String toString() { return soundName.toString(); }
}
