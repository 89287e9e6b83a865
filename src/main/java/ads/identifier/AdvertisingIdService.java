/*
 * Contract shared by the advertising id Binder proxy and the server-side stub.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    boolean setAdTrackingLimited(boolean isAdTrackingLimited) throws RemoteException;

    String getAdvertisingId() throws RemoteException;
}
