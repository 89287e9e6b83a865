package rng;

/**
 * A source of random numbers, as ThrowableSuppressor.createStrategy returns it.
 */
public interface RandomSource {
    // A number from 0 (inclusive) to bound (exclusive).
    int nextInt(int bound);
}
