/*
 * Declares the typed per-skill data slots that the fire tachi skills and the renderer share,
 * registered into Epic Fight's skill data key registry under this mod's namespace. Each entry sets
 * a codec, a default value and the skill classes it is created for. RenderFireTachi reads
 * FireSheath, FireT and FireDom from the passive skill and draws nothing unless all three are
 * present.
 */
package com.dorvitia.firetachi.skill;

import com.dorvitia.firetachi.FireTachiMod;
import com.dorvitia.firetachi.skill.arts.FireSlashSkill;
import com.dorvitia.firetachi.skill.innate.FireTachiInnateSkill;
import com.dorvitia.firetachi.skill.passive.FireTachiPassiveSkill;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.api.utils.PacketBufferCodec;
import yesman.epicfight.skill.SkillDataKey;

public class FTSkillDataKeys {
    /**
     * Names passed to register must be unique within this register, and each RegistryObject can be
     * read only after registration has run.
     */
    public static final DeferredRegister<SkillDataKey<?>> DATA_KEYS = DeferredRegister.create(ResourceLocation.fromNamespaceAndPath("epicfight", "skill_data_keys"), FireTachiMod.MODID);
    /**
     * Arguments are codec, default, a flag left false on every key here, then skill classes; the
     * codec must match the declared value type.
     */
    public static final RegistryObject<SkillDataKey<Float>> FireTheta = DATA_KEYS.register("fire_theta", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.FLOAT, 0.0F, false, FireTachiPassiveSkill.class));
    /**
     * With FireT false, the default 0 leaves blade and sheath on the torso in the renderer; 1 and
     * other values move pieces into the hands.
     */
    public static final RegistryObject<SkillDataKey<Integer>> FireSheath = DATA_KEYS.register("fire_sheath", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, FireTachiPassiveSkill.class));
    /**
     * FireText and FireSword are tied only to the innate skill, so the passive skill's data
     * manager does not carry them.
     */
    public static final RegistryObject<SkillDataKey<Integer>> FireText = DATA_KEYS.register("fire_text", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, FireTachiInnateSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> FireSword = DATA_KEYS.register("fire_sword", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, FireTachiInnateSkill.class));
    /**
     * Both vector keys default to null, so a read before any value is set yields null, not a zero
     * vector.
     */
    public static final RegistryObject<SkillDataKey<Vec3>> vec0 = DATA_KEYS.register("vec0", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.VEC3, null, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Vec3>> vec1 = DATA_KEYS.register("vec1", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.VEC3, null, false, FireTachiPassiveSkill.class));
    /**
     * FireAttack and FireValue list both the slash art and the passive skill, with defaults of 10
     * and 100.
     */
    public static final RegistryObject<SkillDataKey<Integer>> FireAttack = DATA_KEYS.register("fire_attack", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 10, false, FireSlashSkill.class, FireTachiPassiveSkill.class));
    /**
     * Non-zero defaults, such as 61 here and -100 for FireTrail0, are the starting values, not
     * zero.
     */
    public static final RegistryObject<SkillDataKey<Integer>> FTTimer = DATA_KEYS.register("ft_timer", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 61, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> FireValue = DATA_KEYS.register("fire_value", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 100, false, FireTachiPassiveSkill.class, FireSlashSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireR = DATA_KEYS.register("fire_r", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, FireTachiPassiveSkill.class));
    /**
     * When true, the renderer moves both blade and sheath into the hands, whatever FireSheath
     * holds.
     */
    public static final RegistryObject<SkillDataKey<Boolean>> FireT = DATA_KEYS.register("fire_t", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireRF = DATA_KEYS.register("fire_rf", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireRFF = DATA_KEYS.register("fire_rff", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireRFFF = DATA_KEYS.register("fire_rfff", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireRFFFF = DATA_KEYS.register("fire_rffff", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> FireBlade = DATA_KEYS.register("fire_blade", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireM = DATA_KEYS.register("fire_m", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> FireTick = DATA_KEYS.register("fire_tick", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireReal = DATA_KEYS.register("fire_real", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> FireTrail0 = DATA_KEYS.register("fire_trail0", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, -100, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireInvul = DATA_KEYS.register("fire_invul", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, FireTachiPassiveSkill.class));
    /**
     * The default 0 makes the renderer skip the disc; positive values grow it toward a scale of
     * 10.
     */
    public static final RegistryObject<SkillDataKey<Integer>> FireDom = DATA_KEYS.register("fire_dom", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Double>> FireDomAtk = DATA_KEYS.register("fire_domatk", () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.DOUBLE, 0.0D, false, FireTachiPassiveSkill.class));

}
