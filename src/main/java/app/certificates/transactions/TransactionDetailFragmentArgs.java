/*
 * Reads the required arguments of the transaction detail screen out of a navigation Bundle and
 * exposes them through typed getters. fromBundle is the only code here that fills the map. It
 * demands a non-null TransactionsData under "item" and a non-null String under "certNumber", and
 * throws IllegalArgumentException otherwise, so an instance it builds holds both. equals, hashCode
 * and toString work on those two values, so instances read from bundles with equal contents
 * compare equal.
 */
package app.certificates.transactions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import feature.certificate.args.FragmentHelper;

import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData;

public final class TransactionDetailFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value; getters cast on read, and fromBundle puts only "item"
     * and "certNumber" into it.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static TransactionDetailFragmentArgs fromBundle(Bundle bundle) {
        TransactionDetailFragmentArgs __result = new TransactionDetailFragmentArgs();
        if (FragmentHelper.hasArgument(TransactionDetailFragmentArgs.class, bundle, "item")) {
            // Checks that the argument type can be stored in a Bundle; the
            // UnsupportedOperationException fires only if TransactionsData is neither Parcelable
            // nor Serializable.
            if (!Parcelable.class.isAssignableFrom(TransactionsData.class) && !Serializable.class.isAssignableFrom(TransactionsData.class)) {
                throw new UnsupportedOperationException(TransactionsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Bundle.get returns the stored object untyped, so this cast relies on the sender
            // having put a TransactionsData under "item".
            TransactionsData item = (TransactionsData) bundle.get("item");
            if (item == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("item", item);
        } else {
            throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
        }

        // certNumber is checked with the Bundle's own containsKey, while item goes through
        // FragmentHelper; a missing key is rejected with an exception in both cases.
        if (bundle.containsKey("certNumber")) {
            String certNumber = bundle.getString("certNumber");
            // getString also returns null when the key holds a non-String value, so that case is
            // rejected here just like an explicit null.
            if (certNumber == null) {
                throw new IllegalArgumentException("Argument \"certNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("certNumber", certNumber);
        } else {
            throw new IllegalArgumentException("Required argument \"certNumber\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getCertNumber() {
        return (String) arguments.get("certNumber");
    }

    public TransactionsData getItem() {
        return (TransactionsData) arguments.get("item");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TransactionDetailFragmentArgs that = (TransactionDetailFragmentArgs) object;
        // Key presence is compared before the values, so a map that holds a key set to null
        // differs from one that lacks the key.
        if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
            return false;
        }
        if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
            return false;
        }
        if (arguments.containsKey("certNumber") != that.arguments.containsKey("certNumber")) {
            return false;
        }
        if (getCertNumber() != null ? !getCertNumber().equals(that.getCertNumber()) : that.getCertNumber() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses a 31-based combination; with both values null the result is 31 * (31 * 1 + 0) + 0 =
        // 961.
        result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
        result = 31 * result + (getCertNumber() != null ? getCertNumber().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TransactionDetailFragmentArgs{"
                + "item=" + getItem()
                + ", certNumber=" + getCertNumber()
                + "}";
    }
}
