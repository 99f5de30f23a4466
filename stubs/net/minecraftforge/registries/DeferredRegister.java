// Stand-in for Forge 47: entries that are registered when the mod bus fires their registry's registration.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Registers suppliers when the bus fires RegisterEvent for its registry; unlike Forge, a repeated
 * name is not rejected, and the later entry wins.
 */
public class DeferredRegister<T> {

    private final ForgeRegistry<T> registry;
    private final String namespace;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(namespace, name));
        entries.put(object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == registry) {
                entries.forEach(this::resolve);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <I extends T> void resolve(RegistryObject<I> object, Supplier<? extends T> supplier) {
        object.value = (I) supplier.get();
        registry.register(object.getId(), object.value);
    }
}
