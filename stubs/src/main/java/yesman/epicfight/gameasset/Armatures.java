// Stand-in for Epic Fight's Armatures (yesman.epicfight.gameasset): written from the mod's callers.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.model.armature.HumanoidArmature;

/** The built-in armatures. */
public final class Armatures {
    private static final HumanoidArmature BIPED_INSTANCE = new HumanoidArmature();

    /** The shared biped armature (always the same instance). */
    public static final AssetAccessor<HumanoidArmature> BIPED = () -> BIPED_INSTANCE;

    private Armatures() {
    }
}
