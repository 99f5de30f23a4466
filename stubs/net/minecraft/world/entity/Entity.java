// Stand-in for Minecraft 1.20.1: an entity with a type, a level and a position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {

    private final EntityType<?> type;
    protected final Level level;
    public double x, y, z;
    public float yRot, xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void m_146870_() {
        removed = true;
        level.getEntities().remove(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6027_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * Only stores the coordinates, while the game's setPos also moves the bounding box.
     */
    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }
}
