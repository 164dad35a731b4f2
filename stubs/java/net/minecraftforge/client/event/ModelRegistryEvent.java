// Stand-in for Forge 1.12.2's ModelRegistryEvent, posted on the game bus on the client after the registries.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event
{
}
