/*
 * General client-side Binder proxy base. It keeps the remote binder and descriptor, builds request
 * parcels beginning with that descriptor's token, and runs blocking transactions whose reply the
 * caller must read and recycle.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected ServiceProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final Parcel transactAndRead(int code, Parcel params) throws RemoteException {
        Parcel result = Parcel.obtain();

        try {
            remote.transact(code, params, result, 0);
            result.readException();
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            // The request parcel is recycled on every path, so callers must not touch it after
            // this call.
            params.recycle();
        }

        return result;
    }

    protected final Parcel obtainInterfaceParcel() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        return p;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
