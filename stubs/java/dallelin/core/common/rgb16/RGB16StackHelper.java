// Stand-in for the maker's core library (dallelin.core, not available here): an RGB16 index kept
// on an item stack's tag ("rgb16"), beside the nearest dye's metadata ("color").
package dallelin.core.common.rgb16;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class RGB16StackHelper
{
	public static final String KEY_RGB16 = "rgb16", KEY_COLOR = "color";
	/** White, the index of a stack with none stored. */
	public static final short DEFAULT_INDEX = 0xFFF;

	/** The stored index, or DEFAULT_INDEX. */
	public static short readColorTag(ItemStack stack)
	{
		NBTTagCompound tag = stack.func_77978_p();
		return tag != null && tag.func_74764_b(KEY_RGB16) ? (short) (tag.func_74765_d(KEY_RGB16) & 0xFFF) : DEFAULT_INDEX;
	}

	/** Stores the index and the nearest dye; false for an empty stack. */
	public static boolean writeColorTags(ItemStack stack, short index)
	{
		if (stack.func_190926_b()) return false;
		RGB16 rgb16 = new RGB16(index);
		NBTTagCompound tag = stack.func_77978_p();
		if (tag == null)
		{
			tag = new NBTTagCompound();
			stack.func_77982_d(tag);
		}
		tag.func_74777_a(KEY_RGB16, rgb16.getIndex());
		tag.func_74768_a(KEY_COLOR, rgb16.getNearestDye().func_176765_a());
		return true;
	}

	/** Colours the stack as the named dye ("red", "light_blue", ...); returns the stack. */
	public static ItemStack setRGB16(ItemStack stack, String dyeName)
	{
		for (EnumDyeColor dye : EnumDyeColor.values())
		{
			if (dye.func_176610_l().equalsIgnoreCase(dyeName))
			{
				writeColorTags(stack, RGB16.fromColor(dye.func_193350_e()).getIndex());
				stack.func_77978_p().func_74768_a(KEY_COLOR, dye.func_176765_a());
			}
		}
		return stack;
	}

	public static ItemStack setRGB16(ItemStack stack, short index)
	{
		writeColorTags(stack, index);
		return stack;
	}

	/** The stored colour, or null when the stack has none. */
	public static RGB16 getRGB16(ItemStack stack)
	{
		NBTTagCompound tag = stack.func_77978_p();
		return tag != null && tag.func_74764_b(KEY_RGB16) ? new RGB16(tag.func_74765_d(KEY_RGB16)) : null;
	}

	public static short getRGB16Index(ItemStack stack) { return readColorTag(stack); }

	/** The dye metadata kept beside the index (white when none). */
	public static int readSimpleColorTag(ItemStack stack)
	{
		NBTTagCompound tag = stack.func_77978_p();
		return tag != null && tag.func_74764_b(KEY_COLOR) ? tag.func_74762_e(KEY_COLOR) : EnumDyeColor.WHITE.func_176765_a();
	}
}
