// Stand-in for Minecraft 1.20.1's ParticleEngine (net.minecraft.client.particle): keeps the providers per particle type, makes, keeps and ticks the live particles; nothing is drawn.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    /** Makes a type's provider from the sprites of its definition file. */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    private final Minecraft minecraft;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new IdentityHashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    public ParticleEngine(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Reads the type's definition file, assets/<ns>/particles/<path>.json on the classpath, into
     * its sprite set and keeps the provider made from it. A type without a definition file is an
     * error, as in the game.
     */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.f_257034_.getKey(type);
        if (id == null) {
            throw new IllegalStateException("Particle type is not registered: " + type);
        }
        SpriteSet sprites = new FixedSpriteSet(readSprites(id));
        ParticleProvider<T> provider = registration.m_107419_(sprites);
        if (provider == null) {
            throw new IllegalStateException("No particle provider made for " + id);
        }
        this.providers.put(type, provider);
    }

    /** Makes a particle with the provider of the options' type and keeps it live; null when the type has no provider or the provider makes none. */
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = make(options.m_6012_(), options, x, y, z, xd, yd, zd);
        if (particle != null) {
            this.particles.add(particle);
        }
        return particle;
    }

    @SuppressWarnings("unchecked")
    private <T extends ParticleOptions> Particle make(ParticleType<T> type, ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) this.providers.get(type);
        if (provider == null) {
            return null;
        }
        return provider.m_6966_((T) options, this.minecraft.f_91073_, x, y, z, xd, yd, zd);
    }

    /** Ticks every live particle, then drops the removed ones. */
    public void tick() {
        for (Particle particle : new ArrayList<>(this.particles)) {
            particle.m_5989_();
        }
        this.particles.removeIf(particle -> !particle.m_107276_());
    }

    /** The live particles, oldest first (a read-only view). */
    public List<Particle> getParticles() {
        return Collections.unmodifiableList(this.particles);
    }

    private static List<TextureAtlasSprite> readSprites(ResourceLocation id) {
        String file = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        URL url = classLoader().getResource(file);
        if (url == null) {
            throw new IllegalStateException("Missing texture list for particle " + id + ": no " + file + " on the classpath");
        }
        JsonElement root;
        try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader);
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("Failed to read particle definition " + file, e);
        }
        if (!root.isJsonObject() || !root.getAsJsonObject().has("textures") || !root.getAsJsonObject().get("textures").isJsonArray()) {
            throw new IllegalStateException("Particle definition " + file + " has no \"textures\" list");
        }
        JsonArray textures = ((JsonObject) root).getAsJsonArray("textures");
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        for (JsonElement texture : textures) {
            ResourceLocation textureId = new ResourceLocation(texture.getAsString());
            sprites.add(new TextureAtlasSprite(new ResourceLocation(textureId.getNamespace(), "particle/" + textureId.getPath())));
        }
        if (sprites.isEmpty()) {
            throw new IllegalStateException("Missing texture list for particle " + id + ": " + file + " lists no textures");
        }
        return sprites;
    }

    private static ClassLoader classLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ParticleEngine.class.getClassLoader();
    }

    /** The sprites of one definition file, in file order. */
    private static final class FixedSpriteSet implements SpriteSet {
        private final List<TextureAtlasSprite> sprites;

        FixedSpriteSet(List<TextureAtlasSprite> sprites) {
            this.sprites = List.copyOf(sprites);
        }

        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            int last = this.sprites.size() - 1;
            int index = lifetime <= 0 ? last : Math.max(0, Math.min(last, age * last / lifetime));
            return this.sprites.get(index);
        }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            return this.sprites.get(random.m_188503_(this.sprites.size()));
        }
    }
}
