/*
 * Exercises ServiceProxyBase and InterfaceStub through an in-process binder. The nested Client
 * wraps a binder under a chosen descriptor, sends a transaction built from obtainInterfaceParcel
 * and reads one string back. The first test checks that a matching descriptor gets the id from
 * AdvertisingIdServiceStandIn and a mismatched one gets SecurityException. The second checks that
 * a bare stub answers INTERFACE_TRANSACTION with its descriptor and returns false for a code it
 * does not handle.
 */
package ipc.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.identifier.AdvertisingIdServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ServiceProxyBaseTest {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private static final class Client extends ServiceProxyBase {
        Client(IBinder remote, String descriptor) {
            super(remote, descriptor);
        }

        String readString(int code) throws RemoteException {
            Parcel reply = transactAndRead(code, obtainInterfaceParcel());
            String result = reply.readString();
            // Client owns the reply parcel and recycles it once the string has been read.
            reply.recycle();
            return result;
        }
    }

    @Test
    public void proxyCallsTheStubUnderItsOwnDescriptor() throws Exception {
        AdvertisingIdServiceStandIn standIn = new AdvertisingIdServiceStandIn("ad-id-7");
        // For its own descriptor, queryLocalInterface returns the stub itself.
        assertSame(standIn, standIn.queryLocalInterface(DESCRIPTOR));
        assertEquals("ad-id-7", new Client(standIn, DESCRIPTOR).readString(1));

        // A wrong interface token is refused by enforceInterface before the call is dispatched.
        Client wrong = new Client(standIn, "other.IService");
        assertThrows(SecurityException.class, () -> wrong.readString(1));
    }

    @Test
    public void stubAnswersSystemCodesAndRefusesUnknownOnes() throws Exception {
        // This anonymous subclass adds no dispatch of its own, so only the built-in codes are
        // handled.
        InterfaceStub bare = new InterfaceStub("bare.IService") {
        };
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no token and writes the descriptor into the reply.
        assertEquals(true, bare.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        assertEquals("bare.IService", reply.readString());

        data.writeInterfaceToken("bare.IService");
        // The bare stub does not handle code 1, so transact returns false even though the token is
        // right.
        assertFalse(bare.transact(1, data, reply, 0));
        data.recycle();
        reply.recycle();
    }
}
