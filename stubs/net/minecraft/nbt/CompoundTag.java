// Stand-in for Minecraft 1.20.1: a named-tag compound, kept as a map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {

    private final Map<String, Object> tags = new HashMap<>();

    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void putFloat(String key, float value) { tags.put(key, value); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /**
     * Only a value stored as an int is read here; Minecraft's getInt converts any numeric tag,
     * such as a float, and gives 0 for anything else.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public float getFloat(String key) { return tags.get(key) instanceof Float f ? f : 0F; }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }

    public void remove(String key) { tags.remove(key); }
    public boolean isEmpty() { return tags.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
