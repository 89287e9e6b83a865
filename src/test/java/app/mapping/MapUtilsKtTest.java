/*
 * Pins the map helpers in MapUtilsKt from Java: the capacity mapCapacity asks for, that each
 * builder copes with no entries, and that copies keep their entries and order while staying apart
 * from their source.
 */
package app.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public class MapUtilsKtTest {
    @Test
    public void capacityHoldsTheEntriesWithoutRehashing() {
        // The expected values fit n / 0.75 + 1 rounded down, so a HashMap with load factor 0.75
        // holds n entries without growing: 12 gives 16 + 1 = 17, 2 gives 3.67, so 3; from 1 << 30
        // the result is capped at Integer.MAX_VALUE.
        assertEquals(1, MapUtilsKt.mapCapacity(0));
        assertEquals(3, MapUtilsKt.mapCapacity(2));
        assertEquals(17, MapUtilsKt.mapCapacity(12));
        assertEquals(Integer.MAX_VALUE, MapUtilsKt.mapCapacity(1 << 30));
    }

    @Test
    public void buildersOnEmptyInputGiveEmptyMaps() {
        assertTrue(MapUtilsKt.emptyMap().isEmpty());
        assertTrue(MapUtilsKt.mapOfPairs().isEmpty());
        assertTrue(MapUtilsKt.toMapFromPairs(Collections.emptyList()).isEmpty());
        assertTrue(MapUtilsKt.copyToMap(new LinkedHashMap<>()).isEmpty());
        // Even the copy of an empty map must accept put.
        Map<String, Integer> mutable = MapUtilsKt.toMutableMapCopy(new LinkedHashMap<>());
        mutable.put("a", 1);
        assertEquals(Collections.singletonMap("a", 1), mutable);
    }

    @Test
    public void buildersKeepTheEntriesAndCopiesAreIndependent() {
        Map<String, Integer> source = new LinkedHashMap<>();
        source.put("a", 1);
        source.put("b", 2);
        assertEquals(source, MapUtilsKt.toMapFromPairs(Arrays.asList(new Pair<>("a", 1), new Pair<>("b", 2))));

        Map<String, Integer> copy = MapUtilsKt.copyToMap(source);
        Map<String, Integer> mutableCopy = MapUtilsKt.toMutableMapCopy(source);
        // Each change below touches one map only, so the three strings show that no map shares
        // storage with another.
        assertNotSame(source, copy);
        mutableCopy.put("c", 3);
        source.remove("a");
        assertEquals("{a=1, b=2}", copy.toString());
        assertEquals("{a=1, b=2, c=3}", mutableCopy.toString());
        assertEquals("{b=2}", source.toString());
    }
}
