/*
 * Server-side base for the advertising id service, which registers its descriptor on the Binder.
 * It also turns any IBinder into a usable service object.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

import ipc.binder.InterfaceStub;

public abstract class AdvertisingIdStub extends InterfaceStub implements AdvertisingIdService {
    protected AdvertisingIdStub() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            // An in-process binder returns the attached object directly, skipping marshalling; any
            // other binder gets wrapped in a proxy.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (iInterface instanceof AdvertisingIdService) {
                return (AdvertisingIdService) iInterface;
            } else {
                return new AdvertisingIdProxy(binder);
            }
        }
    }
}
