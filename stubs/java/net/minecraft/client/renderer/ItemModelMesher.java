// Stand-in for Minecraft 1.12.2's ItemModelMesher (Forge's form): an item stack's model, by the
// location its mod set (ModelLoader.setCustomModelResourceLocation); vanilla items use their
// registry name; anything else gets the missing model.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ModelLoader;

public class ItemModelMesher
{
	private final ModelManager field_178090_d;

	public ItemModelMesher(ModelManager modelManager) { this.field_178090_d = modelManager; }

	/** getItemModel */
	public IBakedModel func_178089_a(ItemStack stack)
	{
		if (stack.func_190926_b()) return field_178090_d.func_174951_a();
		Item item = stack.func_77973_b();
		ModelResourceLocation location = ModelLoader.getCustomModel(item, stack.func_77984_f() ? 0 : stack.func_77960_j());
		if (location == null && item.getRegistryName() != null && item.getRegistryName().func_110624_b().equals("minecraft")) location = new ModelResourceLocation(item.getRegistryName(), "inventory");
		return location == null ? field_178090_d.func_174951_a() : field_178090_d.func_174953_a(location);
	}

	/** getModelManager */
	public ModelManager func_178083_a() { return field_178090_d; }
}
