// Stand-in for Epic Fight's AssetAccessor (yesman.epicfight.api.asset): written from the mod's callers.
package yesman.epicfight.api.asset;

import java.util.function.Supplier;

/** A handle that resolves to a loaded asset (armature, animation, ...). */
public interface AssetAccessor<O> extends Supplier<O> {
    @Override
    O get();
}
