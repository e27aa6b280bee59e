// Stand-in for Epic Fight's AnimationManager (yesman.epicfight.api.animation): animation accessors
// by name; each mod adds its animations through a builder when the registry event fires.
package yesman.epicfight.api.animation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationManager {
    private static final Map<ResourceLocation, AnimationAccessor<?>> ANIMATIONS = new LinkedHashMap<>();

    public static synchronized AnimationAccessor<?> byKey(ResourceLocation name) {
        return ANIMATIONS.get(name);
    }

    public static synchronized Collection<AnimationAccessor<?>> all() {
        return Collections.unmodifiableCollection(new ArrayList<>(ANIMATIONS.values()));
    }

    /** Runs every builder the event collected, then makes every animation, as loading does. */
    public static void registerAnimations(AnimationRegistryEvent event) {
        event.builders.forEach((modid, builder) -> builder.accept(new AnimationBuilder(modid)));
        for (AnimationAccessor<?> accessor : all()) {
            accessor.get();
        }
    }

    /** Names an animation; the animation itself is made the first time it is asked for. */
    public static class AnimationAccessor<A extends StaticAnimation> implements AssetAccessor<A> {
        private final ResourceLocation registryName;
        private final int id;
        private final Function<AnimationAccessor<A>, A> factory;
        private A animation;

        private AnimationAccessor(ResourceLocation registryName, int id, Function<AnimationAccessor<A>, A> factory) {
            this.registryName = registryName;
            this.id = id;
            this.factory = factory;
        }

        public static <A extends StaticAnimation> AnimationAccessor<A> create(ResourceLocation registryName, Function<AnimationAccessor<A>, A> factory) {
            synchronized (AnimationManager.class) {
                if (ANIMATIONS.containsKey(registryName)) {
                    throw new IllegalStateException("Duplicate animation " + registryName);
                }
                AnimationAccessor<A> accessor = new AnimationAccessor<>(registryName, ANIMATIONS.size(), factory);
                ANIMATIONS.put(registryName, accessor);
                return accessor;
            }
        }

        @Override
        public synchronized A get() {
            if (animation == null) {
                animation = factory.apply(this);
            }
            return animation;
        }

        public ResourceLocation registryName() {
            return registryName;
        }

        public int id() {
            return id;
        }

        public boolean checkType(Class<?> type) {
            return type.isInstance(get());
        }

        @Override
        public String toString() {
            return registryName.toString();
        }
    }

    public static class AnimationBuilder {
        private final String modid;

        AnimationBuilder(String modid) {
            this.modid = modid;
        }

        public <T extends StaticAnimation> AnimationAccessor<T> nextAccessor(String path, Function<AnimationAccessor<T>, T> factory) {
            return AnimationAccessor.create(new ResourceLocation(modid, path), factory);
        }
    }

    public static class AnimationRegistryEvent extends Event implements IModBusEvent {
        private final Map<String, Consumer<AnimationBuilder>> builders = new LinkedHashMap<>();

        public void newBuilder(String modid, Consumer<AnimationBuilder> builder) {
            builders.put(modid, builder);
        }

    }
}
