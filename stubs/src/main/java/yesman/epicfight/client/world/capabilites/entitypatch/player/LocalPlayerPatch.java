// Stand-in for Epic Fight's LocalPlayerPatch (yesman.epicfight.client.world.capabilites.entitypatch.player):
// the patch of the player this client controls.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

import net.minecraft.client.player.LocalPlayer;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class LocalPlayerPatch extends PlayerPatch<LocalPlayer> {
    public LocalPlayerPatch(LocalPlayer original) {
        super(original);
    }

    @Override
    public boolean isLogicalClient() {
        return true;
    }
}
