// Stand-in for Minecraft 1.20.1's Block (net.minecraft.world.level.block).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);
    private String name = "block";

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** entityInside: burning blocks set what stands in them on fire. */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Only sets the entity alight for 8 seconds; the game's fire also hurts it and skips
        // fire-immune entities.
        if (properties.burns()) {
            entity.m_20254_(8);
        }
    }

    Block named(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "Block{" + name + "}";
    }
}
