/*
 * Client-side Binder proxy for the advertising id service. Each method builds a request headed by
 * the interface token, sends it with a fixed transaction code, reads the typed reply, and then
 * recycles the reply it was handed.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxyBase implements AdvertisingIdService {

    AdvertisingIdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = obtainInterfaceParcel();

        // Code 1 asks for the id; the reply parcel belongs to this method once transactAndRead
        // returns.
        Parcel reply = transactAndRead(1, data);
        String result = reply.readString();
        reply.recycle();

        return result;
    }

    @Override
    public final boolean setAdTrackingLimited(boolean limitAdTracking) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        ParcelHelper.writeBoolean(data, limitAdTracking);

        Parcel reply = transactAndRead(2, data);
        boolean limited = ParcelHelper.readBoolean(reply);
        reply.recycle();

        return limited;
    }
}
