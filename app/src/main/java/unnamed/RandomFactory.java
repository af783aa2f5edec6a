/*
 * Forwards each draw of kotlin's Random to one java.util.Random, so seeding and sequence follow
 * that generator.
 */
package unnamed;

import java.util.Random;

/**
 * A kotlin Random drawing from a java.util.Random. Subclasses give that generator by overriding
 * either getRandom or createRandom.
 */
public abstract class RandomFactory extends kotlin.random.Random {

    /**
     * getRandom and createRandom default to each other, so a subclass that overrides neither
     * recurses until the stack overflows.
     */
    public Random getRandom() {
        return createRandom();
    }

    public Random createRandom() {
        return getRandom();
    }

    @Override
    public int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one int. The mask is all ones for 1..32 and zero for 0,
        // so bitCount 8 gives 0..255 and bitCount 0 gives 0.
        return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getRandom().nextInt(until);
    }

    @Override
    public long nextLong() {
        return getRandom().nextLong();
    }

    @Override
    public boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    @Override
    public double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public float nextFloat() {
        return getRandom().nextFloat();
    }

    @Override
    public byte[] nextBytes(byte[] array) {
        getRandom().nextBytes(array);
        return array;
    }
}
