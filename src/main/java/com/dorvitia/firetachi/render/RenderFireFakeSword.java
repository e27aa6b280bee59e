/*
 * Entity renderer for the fake sword that overrides only the texture lookup and adds no drawing of
 * its own.
 */
package com.dorvitia.firetachi.render;

import com.dorvitia.firetachi.FireTachiMod;
import com.dorvitia.firetachi.entity.FireFakeSword;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class RenderFireFakeSword extends EntityRenderer<FireFakeSword> {
    public RenderFireFakeSword(EntityRendererProvider.Context context) {
        super(context);
    }

    @NotNull
    @Override
    public ResourceLocation m_5478_(@NotNull FireFakeSword fireFakeSword) {
        return new ResourceLocation(FireTachiMod.MODID, "textures/particle/firetachi_flame.png");
    }
}
