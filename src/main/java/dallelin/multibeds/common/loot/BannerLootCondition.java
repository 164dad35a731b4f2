/*
 * Loot condition that passes when the context's f_81461_ parameter, read as a BlockState, belongs
 * to a banner block. It has no settings: the nested Serializer writes nothing and always reads
 * back one shared instance, and LOOT_CONDITION_TYPE wraps that serializer.
 */
package dallelin.multibeds.common.loot;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Set;

import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public class BannerLootCondition implements LootItemCondition
{
	/**
	 * Built around the nested Serializer; m_7940_ returns this type for every instance.
	 */
	public static final LootItemConditionType LOOT_CONDITION_TYPE = new LootItemConditionType(new BannerLootCondition.Serializer());

	/**
	 * The condition holds no fields, so one instance serves every deserialization.
	 */
	private static final BannerLootCondition INSTANCE = new BannerLootCondition();

	@Override
	public Set<LootContextParam<?>> m_6231_()
	{
		// Lists f_81461_ as the only parameter that test reads.
		return ImmutableSet.of(LootContextParams.f_81461_);
	}

	@Override
	public boolean test(LootContext lootContext)
	{
		BlockState state = lootContext.m_78953_(LootContextParams.f_81461_);
		// The null check makes the condition fail when the parameter is absent; any
		// AbstractBannerBlock subclass passes.
		return state != null && state.m_60734_() instanceof AbstractBannerBlock;
	}

	public LootItemConditionType m_7940_()
	{
		return LOOT_CONDITION_TYPE;
	}

	public static class Serializer implements net.minecraft.world.level.storage.loot.Serializer<BannerLootCondition>
	{
		@Override
		public void m_6170_(JsonObject json, BannerLootCondition value, JsonSerializationContext context) {}

		@Override
		public BannerLootCondition m_7561_(JsonObject json, JsonDeserializationContext context) { return INSTANCE; }
	}
}
