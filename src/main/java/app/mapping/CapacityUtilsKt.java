package app.mapping;

import kotlin.collections.MapsKt;

public final class CapacityUtilsKt {
    // The initial HashMap capacity that holds expectedSize entries without rehashing.
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
