// Stand-in for Minecraft 1.20.1: a living entity with a loot table.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class LivingEntity extends Entity {

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public ResourceLocation m_5743_() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
        return new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_());
    }
}
