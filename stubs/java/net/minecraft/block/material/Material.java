// Stand-in for Minecraft 1.12.2's Material: the kinds of block matter the mod and the stand-in's blocks use.
package net.minecraft.block.material;

public class Material
{
	/** AIR */
	public static final Material field_151579_a = new Material(MapColor.AIR, false, true, false);
	/** WOOD */
	public static final Material field_151575_d = new Material(MapColor.WOOD, true, false, true);
	/** ROCK */
	public static final Material field_151576_e = new Material(MapColor.STONE, true, false, true);
	/** CLOTH */
	public static final Material field_151580_n = new Material(MapColor.CLOTH, true, false, true);
	/** CIRCUITS (ladders, torches) */
	public static final Material field_151594_q = new Material(MapColor.AIR, false, false, false);
	/** GLASS */
	public static final Material field_151592_s = new Material(MapColor.AIR, true, false, false);

	private final MapColor color;
	private final boolean solid, replaceable, opaque;

	public Material(MapColor color, boolean solid, boolean replaceable, boolean opaque)
	{
		this.color = color;
		this.solid = solid;
		this.replaceable = replaceable;
		this.opaque = opaque;
	}

	/** isSolid */
	public boolean func_76220_a() { return solid; }
	/** blocksMovement */
	public boolean func_76230_c() { return solid; }
	/** isReplaceable */
	public boolean func_76222_j() { return replaceable; }
	/** isOpaque */
	public boolean func_76218_k() { return opaque; }
	/** getMaterialMapColor */
	public MapColor func_151565_r() { return color; }
}
