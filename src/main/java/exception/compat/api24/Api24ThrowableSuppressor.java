/*
 * Chooses a random-number strategy by API level: on 24 or later, or when the level is unknown, it
 * returns a platform thread-local generator, otherwise the parent's fallback. It reads the level
 * through its own lazily initialised holder.
 */
package exception.compat.api24;

import exception.compat.SdkThrowableSuppressor;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class Api24ThrowableSuppressor extends SdkThrowableSuppressor {
    private final boolean isSdkAtLeast(int sdk) {
        Integer sdkInt = Api24SdkVersionHolder.sdkInt;
        return sdkInt == null || sdkInt.intValue() >= sdk;
    }

    @Override
    public Random createStrategy() {
        return this.isSdkAtLeast(24) ? new PlatformThreadLocalRandom() : super.createStrategy();
    }

    private static final class Api24SdkVersionHolder {
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                version = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                version = null;
            }

            // Zero or negative readings become null, which isSdkAtLeast treats as passing any
            // threshold.
            sdkInt = version != null && version.intValue() > 0 ? version : null;
        }
    }
}
