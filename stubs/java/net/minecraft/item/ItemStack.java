// Stand-in for Minecraft 1.12.2's ItemStack (with Forge 1.12.2's additions): item, count,
// damage (metadata) and tag; NBT as the game writes it ({id, Count, Damage, tag}, the tag shared,
// not copied, as the game does); the use calls the game makes. Members the mod doesn't name keep
// plain names.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

public final class ItemStack
{
	/** EMPTY */
	public static final ItemStack field_190927_a = new ItemStack((Item) null);

	private final Item item;
	private int stackSize;
	int itemDamage;
	private NBTTagCompound stackTagCompound;

	public ItemStack(Block block) { this(block, 1); }
	public ItemStack(Block block, int count) { this(block, count, 0); }
	public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }
	public ItemStack(Item item) { this(item, 1); }
	public ItemStack(Item item, int count) { this(item, count, 0); }

	public ItemStack(Item item, int count, int meta)
	{
		this.item = item;
		this.stackSize = count;
		this.itemDamage = Math.max(0, meta);
	}

	/**
	 * capNBT is ignored; Forge's stack uses it to restore the stack's capabilities.
	 */
	public ItemStack(Item item, int count, int meta, NBTTagCompound capNBT) { this(item, count, meta); }

	/** Reads a stack as the game wrote it; an unknown id gives an empty stack. */
	public ItemStack(NBTTagCompound compound)
	{
		this.item = compound.func_150297_b("id", 8) ? Item.func_111206_d(compound.func_74779_i("id")) : null;
		this.stackSize = compound.func_74771_c("Count");
		this.itemDamage = Math.max(0, compound.func_74765_d("Damage"));
		// The game also reads Forge capabilities from a ForgeCaps entry; this stub ignores it.
		if (compound.func_150297_b("tag", 10)) stackTagCompound = compound.func_74775_l("tag");
	}

	/** isEmpty */
	public boolean func_190926_b()
	{
		if (this == field_190927_a || item == null || item instanceof ItemAir) return true;
		return stackSize <= 0 || itemDamage < -32768 || itemDamage > 65535;
	}

	/** getItem */
	public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }

	/** writeToNBT */
	public NBTTagCompound func_77955_b(NBTTagCompound compound)
	{
		ResourceLocation name = item == null ? null : item.getRegistryName();
		compound.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
		compound.func_74774_a("Count", (byte) stackSize);
		compound.func_74777_a("Damage", (short) itemDamage);
		// Forge's stack also writes its capabilities under ForgeCaps; this stub writes none.
		if (stackTagCompound != null) compound.func_74782_a("tag", stackTagCompound);
		return compound;
	}

	/** getCount */
	public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }
	/** setCount */
	public void func_190920_e(int count) { stackSize = count; }
	/** grow */
	public void func_190917_f(int amount) { func_190920_e(stackSize + amount); }
	/** shrink */
	public void func_190918_g(int amount) { func_190917_f(-amount); }

	/** splitStack */
	public ItemStack func_77979_a(int amount)
	{
		int count = Math.min(amount, stackSize);
		ItemStack split = func_77946_l();
		split.func_190920_e(count);
		func_190918_g(count);
		return split;
	}

	/** copy */
	public ItemStack func_77946_l()
	{
		// The game's copy also carries over capabilities and the pickup animation counter; this
		// one copies neither.
		ItemStack copy = new ItemStack(item, stackSize, itemDamage);
		if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
		return copy;
	}

	/** getItemDamage */
	public int func_77952_i() { return func_77973_b().getDamage(this); }
	/** getMetadata */
	public int func_77960_j() { return func_77973_b().getMetadata(this); }
	/** setItemDamage */
	public void func_77964_b(int meta) { func_77973_b().setDamage(this, meta); }
	/** getMaxDamage */
	public int func_77958_k() { return func_77973_b().getMaxDamage(this); }
	/** isItemStackDamageable */
	public boolean func_77984_f() { return !func_190926_b() && item.getMaxDamage(this) > 0 && (stackTagCompound == null || !stackTagCompound.func_74767_n("Unbreakable")); }
	/** isItemDamaged */
	public boolean func_77951_h() { return func_77984_f() && item.isDamaged(this); }
	/** getHasSubtypes */
	public boolean func_77981_g() { return func_77973_b().func_77614_k(); }
	/** getMaxStackSize */
	public int func_77976_d() { return func_77973_b().getItemStackLimit(this); }
	/** isStackable */
	public boolean func_77985_e() { return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h()); }

	/** attemptDamageItem: true when the stack is used up */
	public boolean func_96631_a(int amount, java.util.Random random, EntityPlayer player)
	{
		// random and player are ignored, while the game lets Unbreaking cancel damage by chance
		// and fires the durability trigger.
		if (!func_77984_f()) return false;
		func_77964_b(func_77952_i() + amount);
		return func_77952_i() > func_77958_k();
	}

	/** damageItem */
	public void func_77972_a(int amount, EntityLivingBase entity)
	{
		if ((!(entity instanceof EntityPlayer) || !((EntityPlayer) entity).field_71075_bZ.field_75098_d) && func_77984_f() && func_96631_a(amount, null, entity instanceof EntityPlayer ? (EntityPlayer) entity : null))
		{
			// The game also shows the break animation and adds to the player's break stats here.
			func_190918_g(1);
			func_77964_b(0);
		}
	}

	/** hasTagCompound */
	public boolean func_77942_o() { return !func_190926_b() && stackTagCompound != null; }
	/** getTagCompound */
	public NBTTagCompound func_77978_p() { return stackTagCompound; }
	/** setTagCompound */
	public void func_77982_d(NBTTagCompound compound) { stackTagCompound = compound; }
	/** setTagInfo */
	public void func_77983_a(String key, NBTBase value)
	{
		if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
		stackTagCompound.func_74782_a(key, value);
	}

	/** getOrCreateSubCompound */
	public NBTTagCompound func_190925_c(String key)
	{
		if (stackTagCompound != null && stackTagCompound.func_150297_b(key, 10)) return stackTagCompound.func_74775_l(key);
		NBTTagCompound compound = new NBTTagCompound();
		func_77983_a(key, compound);
		return compound;
	}

	/** getSubCompound */
	public NBTTagCompound func_179543_a(String key) { return stackTagCompound != null && stackTagCompound.func_150297_b(key, 10) ? stackTagCompound.func_74775_l(key) : null; }

	/** getDisplayName */
	public String func_82833_r()
	{
		NBTTagCompound display = func_179543_a("display");
		// The game also accepts a display LocName, which it translates; this stub knows only Name.
		if (display != null && display.func_150297_b("Name", 8)) return display.func_74779_i("Name");
		return func_77973_b().func_77653_i(this);
	}

	/** getTooltip: the name, the item's own lines, then Forge's ItemTooltipEvent */
	public java.util.List<String> func_82840_a(EntityPlayer player, net.minecraft.client.util.ITooltipFlag flag)
	{
		java.util.List<String> lines = new java.util.ArrayList<>();
		// The game also styles the name by rarity and adds enchantments, lore, attribute modifiers
		// and advanced id and durability lines; this stub adds none of these.
		lines.add(func_82833_r());
		func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.ItemTooltipEvent(this, player, lines, flag));
		return lines;
	}

	/** setStackDisplayName */
	public ItemStack func_151001_c(String name) { func_190925_c("display").func_74778_a("Name", name); return this; }
	/** hasDisplayName */
	public boolean func_82837_s() { NBTTagCompound display = func_179543_a("display"); return display != null && display.func_150297_b("Name", 8); }
	/** getUnlocalizedName */
	public String func_77977_a() { return func_77973_b().func_77667_c(this); }

	/** isItemEqual: same item and damage */
	public boolean func_77969_a(ItemStack other) { return !other.func_190926_b() && item == other.item && itemDamage == other.itemDamage; }
	/** isItemEqualIgnoreDurability */
	public boolean func_185136_b(ItemStack other) { return !func_77984_f() ? func_77969_a(other) : !other.func_190926_b() && item == other.item; }

	private boolean isItemStackEqual(ItemStack other)
	{
		if (stackSize != other.stackSize || func_77973_b() != other.func_77973_b() || itemDamage != other.itemDamage) return false;
		// The game also requires the two stacks' capabilities to be compatible, here and in
		// areItemStackTagsEqual.
		return stackTagCompound == null ? other.stackTagCompound == null : stackTagCompound.equals(other.stackTagCompound);
	}

	/** areItemStacksEqual: count, item, damage and tag */
	public static boolean func_77989_b(ItemStack a, ItemStack b)
	{
		if (a.func_190926_b() && b.func_190926_b()) return true;
		return !a.func_190926_b() && !b.func_190926_b() && a.isItemStackEqual(b);
	}

	/** areItemStackTagsEqual */
	public static boolean func_77970_a(ItemStack a, ItemStack b)
	{
		if (a.func_190926_b() && b.func_190926_b()) return true;
		if (a.func_190926_b() || b.func_190926_b()) return false;
		return a.stackTagCompound == null ? b.stackTagCompound == null : a.stackTagCompound.equals(b.stackTagCompound);
	}

	/** areItemsEqual */
	public static boolean func_179545_c(ItemStack a, ItemStack b) { return a == b || (!a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b)); }

	/** onItemUse: on the server through Forge's placement events */
	public EnumActionResult func_179546_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ)
	{
		if (!world.field_72995_K) return ForgeHooks.onPlaceItemIntoWorld(this, player, world, pos, side, hitX, hitY, hitZ, hand);
		return func_77973_b().func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ);
	}

	public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ)
	{
		return func_190926_b() ? EnumActionResult.PASS : func_77973_b().onItemUseFirst(player, world, pos, side, hitX, hitY, hitZ, hand);
	}

	/** useItemRightClick */
	public ActionResult<ItemStack> func_77957_a(World world, EntityPlayer player, EnumHand hand) { return func_77973_b().func_77659_a(world, player, hand); }
	/** onCrafting */
	public void func_77980_a(World world, EntityPlayer player, int amount) { func_77973_b().func_77622_d(this, world, player); }
	/** getMaxItemUseDuration */
	public int func_77988_m() { return func_77973_b().func_77626_a(this); }

	/**
	 * Unlike the game's version, this appends the tag's text when there is one.
	 */
	@Override
	public String toString() { return stackSize + "x" + func_77973_b().func_77658_a() + "@" + itemDamage + (stackTagCompound == null ? "" : stackTagCompound.toString()); }
}
