package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks and a null-safe equals, handed on to kotlin-stdlib's Intrinsics.
 */
public final class RuntimeChecks {
    // Throws NullPointerException naming the parameter when value is null.
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    // Throws NullPointerException naming the expression when value is null.
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
