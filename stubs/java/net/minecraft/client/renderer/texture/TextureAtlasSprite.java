// Stand-in for Minecraft 1.12.2's TextureAtlasSprite: a texture's place in the block atlas, named
// after the texture location.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite
{
	private final String field_110984_i;
	protected float field_110979_l, field_110980_m, field_110977_n, field_110978_o;

	protected TextureAtlasSprite(String spriteName)
	{
		this.field_110984_i = spriteName;
	}

	/** initSprite: the place in the atlas, in 0 to 1 atlas coordinates */
	void place(float minU, float minV, float maxU, float maxV)
	{
		field_110979_l = minU;
		field_110977_n = minV;
		field_110980_m = maxU;
		field_110978_o = maxV;
	}

	/** getIconName */
	public String func_94215_i() { return field_110984_i; }
	/** getMinU */
	public float func_94209_e() { return field_110979_l; }
	/** getMaxU */
	public float func_94212_f() { return field_110980_m; }
	/** getMinV */
	public float func_94206_g() { return field_110977_n; }
	/** getMaxV */
	public float func_94210_h() { return field_110978_o; }
	/** getInterpolatedU: u in sixteenths of the sprite */
	public float func_94214_a(double u) { return field_110979_l + (field_110980_m - field_110979_l) * (float) u / 16.0F; }
	/** getInterpolatedV */
	public float func_94207_b(double v) { return field_110977_n + (field_110978_o - field_110977_n) * (float) v / 16.0F; }

	@Override
	public String toString() { return field_110984_i; }
}
