/*
 * Base helper that attaches a suppressed exception to a cause through reflection, and supplies a
 * default random-number strategy. The reflective lookup runs once, when the nested holder class is
 * first loaded. Subclasses override either method to make direct calls when the platform allows
 * it.
 */
package exception.suppress;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableSuppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method addSuppressed = SuppressedMethods.addSuppressedMethod;
            // If Throwable has no matching addSuppressed method, nothing happens and the exception
            // is silently not attached.
            if (addSuppressed != null) {
                addSuppressed.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Any failure, including the null checks and reflection errors, is rethrown as caught,
            // with no extra wrapper and without being declared.
            throw rethrow(thrown);
        }

    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class SuppressedMethods {
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int length = throwableMethods.length;

            Method found = null;
            for (int index = 0; index < length; ++index) {
                Method candidate = throwableMethods[index];
                if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                    Class[] parameterTypes = candidate.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Only a method whose single parameter is exactly Throwable matches;
                    // singleOrNull gives null for zero or several parameters.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        found = candidate;
                        break;
                    }
                }
            }

            addSuppressedMethod = found;
            int index = 0;

            Method it;
            // Linear search for the first method named getSuppressed, with any signature; if none
            // exists, the field stays null.
            while (true) {
                if (index < length) {
                    it = throwableMethods[index];
                    if (!Intrinsics.areEqual(it.getName(), "getSuppressed")) {
                        ++index;
                        continue;
                    }
                    break;
                }

                it = null;
                break;
            }

            getSuppressedMethod = it;
        }
    }
}
