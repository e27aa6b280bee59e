// Stand-in for Minecraft 1.20.1's RandomSource (net.minecraft.util): written from the mod's callers.
package net.minecraft.util;

import java.util.Random;

/** Source of random numbers. */
public interface RandomSource {
    /** nextDouble: uniform in [0, 1). */
    double m_188500_();

    /** nextFloat: uniform in [0, 1). */
    float m_188501_();

    /** nextInt: uniform in [0, bound). */
    int m_188503_(int bound);

    /** create: a new source backed by java.util.Random. */
    static RandomSource m_216327_() {
        return new JavaRandomSource(new Random());
    }

    /** RandomSource over java.util.Random. */
    final class JavaRandomSource implements RandomSource {
        private final Random random;

        JavaRandomSource(Random random) {
            this.random = random;
        }

        @Override
        public double m_188500_() {
            return this.random.nextDouble();
        }

        @Override
        public float m_188501_() {
            return this.random.nextFloat();
        }

        @Override
        public int m_188503_(int bound) {
            return this.random.nextInt(bound);
        }
    }
}
