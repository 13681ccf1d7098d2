/*
 * Reads and holds the two required navigation arguments for the service history filter list
 * screen: a label string and a TypeFilter. fromBundle is the only code here that fills the
 * arguments map, and it checks each value on the way in. The getters, equals, hashCode and
 * toString read back from that map.
 */
package app.servicehistory;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import feature.certificate.args.FragmentHelper;
import androidx.navigation.NavArgs;

import ru.valvaro.android.feature_service_history.utils.TypeFilter;

public final class ServiceHistoryFilterListFragmentArgs implements NavArgs {

  public final HashMap arguments = new HashMap();

  @NonNull
  public static ServiceHistoryFilterListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ServiceHistoryFilterListFragmentArgs __result = new ServiceHistoryFilterListFragmentArgs();
    // label is checked first, so a bundle missing both arguments fails with the error for label.
    // Presence of label is decided by FragmentHelper.hasArgument, while typeFilter below uses
    // containsKey directly.
    if (FragmentHelper.hasArgument(ServiceHistoryFilterListFragmentArgs.class, bundle, "label")) {
      String label;
      label = bundle.getString("label");
      // A key that is present with a null value is rejected, just as a missing key is.
      if (label == null) {
        throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("label", label);
    }
    else {
      throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("typeFilter")) {
      // Bundle.get can only return a TypeFilter if the type is Parcelable or Serializable; Java
      // enums are Serializable, so an enum passes this check.
      if (Parcelable.class.isAssignableFrom(TypeFilter.class) ||
          Serializable.class.isAssignableFrom(TypeFilter.class)) {
        // The cast throws ClassCastException if the key holds a value of another type.
        TypeFilter typeFilter = (TypeFilter) bundle.get("typeFilter");
        if (typeFilter == null) {
          throw new IllegalArgumentException("Argument \"typeFilter\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("typeFilter", typeFilter);
      } else {
        throw new UnsupportedOperationException(TypeFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      throw new IllegalArgumentException("Required argument \"typeFilter\" is missing and does not have an android:defaultValue");
    }
    // On return, both keys are present and both values are non-null.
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
    ServiceHistoryFilterListFragmentArgs that = (ServiceHistoryFilterListFragmentArgs) object;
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
  public int hashCode() {
    int result = 1;
    // Hashes label and then typeFilter with the usual multiplier of 31, so equal arguments give
    // equal hashes, consistent with equals.
    result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
    result = 31 * result + (getTypeFilter() != null ? getTypeFilter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ServiceHistoryFilterListFragmentArgs{"
        + "label=" + getLabel()
        + ", typeFilter=" + getTypeFilter()
        + "}";
  }
}
