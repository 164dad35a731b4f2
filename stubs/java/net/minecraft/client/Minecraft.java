// Stand-in for Minecraft 1.12.2's Minecraft (the client): one instance; its item colours; the screen
// shown (displayGuiScreen sizes it to the GUI scale of an 854 x 480 window), the player controller,
// the font and the texture and render managers; the block atlas, models and block colours.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.world.World;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();
	private final ItemColors itemColors = new ItemColors();
	/** player: the client's own player (null until a game starts) */
	public EntityPlayerSP field_71439_g;
	/** gameDir: -DgameDir, or run/ under the working folder (the project root) when unset */
	public File field_71412_D = new File(System.getProperty("gameDir", "run"));
	/** world: the client's world */
	public World field_71441_e;
	/** currentScreen (null: in game) */
	public GuiScreen field_71462_r;
	/** playerController */
	public PlayerControllerMP field_71442_b = new PlayerControllerMP();
	/** fontRenderer */
	public FontRenderer field_71466_p = new FontRenderer();
	/** displayWidth, displayHeight */
	public int field_71443_c = 854, field_71440_d = 480;
	/** inGameHasFocus */
	public boolean field_71415_G;
	private final TextureManager textureManager = new TextureManager();
	private final RenderManager renderManager = new RenderManager();
	private final TextureMap textureMapBlocks = new TextureMap();
	private final ModelManager modelManager = new ModelManager();
	private final RenderItem renderItem = new RenderItem(modelManager);
	private final BlockRendererDispatcher blockRenderDispatcher = new BlockRendererDispatcher(modelManager);
	private final BlockColors blockColors = new BlockColors();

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

	/** getTextureManager */
	public TextureManager func_110434_K() { return textureManager; }
	/** getRenderManager */
	public RenderManager func_175598_ae() { return renderManager; }
	/** setIngameFocus */
	public void func_71381_h() { field_71415_G = true; }

	/** displayGuiScreen: the old screen is closed; the new one gets the largest GUI scale that leaves it 320 x 240 */
	public void func_147108_a(GuiScreen screen)
	{
		GuiScreen old = field_71462_r;
		if (old != null && screen != old) old.func_146281_b();
		field_71462_r = screen;
		if (screen == null)
		{
			func_71381_h();
			return;
		}
		field_71415_G = false;
		int scale = 1;
		while (field_71443_c / (scale + 1) >= 320 && field_71440_d / (scale + 1) >= 240) scale++;
		screen.func_146280_a(this, (field_71443_c + scale - 1) / scale, (field_71440_d + scale - 1) / scale);
	}
}
