// Stand-in for Minecraft 1.20.1's DamageSource (net.minecraft.world.damagesource).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder.Reference<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder.Reference<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder.Reference<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder.Reference<DamageType> type) {
        this(type, null, null);
    }

    /** is(TagKey) */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return DamageTypeTags.contains(tag, type.key());
    }

    /** getEntity: the entity that caused the damage. */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity */
    public Entity m_7640_() {
        return directEntity;
    }

    /** typeHolder */
    public Holder.Reference<DamageType> m_269150_() {
        return type;
    }

    @Override
    public String toString() {
        // Shows the key's location; vanilla shows the type's msgId.
        return "DamageSource (" + type.key().location() + ")";
    }
}
