package app.mapping;

import kotlin.Pair;

import java.util.Map;

/**
 * Each method only forwards to CapacityUtilsKt or MapBuildersKt, so results, including for empty
 * or null input, come from those classes.
 */
public final class MapUtilsKt extends MapsFacadeBase {
    public static int mapCapacity(int i) {
        return CapacityUtilsKt.mapCapacity(i);
    }

    public static Map emptyMap() {
        return MapBuildersKt.emptyMap();
    }

    public static Map mapOfPairs(Pair... pairArr) {
        return MapBuildersKt.mapOfPairs(pairArr);
    }

    public static Map toMapFromPairs(Iterable iterable) {
        return MapBuildersKt.toMapFromPairs(iterable);
    }

    public static Map copyToMap(Map map) {
        return MapBuildersKt.copyToMap(map);
    }

    public static Map toMutableMapCopy(Map map) {
        return MapBuildersKt.toMutableMapCopy(map);
    }
}
