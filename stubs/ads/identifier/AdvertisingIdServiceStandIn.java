// Stand-in for the advertising-id service, for tests and the README's example.
package ads.identifier;

import android.os.Parcel;

import ipc.binder.InterfaceStub;

/**
 * A binder that answers the advertising-id calls: code 1 with its id, code 2 by keeping the flag it
 * was sent and replying with it. It is not an AdvertisingIdService, so asInterface wraps it in the
 * proxy and every call goes through transact.
 */
public class AdvertisingIdServiceStandIn extends InterfaceStub {
    private final String id;
    private boolean adTrackingLimited;

    public AdvertisingIdServiceStandIn(String id) {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        this.id = id;
    }

    // The flag the last code-2 call sent.
    public boolean isAdTrackingLimited() {
        return adTrackingLimited;
    }

    @Override
    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }
        if (code == 2) {
            adTrackingLimited = ParcelHelper.readBoolean(data);
            reply.writeNoException();
            ParcelHelper.writeBoolean(reply, adTrackingLimited);
            return true;
        }
        return false;
    }
}
