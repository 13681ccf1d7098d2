/*
 * Carries the arguments for the navigation action from the service history filter screen to the
 * filter list screen. The constructor stores a label and a required TypeFilter in the arguments
 * map, and getArguments copies them into a Bundle for the navigation library. equals, hashCode and
 * toString all read that same map through the getters.
 */
package app.servicehistory.filter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import o7.HashUtil;

import ru.valvaro.android.feature_service_history.utils.TypeFilter;
import ru.valvaro.android.yanao.R;

public final class ToFilterListDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToFilterListDirections(String label, TypeFilter typeFilter) {
    // The label is stored even when null, so the "label" key is always present; only typeFilter is
    // rejected on null, and that check runs after the label is put.
    this.arguments.put("label", label);
    if (typeFilter == null) {
      throw new IllegalArgumentException("Argument \"typeFilter\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("typeFilter", typeFilter);
  }

  @Override
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.arguments.containsKey("label")) {
      String label = (String) this.arguments.get("label");
      __result.putString("label", label);
    }
    if (this.arguments.containsKey("typeFilter")) {
      TypeFilter typeFilter = (TypeFilter) this.arguments.get("typeFilter");
      // The test is on the TypeFilter class, not on the value, so every instance takes the same
      // branch; a null value takes the Parcelable branch because casting null always succeeds.
      if (Parcelable.class.isAssignableFrom(TypeFilter.class) || typeFilter == null) {
        __result.putParcelable("typeFilter", Parcelable.class.cast(typeFilter));
      } else if (Serializable.class.isAssignableFrom(TypeFilter.class)) {
        __result.putSerializable("typeFilter", Serializable.class.cast(typeFilter));
      } else {
        // Reached only when TypeFilter is neither Parcelable nor Serializable and the value is
        // non-null.
        throw new UnsupportedOperationException(TypeFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.action_serviceHistoryFilterFragment_to_filterListFragment;
  }

  public final String getLabel() {
    return (String) arguments.get("label");
  }

  public final TypeFilter getTypeFilter() {
    return (TypeFilter) arguments.get("typeFilter");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToFilterListDirections that = (ToFilterListDirections) object;
    // Key presence is compared before values, so a missing key and a key mapped to null count as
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
    if (getTypeFilter() != null ? !getTypeFilter().equals(that.getTypeFilter()) : that.getTypeFilter() != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // A null label or filter contributes 0, and the action id is mixed in as well, so instances
    // that are equal under equals get equal hashes.
    return HashUtil.combine(((getLabel() != null ? getLabel().hashCode() : 0) + 31) * 31,
        getTypeFilter() != null ? getTypeFilter().hashCode() : 0, 31,
        R.id.action_serviceHistoryFilterFragment_to_filterListFragment);
  }

  @Override
  public final String toString() {
    return "ActionServiceHistoryFilterFragmentToFilterListFragment(actionId=" + getActionId() + "){"
        + "label=" + getLabel()
        + ", typeFilter=" + getTypeFilter()
        + "}";
  }
}
