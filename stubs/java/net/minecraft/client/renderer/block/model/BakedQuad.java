// Stand-in for Minecraft 1.12.2's BakedQuad: one quad of a baked model, with its sprite. The vertex
// data holds 4 vertices of 7 ints (x, y, z, colour, u, v, light), as the BLOCK format lays them out.
// The stand-in also keeps the model file a quad was baked from, so that a run can tell the parts apart.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

public class BakedQuad
{
	protected final int[] field_178215_a;
	protected final int field_178213_b;
	protected final EnumFacing field_178214_c;
	protected final TextureAtlasSprite field_187509_d;
	/** The model file this quad was baked from (null for quads made in code). */
	public final String source;

	public BakedQuad(int[] vertexData, int tintIndex, EnumFacing face, TextureAtlasSprite sprite, boolean applyDiffuseLighting, VertexFormat format)
	{
		this(vertexData, tintIndex, face, sprite, format, null);
	}

	public BakedQuad(int[] vertexData, int tintIndex, EnumFacing face, TextureAtlasSprite sprite, VertexFormat format, String source)
	{
		this.source = source;
		this.field_178215_a = vertexData;
		this.field_178213_b = tintIndex;
		this.field_178214_c = face;
		this.field_187509_d = sprite;
	}

	/** getSprite */
	public TextureAtlasSprite func_187508_a() { return field_187509_d; }
	/** getVertexData */
	public int[] func_178209_a() { return field_178215_a; }
	/** hasTintIndex */
	public boolean func_178212_b() { return field_178213_b != -1; }
	/** getTintIndex */
	public int func_178211_c() { return field_178213_b; }
	/** getFace */
	public EnumFacing func_178210_d() { return field_178214_c; }

	@Override
	public String toString() { return source + " " + field_187509_d.func_94215_i() + "@" + field_178214_c; }
}
