// Stand-in for WOM's ReuseableEvents (reascer.wom.gameasset): events its animations share; the
// stand-in ones play their sound.
package reascer.wom.gameasset;

import net.minecraft.sounds.SoundEvents;

import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.gameasset.EpicFightSounds;

public class ReuseableEvents {
    public static final AnimationEvent.E0 SHEATHING_SOUND = (entitypatch, animation, params) -> entitypatch.playSound(EpicFightSounds.SWORD_IN.get(), 0.0F, 0.0F);
    public static final AnimationEvent.E0 LOOPED_FALLING = (entitypatch, animation, params) -> entitypatch.playSound(EpicFightSounds.WHOOSH.get(), -0.1F, 0.1F);
    public static final AnimationEvent.E0 RUINE_COMET_AIRBURST = (entitypatch, animation, params) -> entitypatch.playSound(EpicFightSounds.WHOOSH_SHARP.get(), 0.0F, 0.2F);
    public static final AnimationEvent.E0 RUINE_COMET_GROUNDTHRUST = (entitypatch, animation, params) -> entitypatch.playSound(SoundEvents.f_11913_, -0.2F, 0.0F);
}
