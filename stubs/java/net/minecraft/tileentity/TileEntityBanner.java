// Stand-in for Minecraft 1.12.2's TileEntityBanner: the base colour and pattern list of a placed banner.
package net.minecraft.tileentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class TileEntityBanner extends TileEntity
{
	private EnumDyeColor baseColor = EnumDyeColor.BLACK;
	private NBTTagList patterns;

	/** setItemValues */
	public void func_175112_a(ItemStack stack, boolean fromBlockEntityTagColor)
	{
		patterns = null;
		NBTTagCompound tag = stack.func_179543_a("BlockEntityTag");
		if (tag != null && tag.func_150297_b("Patterns", 9)) patterns = (NBTTagList) tag.func_150295_c("Patterns", 10).func_74737_b();
		// The boolean argument is ignored and no custom name is kept, while Minecraft uses the
		// boolean to pick where the base colour is read from and keeps the stack's name.
		baseColor = ItemBanner.func_179225_h(stack);
	}

	/** getItem: the banner item of this banner */
	public ItemStack func_190615_l()
	{
		// Minecraft's banner also puts its custom name on this stack.
		ItemStack stack = new ItemStack(Items.field_179564_cE, 1, baseColor.func_176767_b());
		if (patterns != null && !patterns.func_82582_d()) stack.func_190925_c("BlockEntityTag").func_74782_a("Patterns", patterns.func_74737_b());
		return stack;
	}

	/** getPatternResourceLocation: "b", the base colour, then each layer's pattern and colour */
	public String func_175116_e()
	{
		StringBuilder id = new StringBuilder("b").append(baseColor.func_176767_b());
		for (int i = 0; patterns != null && i < patterns.func_74745_c(); i++) id.append(patterns.func_150305_b(i).func_74779_i("Pattern")).append(EnumDyeColor.func_176766_a(patterns.func_150305_b(i).func_74762_e("Color")).func_176767_b());
		return id.toString();
	}

	/** getPatternList: the base layer, then each layer's pattern */
	public List<BannerPattern> func_175114_c()
	{
		List<BannerPattern> list = new ArrayList<>(Collections.singletonList(BannerPattern.func_190994_a("b")));
		for (int i = 0; patterns != null && i < patterns.func_74745_c(); i++) list.add(BannerPattern.func_190994_a(patterns.func_150305_b(i).func_74779_i("Pattern")));
		return list;
	}

	/** getColorList: the base colour, then each layer's colour */
	public List<EnumDyeColor> func_175110_d()
	{
		List<EnumDyeColor> list = new ArrayList<>(Collections.singletonList(baseColor));
		for (int i = 0; patterns != null && i < patterns.func_74745_c(); i++) list.add(EnumDyeColor.func_176766_a(patterns.func_150305_b(i).func_74762_e("Color")));
		return list;
	}

	/** getColorList base colour */
	public EnumDyeColor getBaseColor() { return baseColor; }

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound)
	{
		super.func_189515_b(compound);
		// No CustomName is written here or read below, unlike Minecraft's banner.
		compound.func_74768_a("Base", baseColor.func_176767_b());
		if (patterns != null) compound.func_74782_a("Patterns", patterns);
		return compound;
	}

	@Override
	public void func_145839_a(NBTTagCompound compound)
	{
		super.func_145839_a(compound);
		baseColor = EnumDyeColor.func_176766_a(compound.func_74762_e("Base"));
		patterns = compound.func_150295_c("Patterns", 10);
	}
}
