/*
 * Runs the AdvertisingIdService binder pair under Robolectric. AdvertisingIdStub.asInterface turns
 * a binder into the interface, and calls on the resulting AdvertisingIdProxy must come back with
 * what the AdvertisingIdServiceStandIn behind it holds. The second test pins the three cases of
 * asInterface.
 */
package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.mapping.MapUtilsKt;
import exception.suppress.ThrowableSuppressor;
import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdTest {
    // The README's example, as written there.
    @Test
    public void callsReachTheServiceThroughTheProxy() throws Exception {
        AdvertisingIdServiceStandIn standIn = new AdvertisingIdServiceStandIn("ad-id-42");
        // asInterface wraps this binder in a proxy, so both calls below travel through it to
        // standIn.
        AdvertisingIdService service = AdvertisingIdStub.asInterface(standIn);

        String id = service.getAdvertisingId();                   // "ad-id-42"
        boolean limited = service.setAdTrackingLimited(true);     // true: the service keeps it
        Map<String, Object> info = MapUtilsKt.mapOfPairs(new Pair<>("id", id), new Pair<>("limited", limited));

        Exception failure = new Exception("lookup failed");
        new ThrowableSuppressor().addSuppressed(failure, new IllegalStateException("retry failed"));
        // failure.getSuppressed() now holds the IllegalStateException

        assertTrue(service instanceof AdvertisingIdProxy);
        assertEquals("ad-id-42", id);
        assertTrue(limited);
        assertTrue(standIn.isAdTrackingLimited());
        // The entries print in the order the pairs were given, so this string only holds if
        // mapOfPairs keeps insertion order.
        assertEquals("{id=ad-id-42, limited=true}", info.toString());
        assertEquals("retry failed", failure.getSuppressed()[0].getMessage());
        // Setting false returns false and clears the flag on standIn too, so the result follows
        // the value set instead of being fixed at true.
        assertFalse(service.setAdTrackingLimited(false));
        assertFalse(standIn.isAdTrackingLimited());
    }

    @Test
    public void asInterfaceGivesNullTheLocalObjectOrAProxy() {
        assertNull(AdvertisingIdStub.asInterface(null));

        // An object that is itself a stub is used as it is: asInterface must return this very
        // instance, not a proxy around it.
        AdvertisingIdStub local = new AdvertisingIdStub() {
            @Override
            public boolean setAdTrackingLimited(boolean limited) {
                return limited;
            }

            @Override
            public String getAdvertisingId() {
                return "local";
            }
        };
        assertSame(local, AdvertisingIdStub.asInterface(local));

        AdvertisingIdServiceStandIn remote = new AdvertisingIdServiceStandIn("remote");
        AdvertisingIdService proxy = AdvertisingIdStub.asInterface(remote);
        assertTrue(proxy instanceof AdvertisingIdProxy);
        // The proxy's asBinder returns the same binder it was built from.
        assertSame(remote, proxy.asBinder());
    }
}
