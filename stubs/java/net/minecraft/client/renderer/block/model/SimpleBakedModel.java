// Stand-in for Minecraft 1.12.2's SimpleBakedModel: the baked form of a JSON model, its quads
// kept by cull face (null for the unculled ones), and its item overrides.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/**
 * Ambient occlusion is always on and the camera transforms are always the default here, unlike the
 * real class, which takes both from the model.
 */
public class SimpleBakedModel implements IBakedModel
{
	private final Map<EnumFacing, List<BakedQuad>> quads;
	private final boolean gui3d;
	private final TextureAtlasSprite particle;
	private final ItemOverrideList overrides;

	public SimpleBakedModel(Map<EnumFacing, List<BakedQuad>> quads, boolean gui3d, TextureAtlasSprite particle, ItemOverrideList overrides)
	{
		this.overrides = overrides;
		this.quads = quads;
		this.gui3d = gui3d;
		this.particle = particle;
	}

	@Override
	public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand)
	{
		List<BakedQuad> list = quads.get(side);
		return list == null ? Collections.emptyList() : new ArrayList<>(list);
	}

	@Override
	public boolean func_177555_b() { return true; }

	@Override
	public boolean func_177556_c() { return gui3d; }

	@Override
	public boolean func_188618_c() { return false; }

	@Override
	public TextureAtlasSprite func_177554_e() { return particle; }

	@Override
	public ItemCameraTransforms func_177552_f() { return ItemCameraTransforms.field_178357_a; }

	@Override
	public ItemOverrideList func_188617_f() { return overrides; }
}
