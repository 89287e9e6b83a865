package arrays;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    /**
     * The only element, or null when the array is empty or holds several.
     */
    public static <T> T singleOrNull(T[] array) {
        return ArraysKt.singleOrNull(array);
    }
}
