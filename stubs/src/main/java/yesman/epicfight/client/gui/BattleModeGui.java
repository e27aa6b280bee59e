// Stand-in for Epic Fight's BattleModeGui (yesman.epicfight.client.gui): draws, for each skill
// slot of the local player, the skills whose shouldDraw says so.
package yesman.epicfight.client.gui;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;

public class BattleModeGui {
    private final Minecraft minecraft;
    private float slidingProgression;

    public BattleModeGui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Font getFont() {
        return minecraft.f_91062_;
    }

    /** How far the GUI has slid out of view: 0 while battle mode shows it. */
    public float getSlidingProgression() {
        return slidingProgression;
    }

    /** Each slot's skill gets its own place along the bottom right of the screen. */
    public void renderGui(LocalPlayerPatch playerpatch, GuiGraphics guiGraphics, float partialTicks) {
        Window window = minecraft.m_91268_();
        float x = window.m_85445_() - 60;
        float y = window.m_85446_() - 50;
        for (SkillContainer container : playerpatch.getSkillContainers()) {
            Skill skill = container.getSkill();
            if (skill != null && skill.shouldDraw(container)) {
                skill.drawOnGui(this, container, guiGraphics, x, y, partialTicks);
                x -= 40;
            }
        }
    }

    /** The skill's name, where a skill without a GUI of its own is drawn. */
    public void drawSkillName(GuiGraphics guiGraphics, Skill skill, float x, float y) {
        guiGraphics.drawString(getFont(), String.valueOf(skill.getRegistryName()), x, y, 0xFFFFFF, true);
    }
}
