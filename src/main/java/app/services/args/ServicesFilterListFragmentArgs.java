/*
 * Reads the single required "label" argument of the services filter list screen from a navigation
 * Bundle. fromBundle throws IllegalArgumentException when the key is missing or holds null, so an
 * instance it builds always has a non-null label. equals, hashCode and toString work on that value
 * alone.
 */
package app.services.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

import feature.certificate.args.FragmentHelper;

public final class ServicesFilterListFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static ServicesFilterListFragmentArgs fromBundle(Bundle bundle) {
        ServicesFilterListFragmentArgs __result = new ServicesFilterListFragmentArgs();
        // FragmentHelper decides whether the key is present, and a present but null value is still
        // rejected below.
        if (FragmentHelper.hasArgument(ServicesFilterListFragmentArgs.class, bundle, "label")) {
            String label = bundle.getString("label");
            if (label == null) {
                throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("label", label);
        } else {
            throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getLabel() {
        return (String) arguments.get("label");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ServicesFilterListFragmentArgs that = (ServicesFilterListFragmentArgs) object;
        // Key presence is compared before the value, so an empty map and one mapping label to null
        // are unequal even though both getLabel calls return null.
        if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
            return false;
        }
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With label "a", whose hash is 97, the result is 31 * 1 + 97 = 128.
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ServicesFilterListFragmentArgs{"
                + "label=" + getLabel()
                + "}";
    }
}
