// Stand-in for Epic Fight's SkillDataKey (yesman.epicfight.skill): a typed value a skill container
// keeps for the skills whose classes the key lists.
package yesman.epicfight.skill;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

import yesman.epicfight.api.utils.PacketBufferCodec;

public class SkillDataKey<T> {
    /** The "epicfight:skill_data_keys" registry mods add their keys to. */
    public static final IForgeRegistry<SkillDataKey<?>> REGISTRY = RegistryManager.create(new ResourceLocation("epicfight", "skill_data_keys"));

    private final PacketBufferCodec<T> codec;
    private final T defaultValue;
    private final boolean syncAllPlayers;
    private final List<Class<?>> skillClasses;

    private SkillDataKey(PacketBufferCodec<T> codec, T defaultValue, boolean syncAllPlayers, List<Class<?>> skillClasses) {
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.syncAllPlayers = syncAllPlayers;
        this.skillClasses = skillClasses;
    }

    public static <T> SkillDataKey<T> createSkillDataKey(PacketBufferCodec<T> codec, T defaultValue, boolean syncAllPlayers, Class<?>... skillClasses) {
        return new SkillDataKey<>(codec, defaultValue, syncAllPlayers, List.of(skillClasses));
    }

    public PacketBufferCodec<T> getPacketBufferCodec() {
        return codec;
    }

    public T defaultValue() {
        return defaultValue;
    }

    /** Whether a container holding this skill gets the key. */
    public boolean belongsTo(Skill skill) {
        for (Class<?> cls : skillClasses) {
            if (cls.isInstance(skill)) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return String.valueOf(REGISTRY.getKey(this));
    }
}
