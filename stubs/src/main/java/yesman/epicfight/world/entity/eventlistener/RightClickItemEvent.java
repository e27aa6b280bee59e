// Stand-in for Epic Fight's RightClickItemEvent (yesman.epicfight.world.entity.eventlistener): a player started using an item.
package yesman.epicfight.world.entity.eventlistener;

import net.minecraft.world.item.ItemStack;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class RightClickItemEvent<T extends PlayerPatch<?>> extends PlayerEvent<T> {
    private final ItemStack item;

    public RightClickItemEvent(T playerpatch, ItemStack item) {
        super(playerpatch);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
