package ads.identifier;

import android.os.Parcel;

/**
 * Booleans in a parcel as the int 1 or 0.
 */
public final class ParcelHelper {
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
