// Stand-in for Forge 1.12.2's FMLPreInitializationEvent, fired by the example host on each mod's @Mod.EventHandler method.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent extends FMLEvent
{
}
