// Stand-in for Epic Fight's EpicFightCapabilities (yesman.epicfight.world.capabilities): the patch
// of each entity, and the capability of each item as its data file names it.
package yesman.epicfight.world.capabilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class EpicFightCapabilities {
    /**
     * Patches are kept in a weak map keyed by entity in this stub, while Epic Fight attaches them
     * to entities as Forge capabilities.
     */
    private static final Map<Entity, EntityPatch<?>> PATCHES = new WeakHashMap<>();
    private static final Map<Item, CapabilityItem> ITEM_CAPABILITIES = new HashMap<>();

    /** The entity's patch if it is of that type, else null. */
    public static <T extends EntityPatch<?>> T getEntityPatch(Entity entity, Class<T> type) {
        EntityPatch<?> patch;
        synchronized (PATCHES) {
            patch = PATCHES.get(entity);
        }
        return type.isInstance(patch) ? type.cast(patch) : null;
    }

    public static void attach(Entity entity, EntityPatch<?> patch) {
        synchronized (PATCHES) {
            PATCHES.put(entity, patch);
        }
    }

    public static CapabilityItem getItemStackCapability(ItemStack stack) {
        return ITEM_CAPABILITIES.getOrDefault(stack.m_41720_(), CapabilityItem.EMPTY);
    }

    /**
     * Reads data/<ns>/capabilities/weapons/<item>.json of every item, as Epic Fight's data loading
     * does: its "type" names the preset that builds the item's capability.
     */
    public static void loadItemCapabilities(Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> presets) {
        ITEM_CAPABILITIES.clear();
        for (ResourceLocation name : BuiltInRegistries.f_257033_.keySet()) {
            String path = "data/" + name.getNamespace() + "/capabilities/weapons/" + name.getPath() + ".json";
            // Reads only files on the classpath, while Epic Fight loads these through the resource
            // manager, so datapacks can add or override them.
            try (InputStream in = EpicFightCapabilities.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) {
                    continue;
                }
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                Function<Item, CapabilityItem.Builder> preset = presets.get(type);
                if (preset == null) {
                    throw new IllegalStateException("Unknown weapon type " + type + " in " + path);
                }
                Item item = BuiltInRegistries.f_257033_.get(name);
                ITEM_CAPABILITIES.put(item, preset.apply(item).build());
            } catch (IOException e) {
                throw new IllegalStateException("Can't read " + path, e);
            }
        }
    }
}
