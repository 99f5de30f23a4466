// Stand-in for Minecraft 1.20.1: the en_us texts of every loaded mod, read from assets/<ns>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModList;

public class Language {

    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    /**
     * This stub builds the texts on first call from each loaded mod's en_us.json on the class
     * path; in Minecraft the client's resource loading installs the instance.
     */
    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    private Language() {
        try {
            for (String ns : ModList.get().getMods()) {
                for (URL url : Collections.list(getClass().getClassLoader().getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(in).getAsJsonObject().entrySet()
                                .forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean has(String key) {
        return texts.containsKey(key);
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
