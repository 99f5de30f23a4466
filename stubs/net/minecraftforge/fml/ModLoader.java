// Stand-in for Forge 47, the host's part: loads the mod from its built classes as Forge does, then runs JEI's part.
package net.minecraftforge.fml;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {

    /** The stand-ins this run holds, by mod id, each known by one of its classes. */
    private static final Map<String, String> STAND_INS = Map.of(
            "cofh_core", "cofh.core.common.block.EntityBlockActive4Way",
            "thermal", "cofh.thermal.lib.common.block.entity.MachineBlockEntity",
            "jei", "mezz.jei.api.IModPlugin");

    /** What JEI's part recorded: the catalyst stacks under each recipe type's uid. */
    public static final Map<ResourceLocation, List<ItemStack>> JEI_CATALYSTS = new LinkedHashMap<>();

    private static Object mod;

    private ModLoader() {}

    /** Loads the mod once: the engine's content, the @Mod class, registration, configs, setup; then JEI's part. */
    public static synchronized Object load() throws Exception {
        if (mod != null) {
            return mod;
        }
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (Class<?> content : List.of(Blocks.class, Items.class, EntityType.class)) {
            Class.forName(content.getName(), true, loader);
        }
        URL toml = loader.getResource("META-INF/mods.toml");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
        if (!id.find()) {
            throw new IllegalStateException("No modId in " + toml);
        }
        // Only the first modId counts; Forge loads every mod the file lists.
        String modId = id.group(1);
        List<Class<?>> classes = classesBeside(toml);
        ModList.get().getMods().addAll(List.of("minecraft", "forge", modId));
        for (Map.Entry<String, String> standIn : STAND_INS.entrySet()) {
            if (loader.getResource(standIn.getValue().replace('.', '/') + ".class") != null) {
                ModList.get().getMods().add(standIn.getKey());
            }
        }

        Bus bus = new Bus();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only static listeners of mod-bus subscribers are wired, with their dist and mod id
            // filters ignored; Forge also wires game-bus subscribers and honours both filters.
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) {
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                        bus.listen(method.getParameterTypes()[0], event -> invoke(method, event));
                    }
                }
            }
        }
        for (Class<?> type : classes) {
            Mod annotation = type.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(modId)) {
                ModLoadingContext.get().extension = new FMLJavaModLoadingContext(bus);
                try {
                    mod = type.getConstructor().newInstance();
                } finally {
                    ModLoadingContext.get().extension = null;
                }
            }
        }
        if (mod == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class");
        }
        // Only these five registries get a registration event; Forge posts one for each registry.
        for (ForgeRegistry<?> registry : List.<ForgeRegistry<?>>of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES)) {
            bus.post(new RegisterEvent(registry));
        }
        loadConfigs();
        // Both setups run, where Forge posts client setup on the client alone.
        bus.post(new FMLCommonSetupEvent());
        bus.post(new FMLClientSetupEvent());

        // JEI's part: its plug-ins, found by their annotation, register their catalysts.
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(JeiPlugin.class)) {
                IModPlugin plugin = (IModPlugin) type.getConstructor().newInstance();
                // Only the catalyst step runs; JEI itself also calls its plug-ins' other
                // registration steps, such as categories and recipes.
                plugin.registerRecipeCatalysts((stack, recipeTypes) -> {
                    for (var recipeType : recipeTypes) {
                        JEI_CATALYSTS.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).add(stack);
                    }
                });
            }
        }
        return mod;
    }

    /** Loads the configs the mod registered: each value back at its default. */
    public static void loadConfigs() {
        ModLoadingContext.get().configs.forEach(ForgeConfigSpec::load);
    }

    /** The classes of the class-path folder that holds the mod's mods.toml, read without being initialised. */
    private static List<Class<?>> classesBeside(URL toml) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mod bus. */
    private static final class Bus implements IEventBus {

        private final Map<Class<?>, List<Consumer<Event>>> listeners = new HashMap<>();

        @SuppressWarnings("unchecked")
        @Override
        public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
            listen(type, event -> listener.accept((T) event));
        }

        void listen(Class<?> type, Consumer<Event> listener) {
            listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
        }

        @Override
        public void post(Event event) {
            // Listeners are found by the event's exact class, so one for a supertype hears
            // nothing, whereas Forge's bus also delivers subclass events to it.
            List.copyOf(listeners.getOrDefault(event.getClass(), List.of())).forEach(l -> l.accept(event));
        }
    }
}
