// Stand-in for Minecraft 1.12.2's Minecraft (the client): one instance; its item colours; the block atlas, models and block colours.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.renderer.color.ItemColors;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();
	private final ItemColors itemColors = new ItemColors();
	private final TextureMap textureMapBlocks = new TextureMap();
	private final ModelManager modelManager = new ModelManager();
	private final RenderItem renderItem = new RenderItem(modelManager);
	private final BlockRendererDispatcher blockRenderDispatcher = new BlockRendererDispatcher(modelManager);
	private final BlockColors blockColors = new BlockColors();
	/** player: the client's own player (null until a game starts) */
	public EntityPlayerSP field_71439_g;
	/** gameDir: run/ under the working folder (the project root) unless set */
	public File field_71412_D = new File("run");

	/** getMinecraft */
	public static Minecraft func_71410_x() { return INSTANCE; }

	public ItemColors getItemColors() { return itemColors; }
	/** getBlockColors */
	public BlockColors func_184125_al() { return blockColors; }
	/** getTextureMapBlocks */
	public TextureMap func_147117_R() { return textureMapBlocks; }
	/** getRenderItem */
	public RenderItem func_175599_af() { return renderItem; }
	/** getBlockRendererDispatcher */
	public BlockRendererDispatcher func_175602_ab() { return blockRenderDispatcher; }
	/** getSystemTime */
	public static long func_71386_F() { return System.nanoTime() / 1000000L; }
	/** refreshResources: the models are reloaded (and the custom model loaders told) */
	public void func_110436_a() { modelManager.func_110549_a(new IResourceManager() {}); }
}
