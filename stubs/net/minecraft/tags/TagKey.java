// Stand-in for Minecraft 1.20.1: a tag and the values bound to it.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {

    private final ResourceLocation location;
    private final Set<T> values = new HashSet<>();

    public TagKey(ResourceLocation location) {
        this.location = location;
    }

    public void bind(T value) {
        values.add(value);
    }

    public boolean contains(T value) {
        return values.contains(value);
    }
}
