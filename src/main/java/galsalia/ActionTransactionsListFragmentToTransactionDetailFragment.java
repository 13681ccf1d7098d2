/*
 * Holds the arguments for navigating from the transactions list to the transaction detail screen:
 * a required transaction item and a certificate number, kept in a map under the keys "item" and
 * "certNumber". The constructor fills the map, and getArguments copies the entries into a Bundle
 * for the navigation library. getActionId names the navigation action to run. equals, hashCode and
 * toString are all worked out from the same two map entries.
 */
package galsalia;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData;
import ru.valvaro.android.yanao.R;

public final class ActionTransactionsListFragmentToTransactionDetailFragment implements NavDirections {
  /**
   * Keys match the Bundle keys written by getArguments; after construction both keys are present,
   * though certNumber may map to null.
   */
  public final HashMap arguments = new HashMap();

  public ActionTransactionsListFragmentToTransactionDetailFragment(TransactionsData item,
      String certNumber) {
    // Only item is checked here; a null certNumber is stored and later written to the Bundle as a
    // null string.
    if (item == null) {
      throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
    }
    arguments.put("item", item);
    arguments.put("certNumber", certNumber);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("item")) {
      TransactionsData item = (TransactionsData) arguments.get("item");
      // The check is on the declared type, not on the runtime object, so each build always takes
      // the same branch; a null item also goes to putParcelable, since Class.cast passes null
      // through.
      if (Parcelable.class.isAssignableFrom(TransactionsData.class) || item == null) {
        __result.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
      } else if (Serializable.class.isAssignableFrom(TransactionsData.class)) {
        __result.putSerializable("item", (Serializable) Serializable.class.cast(item));
      } else {
        throw new UnsupportedOperationException(TransactionsData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("certNumber")) {
      String certNumber = (String) arguments.get("certNumber");
      __result.putString("certNumber", certNumber);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_transactionsListFragment_to_transactionDetailFragment;
  }

  @SuppressWarnings("unchecked")
  public TransactionsData getItem() {
    return (TransactionsData) arguments.get("item");
  }

  @SuppressWarnings("unchecked")
  public String getCertNumber() {
    return (String) arguments.get("certNumber");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object)
        return true;
    if (object == null || getClass() != object.getClass())
        return false;
    ActionTransactionsListFragmentToTransactionDetailFragment that = (ActionTransactionsListFragmentToTransactionDetailFragment) object;
    if (arguments.containsKey("item") != that.arguments.containsKey("item"))
      return false;
    // Null-safe comparison: two null items count as equal, while a null and a non-null item do
    // not.
    if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null)
      return false;
    if (arguments.containsKey("certNumber") != that.arguments.containsKey("certNumber"))
      return false;
    if (getCertNumber() != null ? !getCertNumber().equals(that.getCertNumber()) : that.getCertNumber() != null)
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
    result = 31 * result + (getCertNumber() != null ? getCertNumber().hashCode() : 0);
    // The action id is the same constant for every instance, so adding it shifts every hash alike
    // and keeps equal objects hashing the same.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionTransactionsListFragmentToTransactionDetailFragment(actionId=" + getActionId() + "){"
        + "item=" + getItem()
        + ", certNumber=" + getCertNumber()
        + "}";
  }
}
