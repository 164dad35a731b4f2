/*
 * Mixin into class_3499 that rewrites the block info passed to categorize while a structure
 * palette loads. When replace_structure_beds is on, each of the listed bed blocks becomes a RUSTIC
 * multibed state. That state keeps the original's facing and part, is never waterlogged, and
 * carries block-entity NBT holding sheet, pillow and blanket stacks. Sheet and pillow tags are
 * built once into static fields, and blanket tags are built once per bed color in a map. Each
 * getter then returns its cached tag instance to every later replaced bed.
 */
package dallelin.multibeds.mixins;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_3499;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.multibeds.MultiBeds;
import dallelin.multibeds.Roster;
import dallelin.multibeds.Values;
import dallelin.multibeds.common.block.BlockMultiBed;

@Mixin(class_3499.class)
public class MB_Structure
{
	@Unique
	private static class_2487 SHEET = null; // Stored as NBT

	@Unique
	private static class_2487 PILLOW = null; // Stored as NBT

	/**
	 * One tag per class_1767 color actually met, filled lazily by getBlanket.
	 */
	@Unique
	private static final Map<class_1767, class_2487> BLANKETS = new HashMap<class_1767, class_2487>(); // Stored as NBT

	@SuppressWarnings("deprecation")
	@ModifyArg(method = "loadPalettedBlockInfo", at = @At(value = "INVOKE", target = "Lnet/minecraft/structure/StructureTemplate;categorize(Lnet/minecraft/structure/StructureTemplate$StructureBlockInfo;Ljava/util/List;Ljava/util/List;Ljava/util/List;)V"))
	private class_3499.class_3501 multibeds_loadPalette_StructureBlockInfo_Redirect(class_3499.class_3501 original)
	{
		// Any block failing isBed, or any block at all while the config flag is off, keeps its
		// original info untouched.
		if (isBed(original.comp_1342().method_26204()) && MultiBeds.CONFIG.COMMON.replace_structure_beds)
		{
			class_2742 part = original.comp_1342().method_11654(class_2244.field_9967);
			// Copying part and facing from the original keeps both halves of a two-block bed
			// pointing the same way and paired correctly.
			class_2350 facing = original.comp_1342().method_11654(class_2244.field_11177);

			class_2680 multibed = Roster.Blocks.RUSTIC.method_9564();
			multibed = multibed.method_11657(BlockMultiBed.field_11177, facing);
			multibed = multibed.method_11657(BlockMultiBed.field_9967, part);
			multibed = multibed.method_11657(BlockMultiBed.WATERLOGGED, false);

			class_2487 nbtTag = new class_2487();

			nbtTag.method_10566("sheet_item", getSheet()); // NBT ItemStack
			nbtTag.method_10566("pillow_item", getPillow()); // NBT ItemStack
			nbtTag.method_10566("blanket_item", getBlanket(original.comp_1342().method_26204())); // NBT ItemStack

			nbtTag.method_10556("mirror", false);

			// Keeps the original position (comp_1341) but replaces both the state and the NBT, so
			// any NBT on the original info is not carried over.
			return new class_3499.class_3501(original.comp_1341(), multibed, nbtTag);
		}

		return original;
	}

	@Unique
	private class_2487 getSheet()
	{
		if (SHEET == null)
		{
			SHEET = new class_2487();
			// Writes a SHEET stack colored "white" through RGB16StackHelper into the new compound.
			RGB16StackHelper.setRGB16(new class_1799(Roster.Items.SHEET), "white").method_7953(SHEET);
		}

		return SHEET;
	}

	@Unique
	private class_2487 getPillow()
	{
		if (PILLOW == null)
		{
			PILLOW = new class_2487();
			RGB16StackHelper.setRGB16(new class_1799(Roster.Items.PILLOW), "white").method_7953(PILLOW);
		}

		return PILLOW;
	}

	@Unique
	private class_2487 getBlanket(class_2248 block)
	{
		// Because isBed already requires class_2244, the field_7952 fallback is not reached from
		// the redirect.
		class_1767 color = block instanceof class_2244 ? ((class_2244)block).method_9487() : class_1767.field_7952;

		// Builds the blanket stack for a color only the first time that color appears, via
		// Values.getBlanket.
		if (!BLANKETS.containsKey(color))
		{
			class_2487 tag = new class_2487();
			(new class_1799(Values.getBlanket(color))).method_7953(tag);
			BLANKETS.put(color, tag);
		}

		return BLANKETS.get(color);
	}

	@Unique
	private boolean isBed(class_2248 block)
	{
		// Only the sixteen vanilla dyed beds are replaced
		return (block instanceof class_2244) && (block == class_2246.field_10461
											  || block == class_2246.field_10527
											  || block == class_2246.field_10288
											  || block == class_2246.field_10109
											  || block == class_2246.field_10141
											  || block == class_2246.field_10561
											  || block == class_2246.field_10621
											  || block == class_2246.field_10326
											  || block == class_2246.field_10180
											  || block == class_2246.field_10230
											  || block == class_2246.field_10410
											  || block == class_2246.field_10610
											  || block == class_2246.field_10019
											  || block == class_2246.field_10069
											  || block == class_2246.field_10120
											  || block == class_2246.field_10356);
	}
}
