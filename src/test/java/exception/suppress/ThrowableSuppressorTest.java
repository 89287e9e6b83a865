/*
 * Checks that the three ThrowableSuppressor variants behave alike: each attaches the exception to
 * its cause as suppressed, and throws NullPointerException for a null on either side. It also
 * checks what createStrategy returns. The base and Sdk variants give FallbackThreadLocalRandom and
 * the api24 variant gives PlatformThreadLocalRandom. Every source keeps nextInt(3) within 0 to 2.
 */
package exception.suppress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import exception.compat.SdkThrowableSuppressor;
import exception.compat.api24.Api24ThrowableSuppressor;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

@RunWith(RobolectricTestRunner.class)
public class ThrowableSuppressorTest {
    /**
     * Holds the base class and both subclasses, so each shared check runs over all three.
     */
    private final ThrowableSuppressor[] suppressors = {
            new ThrowableSuppressor(), new SdkThrowableSuppressor(), new Api24ThrowableSuppressor()};

    @Test
    public void eachSuppressorAddsTheExceptionAndRefusesNull() {
        for (ThrowableSuppressor suppressor : suppressors) {
            // A fresh cause each round means getSuppressed holds only the one exception added.
            Exception cause = new Exception("cause");
            Exception exception = new IllegalStateException("exception");
            suppressor.addSuppressed(cause, exception);
            assertArrayEquals(new Throwable[] {exception}, cause.getSuppressed());

            assertThrows(NullPointerException.class, () -> suppressor.addSuppressed(null, exception));
            assertThrows(NullPointerException.class, () -> suppressor.addSuppressed(cause, null));
        }
    }

    @Test
    public void createStrategyGivesTheFallbackOrThePlatformSource() {
        assertTrue(new ThrowableSuppressor().createStrategy() instanceof FallbackThreadLocalRandom);
        assertTrue(new SdkThrowableSuppressor().createStrategy() instanceof FallbackThreadLocalRandom);
        assertTrue(new Api24ThrowableSuppressor().createStrategy() instanceof PlatformThreadLocalRandom);
        for (ThrowableSuppressor suppressor : suppressors) {
            Random source = suppressor.createStrategy();
            // Twenty draws per source check the bound without relying on any particular sequence.
            for (int draw = 0; draw < 20; draw++) {
                int n = source.nextInt(3);
                assertTrue(n >= 0 && n < 3);
            }
        }
    }
}
