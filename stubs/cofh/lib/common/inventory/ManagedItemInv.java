// Stand-in for CoFH Core: a block entity's item slots, numbered in the order they are added, each in a group.
package cofh.lib.common.inventory;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import cofh.lib.api.StorageGroup;

public class ManagedItemInv {

    private final List<ItemStorageCoFH> slots = new ArrayList<>();
    private final Map<StorageGroup, List<ItemStorageCoFH>> groups = new EnumMap<>(StorageGroup.class);

    public void addSlot(ItemStorageCoFH slot, StorageGroup group) {
        slots.add(slot);
        groups.computeIfAbsent(group, g -> new ArrayList<>()).add(slot);
    }

    public void addSlots(StorageGroup group, int amount) {
        for (int i = 0; i < amount; ++i) {
            addSlot(new ItemStorageCoFH(), group);
        }
    }

    public List<ItemStorageCoFH> getGroup(StorageGroup group) {
        return groups.getOrDefault(group, List.of());
    }

    public ItemStorageCoFH get(int slot) {
        return slots.get(slot);
    }

    public int getSlots() {
        return slots.size();
    }
}
