// Stand-in for Minecraft 1.20.1's BlockState (net.minecraft.world.level.block.state): the stand-in
// blocks have one state each.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    @Override
    protected Block owner() {
        return block;
    }

    @Override
    public String toString() {
        return "BlockState{" + block + "}";
    }
}
