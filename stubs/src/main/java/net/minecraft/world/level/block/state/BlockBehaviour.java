// Stand-in for Minecraft 1.20.1's BlockBehaviour (net.minecraft.world.level.block.state): a
// block's properties and the state methods the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        float destroyTime;
        boolean isAir;
        boolean burns;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** strength */
        public Properties m_60978_(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        /** air */
        public Properties m_280170_() {
            this.isAir = true;
            return this;
        }

        public boolean burns() {
            return burns;
        }

        /** Sets what it touches on fire, as fire and lava do. */
        public Properties burning() {
            this.burns = true;
            return this;
        }
    }

    public abstract static class BlockStateBase {
        protected abstract Block owner();

        /** is */
        public boolean m_60713_(Block block) {
            return owner() == block;
        }

        /** getBlock */
        public Block m_60734_() {
            return owner();
        }

        /** isAir */
        public boolean m_60795_() {
            return owner().properties.isAir;
        }

        /** getDestroySpeed: -1 for unbreakable blocks. */
        public float m_60800_(BlockGetter level, BlockPos pos) {
            return owner().properties.destroyTime;
        }
    }
}
