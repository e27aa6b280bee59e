// Stand-in for Epic Fight's EpicFightDamageSource (yesman.epicfight.world.damagesource): a damage
// source with Epic Fight's stun, impact, animation and tags added at run time.
package yesman.epicfight.world.damagesource;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class EpicFightDamageSource extends DamageSource {
    private final AssetAccessor<? extends StaticAnimation> animation;
    private final Set<TagKey<DamageType>> runtimeTags = new HashSet<>();
    private StunType stunType = StunType.SHORT;
    private float impact;

    public EpicFightDamageSource(DamageSource from, AssetAccessor<? extends StaticAnimation> animation) {
        super(from.m_269150_(), from.m_7640_(), from.m_7639_());
        this.animation = animation;
    }

    public EpicFightDamageSource setStunType(StunType stunType) {
        this.stunType = stunType;
        return this;
    }

    public StunType getStunType() {
        return stunType;
    }

    public EpicFightDamageSource setBaseImpact(float impact) {
        this.impact = impact;
        return this;
    }

    public float getBaseImpact() {
        return impact;
    }

    public EpicFightDamageSource addRuntimeTag(TagKey<DamageType> tag) {
        runtimeTags.add(tag);
        return this;
    }

    public AssetAccessor<? extends StaticAnimation> getAnimation() {
        return animation;
    }

    @Override
    public boolean m_269533_(TagKey<DamageType> tag) {
        return runtimeTags.contains(tag) || super.m_269533_(tag);
    }
}
