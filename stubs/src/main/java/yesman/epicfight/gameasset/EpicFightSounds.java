// Stand-in for Epic Fight's EpicFightSounds (yesman.epicfight.gameasset).
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Only these five sounds are registered in this stub, unlike Epic Fight's class, which registers
 * many more.
 */
public class EpicFightSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "epicfight");

    public static final RegistryObject<SoundEvent> CLASH = sound("entity.hit.clash");
    public static final RegistryObject<SoundEvent> BLADE_RUSH_FINISHER = sound("entity.hit.blade_rush_last");
    public static final RegistryObject<SoundEvent> WHOOSH = sound("entity.weapon.whoosh");
    public static final RegistryObject<SoundEvent> WHOOSH_SHARP = sound("entity.weapon.whoosh_sharp");
    public static final RegistryObject<SoundEvent> SWORD_IN = sound("entity.weapon.sword_in");

    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("epicfight", name)));
    }
}
