/*
 * Holds the navigation arguments for a transactions list screen: fromBundle requires label,
 * certNumber, opNumber and typeTransactions, rejects any that is missing or null, and stores them
 * in the arguments map. The getters cast values back out of that map, and equals, hashCode and
 * toString all go through the getters, so these four keys define identity.
 */
package args.transactions;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import feature.certificate.args.FragmentHelper;

import androidx.navigation.NavArgs;

import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TypeTransactions;

public final class TransactionsCommonListFragmentArgs implements NavArgs {

    /**
     * Keys are the argument names; within this class only fromBundle writes them, so an instance
     * built with the public constructor reads every value as null.
     */
    public final HashMap arguments = new HashMap();

    public TransactionsCommonListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static TransactionsCommonListFragmentArgs fromBundle(Bundle bundle) {
        TransactionsCommonListFragmentArgs __result = new TransactionsCommonListFragmentArgs();
        // Label presence is checked through FragmentHelper.hasArgument, while the other three keys
        // use Bundle.containsKey directly.
        if (FragmentHelper.hasArgument(TransactionsCommonListFragmentArgs.class, bundle, "label")) {
            String label;
            // Bundle.getString also yields null when the key maps to a non-String value, so that
            // case throws here too.
            label = bundle.getString("label");
            if (label == null) {
                throw new IllegalArgumentException(
                        "Argument \"label\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("label", label);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"label\" is missing and does not have an android:defaultValue");
        }
        // Checks run in declaration order, so a bundle missing several arguments reports only the
        // first; for example, with label present but certNumber and opNumber absent, the error
        // names certNumber.
        if (bundle.containsKey("certNumber")) {
            String certNumber;
            certNumber = bundle.getString("certNumber");
            if (certNumber == null) {
                throw new IllegalArgumentException(
                        "Argument \"certNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("certNumber", certNumber);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"certNumber\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("opNumber")) {
            String opNumber;
            opNumber = bundle.getString("opNumber");
            if (opNumber == null) {
                throw new IllegalArgumentException(
                        "Argument \"opNumber\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("opNumber", opNumber);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"opNumber\" is missing and does not have an android:defaultValue");
        }
        // Same rules as the other arguments with the branches swapped: a missing key throws before
        // any type check runs.
        if (!bundle.containsKey("typeTransactions")) {
            throw new IllegalArgumentException(
                    "Required argument \"typeTransactions\" is missing and does not have an android:defaultValue");
        } else {
            // Tests the declared TypeTransactions class rather than the stored value, so it throws
            // only if that class is neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(TypeTransactions.class)
                    && !Serializable.class.isAssignableFrom(TypeTransactions.class)) {
                throw new UnsupportedOperationException(TypeTransactions.class.getName()
                        + " must implement Parcelable or Serializable or must"
                        + " be an Enum.");
            }
            // A stored value of another type fails this cast with ClassCastException.
            TypeTransactions typeTransactions = (TypeTransactions) bundle.get("typeTransactions");
            if (typeTransactions == null) {
                throw new IllegalArgumentException(
                        "Argument \"typeTransactions\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("typeTransactions", typeTransactions);
        }
        // Reached only when all four arguments were present and non-null.
        return __result;
    }

    @SuppressWarnings("unused")
    public String getLabel() {
        return (String) arguments.get("label");
    }

    @SuppressWarnings("unused")
    public String getCertNumber() {
        return (String) arguments.get("certNumber");
    }

    @SuppressWarnings("unused")
    public String getOpNumber() {
        return (String) arguments.get("opNumber");
    }

    @SuppressWarnings("unused")
    public TypeTransactions getTypeTransactions() {
        return (TypeTransactions) arguments.get("typeTransactions");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            TransactionsCommonListFragmentArgs that = (TransactionsCommonListFragmentArgs) object;
            // Each field compares key presence and then value, with two nulls counting as equal;
            // the first difference returns false.
            if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
                return false;
            }
            if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
                return false;
        }
        if (arguments.containsKey("certNumber") != that.arguments.containsKey("certNumber")) {
            return false;
        }
        if (getCertNumber() != null ? !getCertNumber().equals(that.getCertNumber()) : that.getCertNumber() != null) {
            return false;
        }
        if (arguments.containsKey("opNumber") != that.arguments.containsKey("opNumber")) {
            return false;
        }
        if (getOpNumber() != null ? !getOpNumber().equals(that.getOpNumber()) : that.getOpNumber() != null) {
            return false;
        }
        if (arguments.containsKey("typeTransactions") != that.arguments.containsKey("typeTransactions")) {
            return false;
        }
        if (getTypeTransactions() != null ? !getTypeTransactions().equals(that.getTypeTransactions()) : that.getTypeTransactions() != null) {
            return false;
        }
        return true;
    }
    return false;
  }

@Override
public int hashCode() {
    // Folds the four values in field order with multiplier 31, using 0 for null; with all four
    // null the result is 31 to the fourth power, 923521.
    int result = 1;
    result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
    result = 31 * result + (getCertNumber() != null ? getCertNumber().hashCode() : 0);
    result = 31 * result + (getOpNumber() != null ? getOpNumber().hashCode() : 0);
    result = 31 * result + (getTypeTransactions() != null ? getTypeTransactions().hashCode() : 0);
    return result;
}

@Override
public String toString() {
    // Reads through the getters, so unset arguments print as null.
    return "TransactionsCommonListFragmentArgs{"
            + "label=" + getLabel()
            + ", certNumber=" + getCertNumber()
            + ", opNumber=" + getOpNumber()
            + ", typeTransactions=" + getTypeTransactions()
            + "}";
}
}
