// Stand-in for Minecraft 1.12.2's ItemCameraTransforms: an item model's transform in each view.
package net.minecraft.client.renderer.block.model;

/**
 * Holds one transform per view; unlike Minecraft, there is no lookup by transform type and nothing
 * applies a transform.
 */
public class ItemCameraTransforms
{
	/** DEFAULT */
	public static final ItemCameraTransforms field_178357_a = new ItemCameraTransforms(ItemTransformVec3f.field_178366_a, ItemTransformVec3f.field_178366_a, ItemTransformVec3f.field_178366_a, ItemTransformVec3f.field_178366_a, ItemTransformVec3f.field_178366_a, ItemTransformVec3f.field_178366_a, ItemTransformVec3f.field_178366_a, ItemTransformVec3f.field_178366_a);

	public final ItemTransformVec3f thirdpersonLeft, thirdpersonRight, firstpersonLeft, firstpersonRight, head, gui, ground, fixed;

	public ItemCameraTransforms(ItemTransformVec3f thirdpersonLeft, ItemTransformVec3f thirdpersonRight, ItemTransformVec3f firstpersonLeft, ItemTransformVec3f firstpersonRight, ItemTransformVec3f head, ItemTransformVec3f gui, ItemTransformVec3f ground, ItemTransformVec3f fixed)
	{
		this.thirdpersonLeft = thirdpersonLeft;
		this.thirdpersonRight = thirdpersonRight;
		this.firstpersonLeft = firstpersonLeft;
		this.firstpersonRight = firstpersonRight;
		this.head = head;
		this.gui = gui;
		this.ground = ground;
		this.fixed = fixed;
	}
}
