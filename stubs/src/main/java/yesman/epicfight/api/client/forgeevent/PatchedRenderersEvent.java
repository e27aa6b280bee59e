// Stand-in for Epic Fight's PatchedRenderersEvent (yesman.epicfight.api.client.forgeevent): mods
// give their items' patched renderers, made from the item's render data.
package yesman.epicfight.api.client.forgeevent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import yesman.epicfight.client.renderer.patched.item.RenderItemBase;

public class PatchedRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterItemRenderer extends PatchedRenderersEvent {
        private final Map<ResourceLocation, Function<JsonElement, RenderItemBase>> itemRenderers = new LinkedHashMap<>();

        public void addItemRenderer(ResourceLocation itemId, Function<JsonElement, RenderItemBase> renderer) {
            itemRenderers.put(itemId, renderer);
        }

        public Map<ResourceLocation, Function<JsonElement, RenderItemBase>> getItemRenderers() {
            return itemRenderers;
        }
    }
}
