// Stand-in for Minecraft 1.12.2's DynamicTexture: a texture made in code, its pixels ARGB.
package net.minecraft.client.renderer.texture;

public class DynamicTexture implements ITextureObject
{
	private final int[] field_110566_b;

	public DynamicTexture(int width, int height)
	{
		this.field_110566_b = new int[width * height];
	}

	/** getTextureData */
	public int[] func_110565_c() { return field_110566_b; }

	/** updateDynamicTexture: uploads the pixels (nothing to upload here) */
	public void func_110564_a() {}
}
