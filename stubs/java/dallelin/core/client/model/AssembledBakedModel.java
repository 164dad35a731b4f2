// Stand-in for the maker's core library (dallelin.core, not available here): a baked model put
// together from parts: their quads in order, the first transforms given.
package dallelin.core.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class AssembledBakedModel implements IBakedModel
{
	private final List<IBakedModel> models;
	private final ItemCameraTransforms transforms;

	public AssembledBakedModel(List<IBakedModel> models, ItemCameraTransforms... transforms)
	{
		this.models = models;
		this.transforms = transforms.length > 0 ? transforms[0] : ItemCameraTransforms.field_178357_a;
	}

	@Override
	public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand)
	{
		List<BakedQuad> quads = new ArrayList<>();
		for (IBakedModel model : models) quads.addAll(model.func_188616_a(state, side, rand));
		return quads;
	}

	@Override
	public boolean func_177555_b() { return true; }

	@Override
	public boolean func_177556_c() { return true; }

	@Override
	public boolean func_188618_c() { return false; }

	@Override
	public TextureAtlasSprite func_177554_e() { return models.isEmpty() ? Minecraft.func_71410_x().func_147117_R().func_174944_f() : models.get(0).func_177554_e(); }

	@Override
	public ItemCameraTransforms func_177552_f() { return transforms; }

	@Override
	public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }
}
