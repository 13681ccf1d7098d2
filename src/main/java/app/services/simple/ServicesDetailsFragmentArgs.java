/*
 * Holds the navigation argument for a services details screen: fromBundle validates the required
 * non-null service from a Bundle and copies it into the arguments map. The accessor, equals,
 * hashCode and toString all read back through that map.
 */
package app.services.simple;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import feature.certificate.args.FragmentHelper;

import java.io.Serializable;
import java.util.HashMap;

import ru.valvaro.android.feature_services.domain.entity.ServicesData;

public final class ServicesDetailsFragmentArgs implements NavArgs {

    /**
     * Keyed by argument name; within this class only fromBundle writes it, under the key
     * "service".
     */
    public final HashMap arguments = new HashMap();

    public ServicesDetailsFragmentArgs() {
    }

    public static ServicesDetailsFragmentArgs fromBundle(Bundle bundle) {
        ServicesDetailsFragmentArgs __result = new ServicesDetailsFragmentArgs();
        // A missing key throws IllegalArgumentException because the argument has no default; a
        // present key must hold a non-null value.
        if (FragmentHelper.hasArgument(ServicesDetailsFragmentArgs.class, bundle, "service")) {
            // Checks the declared type, not the stored value, so it throws only if ServicesData is
            // neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(ServicesData.class)
                    && !Serializable.class.isAssignableFrom(ServicesData.class)) {
                throw new UnsupportedOperationException(ServicesData.class.getName()
                        + " must implement Parcelable or Serializable or must"
                        + " be an Enum.");
            }
            // A stored value of another type fails this cast with ClassCastException.
            ServicesData service = (ServicesData) bundle.get("service");
            if (service == null) {
                throw new IllegalArgumentException(
                        "Argument \"service\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("service", service);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"service\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unused")
    public ServicesData getService() {
        return (ServicesData) arguments.get("service");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ServicesDetailsFragmentArgs that = (ServicesDetailsFragmentArgs) object;
            // Presence is compared first, so a map missing the key differs from one holding it
            // even when both read back as null.
            if (arguments.containsKey("service") != that.arguments.containsKey("service")) {
                return false;
            }
            if (getService() != null
                    ? !getService().equals(that.getService())
                    : that.getService() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With a null service the hash is 31; otherwise it is 31 plus the service's hash, in line
        // with equals comparing that one value.
        result = 31 * result + (getService() != null ? getService().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ServicesDetailsFragmentArgs{"
                + "service=" + getService()
                + "}";
    }
}
