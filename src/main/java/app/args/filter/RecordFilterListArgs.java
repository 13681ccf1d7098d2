/*
 * Reads navigation arguments for a filter-list screen from a Bundle into a map and exposes them
 * through typed getters. fromBundle is the only method that fills the map, and it rejects a bundle
 * unless it carries a non-null label string and a non-null TypeFilter, so the getters of an
 * instance it built do not return null. equals, hashCode and toString read the values back through
 * those getters, so all of them depend on the same two map keys.
 */
package app.args.filter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import feature.certificate.args.FragmentHelper;

import java.io.Serializable;
import java.util.HashMap;

import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter;

public final class RecordFilterListArgs implements NavArgs {
    @NonNull
    public final HashMap arguments = new HashMap();

    @NonNull
    public static RecordFilterListArgs fromBundle(@NonNull Bundle bundle) {
        RecordFilterListArgs __result = new RecordFilterListArgs();
        // Label is checked before typeFilter, so a bundle missing both fails with the label
        // message.
        if (FragmentHelper.hasArgument(RecordFilterListArgs.class, bundle, "label")) {
            String label;
            label = bundle.getString("label");
            if (label == null) {
                throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("label", label);
        } else {
            throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("typeFilter")) {
            // Runtime guard on the class itself: if TypeFilter implemented neither interface,
            // every bundle with this key would fail here with UnsupportedOperationException before
            // the value is read.
            if (!Parcelable.class.isAssignableFrom(TypeFilter.class) &&
                    !Serializable.class.isAssignableFrom(TypeFilter.class)) {
                throw new UnsupportedOperationException(TypeFilter.class.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.");
            }
            // bundle.get returns Object, hence the cast; a stored value of another type would
            // throw ClassCastException here.
            TypeFilter typeFilter = (TypeFilter) bundle.get("typeFilter");
            if (typeFilter == null) {
                throw new IllegalArgumentException("Argument \"typeFilter\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("typeFilter", typeFilter);
        } else {
            throw new IllegalArgumentException("Required argument \"typeFilter\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLabel() {
        return (String) arguments.get("label");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TypeFilter getTypeFilter() {
        return (TypeFilter) arguments.get("typeFilter");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RecordFilterListArgs that = (RecordFilterListArgs) object;
        // Key presence is compared first, so a missing key and a key mapped to null count as
        // different.
        if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
            return false;
        }
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        if (arguments.containsKey("typeFilter") != that.arguments.containsKey("typeFilter")) {
            return false;
        }
        if (getTypeFilter() != null ? !getTypeFilter().equals(that.getTypeFilter()) :
                that.getTypeFilter() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with label "a" (hash 97), this step gives 31 * 1 + 97 = 128, and the next gives
        // 31 * 128 plus typeFilter's hash, that is 3968 plus that hash.
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getTypeFilter() != null ? getTypeFilter().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RecordHistoryFilterListFragmentArgs{"
                + "label=" + getLabel()
                + ", typeFilter=" + getTypeFilter()
                + "}";
    }
}
