/*
 * Checks that the constants in ResIdsPrimary and ResIdsSecondary equal the generated R.id values,
 * and that the three are all different, so no two names share an id.
 */
package res.ids;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class ResIdsTest {
    @Test
    public void constantsAreTheGeneratedIdsAndDistinct() {
        assertEquals(R.id.idFirst, ResIdsPrimary.idFirst);
        assertEquals(R.id.idSecond, ResIdsPrimary.idSecond);
        assertEquals(R.id.idOnly, ResIdsSecondary.idOnly);
        assertEquals(3, new HashSet<>(Arrays.asList(
                ResIdsPrimary.idFirst, ResIdsPrimary.idSecond, ResIdsSecondary.idOnly)).size());
    }
}
