/*
 * Turns a single multi-bed spread into a bedding package holding a sheet, a pillow and a blanket.
 * The constructor registers a one-ingredient shapeless recipe built from the spread list, but
 * matching and output are overridden. getSpread finds the grid's only stack, which must be an
 * ItemMultiBed with damage 3 to 274. The craft result decodes that damage into a dye colour and an
 * optional artwork. The sheet and pillow carry the colour name through the RGB16 helper, while the
 * blanket is the coloured blanket item set to the grid pattern.
 */
package dallelin.multibeds_new.common.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.multibeds.common.item.ItemMultiBed;
import dallelin.multibeds_new.Values;
import dallelin.multibeds_new.common.item.ItemBeddingPackage;
import dallelin.multibeds_new.common.item.ItemBlanket;
import dallelin.multibeds_new.common.item.ItemEmbroideryThread;
import dallelin.multibeds_new.common.misc.EnumBlanket;
import dallelin.multibeds_new.common.misc.EnumSpreadArt;

public class RecipeBeddingPackage extends ShapelessRecipes
{
	public RecipeBeddingPackage()
	{
		super("multibeds:bedding_conversion", new ItemStack(Values.itemBeddingPackage), NonNullList.func_191197_a(1, Ingredient.func_193369_a(dallelin.multibeds.Values.itemSpreads.toArray(new ItemStack[] {}))));
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World world)
	{
		// Matches only when getSpread finds one qualifying stack; an empty grid, or any extra
		// item, yields an empty stack and no match.
		return !getSpread(inv).func_190926_b();
	}

	private ItemStack getSpread(InventoryCrafting inv)
	{
		ItemStack stack = ItemStack.field_190927_a;

		for (int index = 0; index < inv.func_70302_i_(); index++)
		{
			ItemStack invStack = inv.func_70301_a(index);
			if (invStack.func_190926_b()) continue;
			// Fails on a second non-empty stack, on any item that is not an ItemMultiBed, and on
			// damage outside 3..274, so the grid must hold exactly one spread in that range.
			if (!stack.func_190926_b() || !(invStack.func_77973_b() instanceof ItemMultiBed) || invStack.func_77952_i() <= 2 || invStack.func_77952_i() >= 275) return ItemStack.field_190927_a;
			stack = invStack;
		}

		return stack;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		ItemStack resultStack = ItemStack.field_190927_a;
		ItemStack spread = getSpread(inv);

		if (!spread.func_190926_b())
		{
			// Damage 3-18 are plain colours, from 19 on each colour has 16 artwork variants
			int damage = spread.func_77952_i();
			// Example: damage 10 gives colour 7 and no art; damage 52 gives colour (52-19)/16 = 2
			// and art (52-19)%16 = 1; damage 274 gives colour 15 and art 15.
			int colorMeta = damage < 19 ? damage - 3 : (damage - 19) / 16;
			int artIndex = damage < 19 ? -1 : (damage - 19) % 16;

			// For the damage range getSpread allows, colorMeta always stays within 0 to 15.
			EnumDyeColor color = EnumDyeColor.func_176766_a(colorMeta);
			ItemStack blanket = new ItemStack(Values.itemsBlanket.get(color));
			ItemBlanket.setPatternName(blanket, EnumBlanket.Pattern.GRID);
			if (artIndex > -1)
			{
				EnumSpreadArt art = EnumSpreadArt.NONE;
				// artIndex is always 0..15 here, so every value hits a case, and NONE can only
				// come from the default branch.
				switch (artIndex)
				{
					case 0:
						art = EnumSpreadArt.ATOM_BOMB_BABY;
						break;
					case 1:
						art = EnumSpreadArt.DA_BOMB;
						break;
					case 2:
						art = EnumSpreadArt.NEW_LEAF;
						break;
					case 3:
						art = EnumSpreadArt.DELILAH;
						break;
					case 4:
						art = EnumSpreadArt.BLUE_CLUE;
						break;
					case 5:
						art = EnumSpreadArt.GRAPE_GELATIN;
						break;
					case 6:
						art = EnumSpreadArt.IN_THE_ROUGH;
						break;
					case 7:
						art = EnumSpreadArt.DARK_SIDE;
						break;
					case 8:
						art = EnumSpreadArt.EMBRACE_TRANQUILITY;
						break;
					case 9:
						art = EnumSpreadArt.LAST_CHRISTMAS;
						break;
					case 10:
						art = EnumSpreadArt.JEEPERS_CREEPER;
						break;
					case 11:
						art = EnumSpreadArt.LAWN_DEFENCE;
						break;
					case 12:
						art = EnumSpreadArt.SOCIALITE;
						break;
					case 13:
						art = EnumSpreadArt.IS_THIS_A_BIRD;
						break;
					case 14:
						art = EnumSpreadArt.PRAISE_THE_SUN;
						break;
					case 15:
						art = EnumSpreadArt.LE_JOLI_ROUGE;
						break;
					default:
						break;
				}

				if (art != EnumSpreadArt.NONE) ItemEmbroideryThread.setArtwork(blanket, art, new byte[] {});
			}

			ItemBeddingPackage beddingPackage = (ItemBeddingPackage) Values.itemBeddingPackage;
			resultStack = new ItemStack(beddingPackage);
			// Sheet and pillow receive the dye colour's name, not the artwork, so two spreads with
			// the same colour give identical sheets and pillows.
			beddingPackage.setSheet(resultStack, RGB16StackHelper.setRGB16(new ItemStack(Values.itemSheet), color.func_176610_l()));
			beddingPackage.setPillow(resultStack, RGB16StackHelper.setRGB16(new ItemStack(Values.itemPillow), color.func_176610_l()));
			beddingPackage.setBlanket(resultStack, blanket);
		}

		return resultStack;
	}

	@Override
	public boolean func_194133_a(int width, int height)
	{
		// A single slot is enough, because the recipe takes exactly one spread.
		return width * height >= 1;
	}
}
