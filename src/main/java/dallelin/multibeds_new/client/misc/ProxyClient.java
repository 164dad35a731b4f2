package dallelin.multibeds_new.client.misc;

import com.google.common.collect.Maps;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import dallelin.core.common.IColored;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.client.model.CustomModelLoader;
import dallelin.multibeds_new.client.render.RenderArtOnBed;
import dallelin.multibeds_new.common.misc.ProxyCommon;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBedClient;

/**
 * The client side's proxy. Screens, models and colours are added here by their parts.
 */
public class ProxyClient extends ProxyCommon
{
	@Override
	public void renderingPreInt()
	{
		ModelLoaderRegistry.registerLoader(CustomModelLoader.INSTANCE);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Every bed block and item is drawn by the bed model, the ladder by the ladder model.
	 */
	@SubscribeEvent
	public void registerModels(ModelRegistryEvent event)
	{
		ModelResourceLocation bed = new ModelResourceLocation("multibeds:builtin/bed", "normal");
		ModelResourceLocation ladder = new ModelResourceLocation("multibeds:builtin/ladder", "normal");

		for (Block block : Values.blocksEarthBed.values()) ModelLoader.setCustomStateMapper(block, each -> Maps.toMap(each.func_176194_O().func_177619_a(), state -> bed));
		for (Item item : Values.itemsEarthBed.values()) ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(bed, "inventory"));
		ModelLoader.setCustomStateMapper(Values.blockEarthLadder, each -> Maps.toMap(each.func_176194_O().func_177619_a(), state -> ladder));
		ModelLoader.setCustomModelResourceLocation(Values.itemEarthLadder, 0, new ModelResourceLocation(ladder, "inventory"));
	}

	@Override
	public void renderingInt()
	{
		// Each coloured item and block is tinted by its own getColorFor.
		for (Item item : ForgeRegistries.ITEMS) if (item instanceof IColored) Minecraft.func_71410_x().getItemColors().func_186730_a((stack, tint) -> ((IColored) item).getColorFor(new IColored.Data(stack), tint), item);
		for (Block block : ForgeRegistries.BLOCKS) if (block instanceof IColored) Minecraft.func_71410_x().func_184125_al().func_186722_a((state, world, pos, tint) -> ((IColored) block).getColorFor(new IColored.Data(world, pos), tint), block);

		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityMultiBedClient.class, new RenderArtOnBed());
	}

	@Override
	public TileEntityMultiBed getBedTile()
	{
		return new TileEntityMultiBedClient();
	}

	@Override
	public void registerEventHandlers()
	{
		super.registerEventHandlers();
		MinecraftForge.EVENT_BUS.register(new EventHandlerClient());
		// The embroidery designs are read at client start.
		EmbroideryHelper.INSTANCE.loadData();
	}
}
