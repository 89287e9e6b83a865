/*
 * Shared plumbing for advertising id proxies. It writes the interface token into each request
 * parcel and runs blocking transactions on the remote binder. The request parcel is always
 * recycled here, while a successful reply is handed to the caller.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    // The descriptor argument is ignored; this proxy always talks to the advertising id service
    protected RemoteProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    }

    protected final Parcel obtainInterfaceParcel() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        return p;
    }

    protected final Parcel transactAndRead(int code, Parcel params) throws RemoteException {
        Parcel result = Parcel.obtain();

        try {
            // Flag 0 makes a synchronous call, and readException rethrows any exception the
            // service wrote into the reply.
            remote.transact(code, params, result, 0);
            result.readException();
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            params.recycle();
        }

        return result;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
