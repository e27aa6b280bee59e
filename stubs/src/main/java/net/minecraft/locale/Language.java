// Stand-in for Minecraft 1.20.1's Language (net.minecraft.locale): en_us translations read from the mods' lang files on the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Keys are looked up in the lang file of the namespace named by the key's second part
 * ("item.ft.fire_tachi" and "skill.ft.firefinal.1" read assets/ft/lang/en_us.json), each file
 * read once. An unknown key translates to itself; a lang file that is not valid JSON is an error.
 */
public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, Map<String, String>> byNamespace = new ConcurrentHashMap<>();

    /** getInstance */
    public static Language m_128107_() {
        return INSTANCE;
    }

    /** getOrDefault: the translation of the key, or the key itself. */
    public String m_6834_(String key) {
        String[] parts = key.split("\\.");
        if (parts.length < 2 || parts[1].isEmpty()) {
            return key;
        }
        Map<String, String> translations = this.byNamespace.computeIfAbsent(parts[1], Language::load);
        return translations.getOrDefault(key, key);
    }

    /** All assets/<ns>/lang/en_us.json files on the classpath, later ones overriding earlier ones. */
    private static Map<String, String> load(String namespace) {
        String file = "assets/" + namespace + "/lang/en_us.json";
        Map<String, String> translations = new HashMap<>();
        try {
            Enumeration<URL> urls = classLoader().getResources(file);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonElement root = JsonParser.parseReader(reader);
                    if (!root.isJsonObject()) {
                        throw new IllegalStateException("Lang file " + url + " is not a JSON object");
                    }
                    for (Map.Entry<String, JsonElement> entry : ((JsonObject) root).entrySet()) {
                        translations.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        } catch (IOException | JsonParseException | UnsupportedOperationException | IllegalStateException e) {
            throw new IllegalStateException("Failed to read lang file " + file, e);
        }
        return Collections.unmodifiableMap(translations);
    }

    private static ClassLoader classLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : Language.class.getClassLoader();
    }
}
