// Stand-in for the maker's core library (dallelin.core, not available here): a plain inventory
// owned by something (or nothing); its slot changes call markDirty (func_70296_d), which owners override.
package dallelin.core.common.inventory;

import net.minecraft.inventory.InventoryBasic;

public class InventoryInternal extends InventoryBasic
{
	private final Object owner;

	public InventoryInternal(Object owner, String name, int size, String customName)
	{
		super(customName.isEmpty() ? name : customName, !customName.isEmpty(), size);
		this.owner = owner;
	}

	public Object getOwner() { return owner; }
}
