// Stand-in for Minecraft 1.12.2's Item (with Forge 1.12.2's additions): names, creative tabs,
// sub-items, damage and stack size, property overrides for models, and the use hooks the game
// calls. Members the mod doesn't name keep plain names.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item>
{
	/** BLOCK_TO_ITEM: filled as item blocks are registered */
	public static final Map<Block, Item> field_179220_a = new HashMap<>();

	/** maxStackSize */
	protected int field_77777_bU = 64;
	private int maxDamage;
	/** hasSubtypes */
	protected boolean field_77787_bX;
	private CreativeTabs tabToDisplayOn;
	private String unlocalizedName;
	/**
	 * This starts empty and gains entries only through addPropertyOverride. The game's Item
	 * constructor registers the lefthanded and cooldown overrides on every item, and its
	 * max-damage setter adds damaged and damage. So hasCustomProperties is false here for items
	 * the game would report true.
	 */
	private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();

	/** getIdFromItem: its place in the item registry */
	public static int func_150891_b(Item item) { return item == null ? 0 : new ArrayList<>(ForgeRegistries.ITEMS.getValuesCollection()).indexOf(item); }

	/** getItemById */
	public static Item func_150899_d(int id)
	{
		// Ids here are positions in the item registry's iteration order, while the game uses the
		// registry's stored numeric id. Likewise, getByNameOrId here only looks up a name, whereas
		// the game falls back to parsing the string as a numeric id.
		List<Item> items = new ArrayList<>(ForgeRegistries.ITEMS.getValuesCollection());
		return id >= 0 && id < items.size() ? items.get(id) : null;
	}

	/** getByNameOrId */
	public static Item func_111206_d(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

	/** getItemFromBlock */
	public static Item func_150898_a(Block block) { Item item = field_179220_a.get(block); return item == null ? Items.field_190931_a : item; }

	/** addPropertyOverride */
	public final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { properties.put(key, getter); }

	/** getPropertyGetter */
	@SideOnly(Side.CLIENT)
	public IItemPropertyGetter func_185045_a(ResourceLocation key) { return properties.get(key); }

	/** hasCustomProperties */
	@SideOnly(Side.CLIENT)
	public boolean func_185040_i() { return !properties.isEmpty(); }

	/** getMetadata: the block state meta an item damage places */
	public int func_77647_b(int damage) { return 0; }
	public int getMetadata(ItemStack stack) { return stack.itemDamage; }
	public int getDamage(ItemStack stack) { return stack.itemDamage; }
	public void setDamage(ItemStack stack, int damage) { stack.itemDamage = Math.max(0, damage); }
	public int getMaxDamage(ItemStack stack) { return func_77612_l(); }
	public boolean isDamaged(ItemStack stack) { return stack.itemDamage > 0; }
	public double getDurabilityForDisplay(ItemStack stack) { return (double) stack.func_77952_i() / (double) stack.func_77958_k(); }
	/** getMaxDamage */
	public int func_77612_l() { return maxDamage; }
	/** setMaxDamage */
	public Item func_77656_e(int damage) { maxDamage = damage; if (damage > 0) func_77627_a(false); return this; }
	/** isDamageable */
	public boolean func_77645_m() { return maxDamage > 0 && (!field_77787_bX || field_77777_bU == 1); }
	/** setHasSubtypes */
	public Item func_77627_a(boolean hasSubtypes) { field_77787_bX = hasSubtypes; return this; }
	/** getHasSubtypes */
	public boolean func_77614_k() { return field_77787_bX; }
	/** setMaxStackSize */
	public Item func_77625_d(int size) { field_77777_bU = size; return this; }
	/** getItemStackLimit */
	public int func_77639_j() { return field_77777_bU; }
	public int getItemStackLimit(ItemStack stack) { return func_77639_j(); }

	/** setUnlocalizedName */
	public Item func_77655_b(String name) { unlocalizedName = name; return this; }
	/** getUnlocalizedName */
	public String func_77658_a() { return "item." + unlocalizedName; }
	/** getUnlocalizedName of a stack */
	public String func_77667_c(ItemStack stack) { return "item." + unlocalizedName; }
	/** getUnlocalizedNameInefficiently */
	public String func_77657_g(ItemStack stack) { return func_77667_c(stack); }
	/** getItemStackDisplayName */
	public String func_77653_i(ItemStack stack) { return I18n.func_74838_a(func_77657_g(stack) + ".name").trim(); }

	/** setCreativeTab */
	public Item func_77637_a(CreativeTabs tab) { tabToDisplayOn = tab; return this; }
	/** getCreativeTab */
	public CreativeTabs func_77640_w() { return tabToDisplayOn; }
	public CreativeTabs[] getCreativeTabs() { return new CreativeTabs[] { func_77640_w() }; }

	/** isInCreativeTab */
	protected boolean func_194125_a(CreativeTabs targetTab)
	{
		for (CreativeTabs tab : getCreativeTabs()) if (tab == targetTab) return true;
		CreativeTabs tab = func_77640_w();
		return tab != null && (targetTab == CreativeTabs.field_78027_g || targetTab == tab);
	}

	/** getSubItems */
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) { if (func_194125_a(tab)) items.add(new ItemStack(this)); }

	/** onItemRightClick */
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) { return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand)); }
	/** onItemUse */
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) { return EnumActionResult.PASS; }
	public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) { return EnumActionResult.PASS; }
	/** onCreated */
	public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {}
	/** onBlockDestroyed */
	public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) { return false; }
	public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, EntityPlayer player) { return false; }
	public boolean doesSneakBypassUse(ItemStack stack, IBlockAccess world, BlockPos pos, EntityPlayer player) { return false; }
	/** getMaxItemUseDuration */
	public int func_77626_a(ItemStack stack) { return 0; }

	/** addInformation */
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {}

	@Override
	public String toString() { return getClass().getSimpleName() + "{" + getRegistryName() + "}"; }
}
