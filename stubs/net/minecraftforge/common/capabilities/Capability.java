// Stand-in for Forge 47: a capability that a provider may offer.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
