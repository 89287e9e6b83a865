package platformrng;

import java.util.concurrent.ThreadLocalRandom;

import rng.RandomSource;

/**
 * Draws from the platform's ThreadLocalRandom (API 24 and up).
 */
public class PlatformRandomSource implements RandomSource {
    @Override
    public int nextInt(int bound) {
        return ThreadLocalRandom.current().nextInt(bound);
    }
}
