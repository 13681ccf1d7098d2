/*
 * Navigation arguments for the available-events filter list screen, kept in a map under the keys
 * label and typeFilter. fromBundle is the way a populated instance is built. It requires label to
 * be present and non-null, then typeFilter to be present and non-null, and it throws on the first
 * rule broken. The getters read the map with unchecked casts. equals, hashCode and toString all go
 * through those getters, so an absent key behaves like a null value except in equals, which also
 * compares key presence.
 */
package app.signup.eventsfilter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import feature.certificate.args.FragmentHelper;
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter;

public final class AvailableEventsFilterListFragmentArgs implements NavArgs {
    /**
     * Filled only by fromBundle; an instance from the no-arg constructor has an empty map and both
     * getters return null.
     */
    public final HashMap arguments;

    public AvailableEventsFilterListFragmentArgs() {
        this.arguments = new HashMap();
    }

    public final String getLabel() {
        return (String) this.arguments.get("label");
    }

    public final TypeFilter getTypeFilter() {
        return (TypeFilter) this.arguments.get("typeFilter");
    }

    /**
     * Checks run in order: label presence, label non-null, typeFilter presence, TypeFilter's type,
     * then typeFilter non-null. A missing label is reported by the final throw at the bottom
     * rather than up front.
     */
    public static AvailableEventsFilterListFragmentArgs fromBundle(Bundle bundle) {
        AvailableEventsFilterListFragmentArgs availableEventsFilterListFragmentArgs = new AvailableEventsFilterListFragmentArgs();
        if (FragmentHelper.hasArgument(AvailableEventsFilterListFragmentArgs.class, bundle, "label")) {
            String string = bundle.getString("label");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
            }
            availableEventsFilterListFragmentArgs.arguments.put("label", string);
            if (!bundle.containsKey("typeFilter")) {
                throw new IllegalArgumentException("Required argument \"typeFilter\" is missing and does not have an android:defaultValue");
            }
            // This tests the class, not the value, so it gives the same answer on every call. Java
            // enums are Serializable, so an enum TypeFilter passes.
            if (Parcelable.class.isAssignableFrom(TypeFilter.class) || Serializable.class.isAssignableFrom(TypeFilter.class)) {
                // The bundle value is cast without a type check, so a value of another type fails
                // here with ClassCastException.
                TypeFilter typeFilter = (TypeFilter) bundle.get("typeFilter");
                if (typeFilter == null) {
                    throw new IllegalArgumentException("Argument \"typeFilter\" is marked as non-null but was passed a null value.");
                }
                availableEventsFilterListFragmentArgs.arguments.put("typeFilter", typeFilter);
                return availableEventsFilterListFragmentArgs;
            }
            throw new UnsupportedOperationException(TypeFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AvailableEventsFilterListFragmentArgs availableEventsFilterListFragmentArgs = (AvailableEventsFilterListFragmentArgs) obj;
        // Key presence is compared before values, so an instance missing a key never equals one
        // holding it.
        if (this.arguments.containsKey("label") != availableEventsFilterListFragmentArgs.arguments.containsKey("label")) {
            return false;
        }
        if (getLabel() == null ? availableEventsFilterListFragmentArgs.getLabel() != null : !getLabel().equals(availableEventsFilterListFragmentArgs.getLabel())) {
            return false;
        }
        if (this.arguments.containsKey("typeFilter") != availableEventsFilterListFragmentArgs.arguments.containsKey("typeFilter")) {
            return false;
        }
        return getTypeFilter() == null ? availableEventsFilterListFragmentArgs.getTypeFilter() == null : getTypeFilter().equals(availableEventsFilterListFragmentArgs.getTypeFilter());
    }

    @Override
    public int hashCode() {
        // Computes (labelHash + 31) * 31 + typeFilterHash, with 0 for a null value. Two empty
        // instances both give 31 * 31 = 961, consistent with equals treating them as equal.
        return (((getLabel() != null ? getLabel().hashCode() : 0) + 31) * 31) + (getTypeFilter() != null ? getTypeFilter().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Absent arguments print as null.
        return "AvailableEventsFilterListFragmentArgs{label=" + getLabel() + ", typeFilter=" + getTypeFilter() + "}";
    }

}
