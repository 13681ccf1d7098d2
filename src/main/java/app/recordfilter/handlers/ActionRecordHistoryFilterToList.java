/*
 * Navigation action from the record-history filter screen to its list screen, carrying a label and
 * a TypeFilter. The constructor stores both in the arguments map. getArguments copies them into a
 * Bundle for the navigation component, and the getters, equals, hashCode and toString all read
 * that same map.
 */
package app.recordfilter.handlers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter;
import ru.valvaro.android.yanao.R;
import o7.HashUtil;

public final class ActionRecordHistoryFilterToList implements NavDirections {
    /**
     * Keyed by argument name; after construction it holds "label", possibly null, and a non-null
     * "typeFilter".
     */
    public final HashMap arguments = new HashMap();

    /**
     * The label is stored even when null, but a null typeFilter is rejected after the label is
     * put, so the throw leaves no usable instance.
     */
    public ActionRecordHistoryFilterToList(String label, TypeFilter typeFilter) {
        this.arguments.put("label", label);
        if (typeFilter != null) {
            this.arguments.put("typeFilter", typeFilter);
            return;
        }
        throw new IllegalArgumentException("Argument \"typeFilter\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final int getActionId() {
        return R.id.action_recordHistoryFilterFragment_to_recordHistoryFilterListFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Only keys present in the map are written, so each Bundle entry mirrors a stored
        // argument.
        if (this.arguments.containsKey("label")) {
            result.putString("label", (String) this.arguments.get("label"));
        }
        if (this.arguments.containsKey("typeFilter")) {
            TypeFilter typeFilter = (TypeFilter) this.arguments.get("typeFilter");
            // Chooses how to store typeFilter by its class: Parcelable types go through
            // putParcelable, otherwise Serializable types go through putSerializable. A null value
            // also takes the Parcelable path, since Class.cast accepts null.
            if (Parcelable.class.isAssignableFrom(TypeFilter.class) || typeFilter == null) {
                result.putParcelable("typeFilter", (Parcelable) Parcelable.class.cast(typeFilter));
            } else if (Serializable.class.isAssignableFrom(TypeFilter.class)) {
                result.putSerializable("typeFilter", (Serializable) Serializable.class.cast(typeFilter));
            } else {
                // Reached only when TypeFilter is neither Parcelable nor Serializable, so the
                // action cannot be turned into a Bundle.
                throw new UnsupportedOperationException(TypeFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    public final String getLabel() {
        return (String) this.arguments.get("label");
    }

    public final TypeFilter getTypeFilter() {
        return (TypeFilter) this.arguments.get("typeFilter");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionRecordHistoryFilterToList.class != object.getClass()) {
            return false;
        }
        ActionRecordHistoryFilterToList that = (ActionRecordHistoryFilterToList) object;
        // Two actions are equal only when both hold the same keys and have equal label and
        // typeFilter values, with null matching null.
        if (this.arguments.containsKey("label") != that.arguments.containsKey("label")) {
            return false;
        }
        if (getLabel() == null ? that.getLabel() != null : !getLabel().equals(that.getLabel())) {
            return false;
        }
        if (this.arguments.containsKey("typeFilter") != that.arguments.containsKey("typeFilter")) {
            return false;
        }
        if (getTypeFilter() == null ? that.getTypeFilter() == null : getTypeFilter().equals(that.getTypeFilter())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the label and typeFilter hashes, using 0 for null, with the action id, so
        // equal actions get equal hashes.
        return HashUtil.combine(((getLabel() != null ? getLabel().hashCode() : 0) + 31) * 31, getTypeFilter() != null ? getTypeFilter().hashCode() : 0, 31,
                R.id.action_recordHistoryFilterFragment_to_recordHistoryFilterListFragment);
    }

    @Override
    public final String toString() {
        return "ActionRecordHistoryFilterFragmentToRecordHistoryFilterListFragment(actionId=2131361981){label=" + getLabel() + ", typeFilter=" + getTypeFilter() + "}";
    }
}
