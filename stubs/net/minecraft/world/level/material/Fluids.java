// Stand-in for Minecraft 1.20.1: the engine's fluids.
package net.minecraft.world.level.material;

public final class Fluids {

    public static final Fluid EMPTY = new Fluid();
    public static final Fluid f_76193_ = new Fluid();

    private Fluids() {}
}
