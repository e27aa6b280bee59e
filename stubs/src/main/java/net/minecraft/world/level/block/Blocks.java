// Stand-in for Minecraft 1.20.1's Blocks (net.minecraft.world.level.block): the few blocks the
// stand-in worlds use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_280170_()).named("air");
    /** VOID_AIR: what lies outside the world's height. */
    public static final Block f_50626_ = new Block(Properties.m_284310_().m_280170_()).named("void_air");
    /** STONE */
    public static final Block f_50069_ = new Block(Properties.m_284310_().m_60978_(1.5F)).named("stone");
    /** BEDROCK */
    public static final Block f_50752_ = new Block(Properties.m_284310_().m_60978_(-1.0F)).named("bedrock");
    /** WATER */
    public static final Block f_49990_ = new Block(Properties.m_284310_().m_60978_(100.0F)).named("water");
    /** FIRE */
    public static final Block f_50083_ = new Block(Properties.m_284310_().m_60978_(0.0F).burning()).named("fire");
}
