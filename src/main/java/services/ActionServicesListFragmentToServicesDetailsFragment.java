/*
 * Holds the single argument for navigating from the services list to the services details screen:
 * a required ServicesData stored under the key "service". getArguments writes it into a Bundle as
 * a Parcelable or a Serializable, chosen by the declared type. equals, hashCode and toString all
 * read the same map entry.
 */
package services;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.valvaro.android.feature_services.domain.entity.ServicesData;
import ru.valvaro.android.yanao.R;

public final class ActionServicesListFragmentToServicesDetailsFragment implements NavDirections {
  /**
   * The key is the same one used in the Bundle; the constructor makes sure the entry is present
   * and non-null.
   */
  public final HashMap arguments = new HashMap();

  public ActionServicesListFragmentToServicesDetailsFragment(ServicesData service) {
    if (service == null) {
      throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
    }
    arguments.put("service", service);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("service")) {
      ServicesData service = (ServicesData) arguments.get("service");
      // The branch depends only on the interfaces ServicesData declares, so a given build always
      // takes the same one; if ServicesData implements neither interface, every call throws.
      if (Parcelable.class.isAssignableFrom(ServicesData.class) || service == null) {
        __result.putParcelable("service", (Parcelable) Parcelable.class.cast(service));
      } else if (Serializable.class.isAssignableFrom(ServicesData.class)) {
        __result.putSerializable("service", (Serializable) Serializable.class.cast(service));
      } else {
        throw new UnsupportedOperationException(ServicesData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_servicesListFragment_to_servicesDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  public ServicesData getService() {
    return (ServicesData) arguments.get("service");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object)
        return true;
    if (object == null || getClass() != object.getClass())
        return false;
    ActionServicesListFragmentToServicesDetailsFragment that = (ActionServicesListFragmentToServicesDetailsFragment) object;
    if (arguments.containsKey("service") != that.arguments.containsKey("service"))
      return false;
    // Null-safe comparison: two null services are equal, while a null and a non-null service are
    // not.
    if (getService() != null ? !getService().equals(that.getService()) : that.getService() != null)
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getService() != null ? getService().hashCode() : 0);
    // equals leaves out getActionId(), which is constant for this class, so equal objects still hash alike.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionServicesListFragmentToServicesDetailsFragment(actionId=" + getActionId() + "){"
        + "service=" + getService()
        + "}";
  }
}
