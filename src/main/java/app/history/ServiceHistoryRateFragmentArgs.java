/*
 * Carries one required navigation argument, a ServiceHistory, in a map under the key
 * "serviceHistory". fromBundle checks the value and copies it from a Bundle. getServiceHistory,
 * equals, hashCode and toString all read that one map entry.
 */
package app.history;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import feature.certificate.args.FragmentHelper;
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory;

public final class ServiceHistoryRateFragmentArgs implements NavArgs {
    /**
     * Holds at most one entry. An instance made with the no-arg constructor has none, so
     * getServiceHistory then returns null.
     */
    public final HashMap values = new HashMap();

    public ServiceHistoryRateFragmentArgs() {
    }

    @NonNull
    public static ServiceHistoryRateFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ServiceHistoryRateFragmentArgs __result = new ServiceHistoryRateFragmentArgs();
        // A missing key ends at the exception at the bottom. A present key must hold a non-null
        // value, and Parcelable or Serializable is checked on the ServiceHistory class itself, not
        // on the stored object.
        if (FragmentHelper.hasArgument(ServiceHistoryRateFragmentArgs.class, bundle, "serviceHistory")) {
            boolean isParcelable = Parcelable.class.isAssignableFrom(ServiceHistory.class);
            boolean isSerializable = Serializable.class.isAssignableFrom(ServiceHistory.class);
            ServiceHistory serviceHistory;
            if (isParcelable || isSerializable) {
                // A value of another type in the bundle fails this cast with ClassCastException.
                serviceHistory = (ServiceHistory) bundle.get("serviceHistory");
                if (serviceHistory == null) {
                    throw new IllegalArgumentException("Argument \"serviceHistory\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(ServiceHistory.class.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.values.put("serviceHistory", serviceHistory);
            return __result;
        }
        throw new IllegalArgumentException("Required argument \"serviceHistory\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public ServiceHistory getServiceHistory() {
        return (ServiceHistory) values.get("serviceHistory");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ServiceHistoryRateFragmentArgs that = (ServiceHistoryRateFragmentArgs) object;
        // Presence of the key is compared first, then the values with equals, with two nulls
        // counted as equal.
        if (values.containsKey("serviceHistory") != that.values.containsKey("serviceHistory")) {
            return false;
        }
        if (getServiceHistory() != null ? !getServiceHistory().equals(that.getServiceHistory()) : that.getServiceHistory() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With no entry the hash is 31 * 1 + 0 = 31; otherwise it is 31 plus the value's hash.
        result = 31 * result + (getServiceHistory() != null ? getServiceHistory().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ServiceHistoryRateFragmentArgs{"
                + "serviceHistory=" + getServiceHistory()
                + "}";
    }
}
