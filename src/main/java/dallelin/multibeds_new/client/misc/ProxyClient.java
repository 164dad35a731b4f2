package dallelin.multibeds_new.client.misc;

import com.google.common.collect.Maps;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import dallelin.core.common.IColored;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.client.gui.GuiBlanketLoom;
import dallelin.multibeds_new.client.gui.GuiBuilder;
import dallelin.multibeds_new.client.gui.GuiEmbroidery;
import dallelin.multibeds_new.client.model.CustomModelLoader;
import dallelin.multibeds_new.client.render.RenderArtOnBed;
import dallelin.multibeds_new.common.block.BlockMultiBedBase;
import dallelin.multibeds_new.common.inventory.ContainerBlanketLoom;
import dallelin.multibeds_new.common.misc.ProxyCommon;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBed;
import dallelin.multibeds_new.common.tileentity.TileEntityMultiBedClient;

/**
 * The client side's proxy. Screens, models and colours are added here by their parts.
 */
public class ProxyClient extends ProxyCommon
{
	@Override
	public void renderingPreInit()
	{
		ModelLoaderRegistry.registerLoader(CustomModelLoader.INSTANCE);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Every bed block and item is drawn by the bed model, the ladder by the ladder model, and the
	 * other items by the item model named after them.
	 */
	@SubscribeEvent
	public void registerModels(ModelRegistryEvent event)
	{
		ModelResourceLocation bed = new ModelResourceLocation("multibeds:builtin/bed", "normal");
		ModelResourceLocation ladder = new ModelResourceLocation("multibeds:builtin/ladder", "normal");

		for (Item item : ForgeRegistries.ITEMS) if (item.getRegistryName().func_110624_b().equals("multibeds")) ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
		for (Block block : Values.blocksEarthBed.values()) ModelLoader.setCustomStateMapper(block, each -> Maps.toMap(each.func_176194_O().func_177619_a(), state -> bed));
		for (Item item : Values.itemsEarthBed.values()) ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(bed, "inventory"));
		ModelLoader.setCustomStateMapper(Values.blockEarthLadder, each -> Maps.toMap(each.func_176194_O().func_177619_a(), state -> ladder));
		ModelLoader.setCustomModelResourceLocation(Values.itemEarthLadder, 0, new ModelResourceLocation(ladder, "inventory"));
	}

	@Override
	public void renderingInit()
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

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		// The screens of the containers in ProxyCommon.getServerGuiElement, by the same ids.
		switch (id)
		{
			case 0: return GuiBuilder.Bed(player.field_71071_by);
			case 1: return GuiBuilder.Ladder(player.field_71071_by);
			case 2: return new GuiBlanketLoom(new ContainerBlanketLoom(player.field_71071_by), player.field_71071_by);
			// The embroidery screen: 3 while the thread has uses left, 4 when it is used up.
			case 3:
			case 4: return new GuiEmbroidery(new BlockPos(x, y, z), id == 3, BlockMultiBedBase.getTiles(world, new BlockPos(x, y, z)));
		}

		return null;
	}
}
