/*
 * Attaches suppressed exceptions by calling Throwable.addSuppressed directly on API 19 or later,
 * and otherwise falls back to the parent's reflective path. The API level is read once, lazily,
 * when the nested holder class is first used.
 */
package exception.compat;

import exception.suppress.ThrowableSuppressor;
import kotlin.jvm.internal.Intrinsics;

public class SdkThrowableSuppressor extends ThrowableSuppressor {
    private final boolean isSdkAtLeast(int sdk) {
        Integer sdkInt = SdkVersionHolder.sdkInt;
        // A null level, meaning it was unreadable or not positive, counts as new enough.
        return sdkInt == null || sdkInt.intValue() >= sdk;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    private static final class SdkVersionHolder {
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                version = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                version = null;
            }

            // A missing, non-integer or non-positive SDK_INT is stored as null.
            sdkInt = version != null && version.intValue() > 0 ? version : null;
        }
    }
}
