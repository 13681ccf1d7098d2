/*
 * Holds the navigation arguments for a goods list screen, read from a Bundle by fromBundle and
 * kept in a map under the key certNumber. fromBundle throws IllegalArgumentException when the key
 * is absent or maps to null, so an instance it returns holds a non-null certNumber. Equality,
 * hashing and the string form all read that one value through getCertNumber.
 */
package app.goods;

import android.os.Bundle;

import feature.certificate.args.FragmentHelper;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class GoodsListFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static GoodsListFragmentArgs fromBundle(Bundle bundle) {
        String certNumber;
        GoodsListFragmentArgs __result = new GoodsListFragmentArgs();
        // FragmentHelper.hasArgument decides whether the key is present. A key that is present but
        // holds a null string still fails below, with its own message.
        if (FragmentHelper.hasArgument(GoodsListFragmentArgs.class, bundle, "certNumber")) {
            certNumber = bundle.getString("certNumber");
            if (certNumber == null) {
                throw new IllegalArgumentException("Argument \"certNumber\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"certNumber\" is missing and does not have an android:defaultValue");
        }
        __result.arguments.put("certNumber", certNumber);
        return __result;
    }

    public final String getCertNumber() {
        return (String) this.arguments.get("certNumber");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GoodsListFragmentArgs that = (GoodsListFragmentArgs) object;
        if (this.arguments.containsKey("certNumber") != that.arguments.containsKey("certNumber")) {
            return false;
        }
        // Null-safe comparison: two null values count as equal, and a null never equals a non-null
        // value.
        if (getCertNumber() != null ? !getCertNumber().equals(that.getCertNumber()) : that.getCertNumber() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The single field is added to a seed of 31. A null certNumber gives 31, and equal strings
        // give equal hashes.
        int result = 1 * 31;
        return result + (getCertNumber() != null ? getCertNumber().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "GoodsListFragmentArgs{certNumber=" + getCertNumber() + "}";
    }
}
