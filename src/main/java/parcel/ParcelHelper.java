/*
 * Writes i, then num unboxed, as two consecutive parcel ints.
 */
package parcel;

import android.os.Parcel;

public final class ParcelHelper {
    public static void writePair(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        parcel.writeInt(num.intValue());
    }
}
