package app.mapping;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Map builders, handed on to kotlin-stdlib's MapsKt.
 */
public final class MapBuildersKt {
    public static Map emptyMap() {
        return MapsKt.emptyMap();
    }

    public static Map mapOfPairs(Pair... pairArr) {
        return MapsKt.mapOf(pairArr);
    }

    public static Map toMapFromPairs(Iterable iterable) {
        return MapsKt.toMap(iterable);
    }

    public static Map copyToMap(Map map) {
        return MapsKt.toMap(map);
    }

    public static Map toMutableMapCopy(Map map) {
        return MapsKt.toMutableMap(map);
    }
}
