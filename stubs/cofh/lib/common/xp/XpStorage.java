// Stand-in for CoFH Core: stored experience, up to a capacity that augments set.
package cofh.lib.common.xp;

public class XpStorage {

    private int capacity;
    private float stored;

    public void setCapacity(int capacity) {
        this.capacity = capacity;
        stored = Math.min(stored, capacity);
    }

    public int getCapacity() {
        return capacity;
    }

    public float getStored() {
        return stored;
    }

    /** Takes what fits of the experience; returns the amount taken. */
    public float receiveXPFloat(float amount, boolean simulate) {
        float received = Math.max(0F, Math.min(amount, capacity - stored));
        if (!simulate) {
            stored += received;
        }
        return received;
    }
}
