// Stand-in for Epic Fight's Style (yesman.epicfight.world.capabilities.item): a way of holding a weapon.
package yesman.epicfight.world.capabilities.item;

public interface Style {
    String name();
}
