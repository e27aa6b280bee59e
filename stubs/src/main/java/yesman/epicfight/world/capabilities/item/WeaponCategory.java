// Stand-in for Epic Fight's WeaponCategory (yesman.epicfight.world.capabilities.item).
package yesman.epicfight.world.capabilities.item;

public interface WeaponCategory {
    String name();
}
