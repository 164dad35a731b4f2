// Stand-in for Forge 1.12.2's IModelState: how a model is placed when baked (ModelRotation is one).
package net.minecraftforge.common.model;

public interface IModelState
{
}
