// Stand-in for Minecraft 1.12.2's RenderItem: item models (drawing is not rebuilt).
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class RenderItem
{
	private final ItemModelMesher field_175059_m;

	public RenderItem(ModelManager modelManager) { this.field_175059_m = new ItemModelMesher(modelManager); }

	/** getItemModelMesher */
	public ItemModelMesher func_175037_a() { return field_175059_m; }

	/** getItemModelWithOverrides: the model the game draws for this stack */
	public IBakedModel func_184393_a(ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity)
	{
		IBakedModel model = field_175059_m.func_178089_a(stack);
		return model.func_188617_f().handleItemState(model, stack, world, entity);
	}
}
