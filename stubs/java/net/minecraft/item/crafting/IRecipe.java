// Stand-in for Minecraft 1.12.2's IRecipe (grown with the members the mod calls).
package net.minecraft.item.crafting;

import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe>
{
}
