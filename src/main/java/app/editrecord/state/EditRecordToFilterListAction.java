/*
 * Describes one navigation step from the edit-record screen to the record filter list, carrying an
 * optional label and a required RecordTypeFilter. The constructor fills the argument map,
 * getArguments turns that map into a Bundle for the destination, and the getters, equals, hashCode
 * and toString all read back from the same map.
 */
package app.editrecord.state;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter;
import ru.valvaro.android.yanao.R;

/**
 * Navigation action. getActionId() returns the action id and a() builds the argument Bundle from label and
 * type.
 */
public class EditRecordToFilterListAction implements NavDirections {
    /**
     * Keys are label and type; the constructor puts both before returning, so the containsKey
     * checks below are true for any constructed instance.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public EditRecordToFilterListAction(String label, @NonNull RecordTypeFilter type) {
        // label may be null and is stored as given.
        arguments.put("label", label);
        if (type == null) {
            throw new IllegalArgumentException(
                    "Argument \"type\" is marked as non-null but was passed a null value.");
        }
        arguments.put("type", type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
        return R.id.action_editRecordFragment_to_recordFilterListFragment2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("label")) {
            String label = (String) arguments.get("label");
            __outBundle.putString("label", label);
        }
        if (arguments.containsKey("type")) {
            RecordTypeFilter type = (RecordTypeFilter) arguments.get("type");
            // The branch is chosen from the interfaces RecordTypeFilter declares, not from the
            // value: if the class is Parcelable it is written with putParcelable, otherwise if
            // Serializable with putSerializable, otherwise the call throws. A null type also takes
            // the Parcelable branch, where casting null succeeds.
            if (Parcelable.class.isAssignableFrom(RecordTypeFilter.class) || type == null) {
                __outBundle.putParcelable("type", Parcelable.class.cast(type));
            } else if (Serializable.class.isAssignableFrom(RecordTypeFilter.class)) {
                __outBundle.putSerializable("type", Serializable.class.cast(type));
            } else {
                throw new UnsupportedOperationException(RecordTypeFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLabel() {
        return (String) arguments.get("label");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RecordTypeFilter getType() {
        return (RecordTypeFilter) arguments.get("type");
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
        EditRecordToFilterListAction that = (EditRecordToFilterListAction) object;
        if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
            return false;
        }
        // Null-safe comparison of labels; the action id is not compared, since both objects share
        // the same class and therefore the same id.
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        // The action id is constant for this class, so it shifts every hash by the same amount
        // without telling instances apart.
        result = 31 * result + getActionId();
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "ActionEditRecordFragmentToRecordFilterListFragment2(actionId=" + getActionId() + "){"
                + "label=" + getLabel()
                + ", type=" + getType()
                + "}";
    }
}
