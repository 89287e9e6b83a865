package rng;

import java.util.Random;

/**
 * Draws from its own java.util.Random, for platforms without a shared random source.
 */
public class FallbackRandomSource implements RandomSource {
    private final Random random = new Random();

    @Override
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
