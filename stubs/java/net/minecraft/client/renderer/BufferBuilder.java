// Stand-in for Minecraft 1.12.2's BufferBuilder: counts the vertices put in; nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder
{
	private boolean drawing;
	public int vertexCount;

	/** begin */
	public void func_181668_a(int mode, VertexFormat format)
	{
		if (drawing) throw new IllegalStateException("Already building!");
		drawing = true;
		vertexCount = 0;
	}

	/** finishDrawing */
	public void func_178965_a()
	{
		if (!drawing) throw new IllegalStateException("Not building!");
		drawing = false;
	}

	/** pos */
	public BufferBuilder func_181662_b(double x, double y, double z) { return this; }
	/** tex */
	public BufferBuilder func_187315_a(double u, double v) { return this; }
	/** color */
	public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) { return this; }
	/** addVertexData: whole vertices of the format (7 ints each here) */
	public void func_178981_a(int[] vertexData) { vertexCount += vertexData.length / 7; }
	/** endVertex */
	public void func_181675_d() { vertexCount++; }
}
