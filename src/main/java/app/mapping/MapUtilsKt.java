package app.mapping;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Each method only forwards to kotlin-stdlib's MapsKt, so results, including for empty or null
 * input, come from that class.
 */
public final class MapUtilsKt extends MapsFacadeBase {
    public static int mapCapacity(int i) {
        return MapsKt.mapCapacity(i);
    }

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
