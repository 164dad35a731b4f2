// Stand-in for Minecraft 1.12.2's BlockRendererDispatcher: a block state's model, by the state
// mapper its mod set (ModelLoader.setCustomStateMapper); otherwise the missing model (block state
// files are not read). Drawing is not rebuilt.
package net.minecraft.client.renderer;

import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraftforge.client.model.ModelLoader;

public class BlockRendererDispatcher
{
	private final ModelManager modelManager;

	public BlockRendererDispatcher(ModelManager modelManager) { this.modelManager = modelManager; }

	/** getModelForState */
	public IBakedModel func_184389_a(IBlockState state)
	{
		IStateMapper mapper = ModelLoader.getCustomStateMapper(state.func_177230_c());
		Map<IBlockState, ModelResourceLocation> locations = mapper == null ? null : mapper.func_178130_a(state.func_177230_c());
		ModelResourceLocation location = locations == null ? null : locations.get(state);
		return location == null ? modelManager.func_174951_a() : modelManager.func_174953_a(location);
	}
}
