/*
 * Describes one navigation step from the transaction detail screen to the common transactions
 * list. It carries a label, a certificate number, an operation number and a required
 * TypeTransactions. The constructor fills the arguments map, getArguments copies that map into a
 * Bundle for the destination, and getActionId names the navigation action to run. equals and
 * hashCode cover all four values plus the action id.
 */
package app.certificates.transactions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TypeTransactions;
import ru.valvaro.android.yanao.R;

public final class TransactionDetailToCommonListAction implements NavDirections {
  /**
   * Map from argument name to value; after construction all four keys are present, and label,
   * certNumber and opNumber may be null.
   */
  public final HashMap arguments = new HashMap();

  public TransactionDetailToCommonListAction(String label,
      String certNumber, String opNumber,
      TypeTransactions typeTransactions) {
    // Both branches store the key, so a null label is still present and reaches the Bundle as a
    // null string.
    if (label != null) {
      arguments.put("label", label);
    } else {
      arguments.put("label", null);
    }
    // certNumber and opNumber are not null-checked; they are stored as given, null included.
    arguments.put("certNumber", certNumber);
    arguments.put("opNumber", opNumber);
    // typeTransactions is the only argument that may not be null, which keeps getArguments from
    // writing a null for it.
    if (typeTransactions != null) {
      arguments.put("typeTransactions", typeTransactions);
    } else {
      throw new IllegalArgumentException("Argument \"typeTransactions\" is marked as non-null but was passed a null value.");
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Each key is copied only if present; because the constructor sets all four, the Bundle
    // normally gets all four entries.
    if (arguments.containsKey("label")) {
      String label = (String) arguments.get("label");
      __result.putString("label", label);
    }
    if (arguments.containsKey("certNumber")) {
      String certNumber = (String) arguments.get("certNumber");
      __result.putString("certNumber", certNumber);
    }
    if (arguments.containsKey("opNumber")) {
      String opNumber = (String) arguments.get("opNumber");
      __result.putString("opNumber", opNumber);
    }
    if (arguments.containsKey("typeTransactions")) {
      TypeTransactions typeTransactions = (TypeTransactions) arguments.get("typeTransactions");
      // Parcelable is preferred, and the null test also sends a null value to putParcelable. A
      // type that is only Serializable takes the next branch, and a type that is neither throws.
      if (Parcelable.class.isAssignableFrom(TypeTransactions.class) || typeTransactions == null) {
        __result.putParcelable("typeTransactions", (Parcelable) Parcelable.class.cast(typeTransactions));
      } else if (Serializable.class.isAssignableFrom(TypeTransactions.class)) {
        __result.putSerializable("typeTransactions", (Serializable) Serializable.class.cast(typeTransactions));
      } else {
        throw new UnsupportedOperationException(TypeTransactions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // Resource id of the navigation action that a NavController runs with this object.
    return R.id.action_transactionDetailFragment_to_transactionsCommonListFragment;
  }

  @SuppressWarnings("unchecked")
  public String getCertNumber() {
    return (String) arguments.get("certNumber");
  }

  @SuppressWarnings("unchecked")
  public String getLabel() {
    return (String) arguments.get("label");
  }

  @SuppressWarnings("unchecked")
  public String getOpNumber() {
    return (String) arguments.get("opNumber");
  }

  @SuppressWarnings("unchecked")
  public TypeTransactions getTypeTransactions() {
    return (TypeTransactions) arguments.get("typeTransactions");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TransactionDetailToCommonListAction that = (TransactionDetailToCommonListAction) object;
    // Each argument is compared by key presence first and then by null-safe equals, in the order
    // label, certNumber, opNumber, typeTransactions.
    if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
      return false;
    }
    if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
      return false;
    }
    if (arguments.containsKey("certNumber") != that.arguments.containsKey("certNumber")) {
      return false;
    }
    if (getCertNumber() != null ? !getCertNumber().equals(that.getCertNumber()) : that.getCertNumber() != null) {
      return false;
    }
    if (arguments.containsKey("opNumber") != that.arguments.containsKey("opNumber")) {
      return false;
    }
    if (getOpNumber() != null ? !getOpNumber().equals(that.getOpNumber()) : that.getOpNumber() != null) {
      return false;
    }
    if (arguments.containsKey("typeTransactions") != that.arguments.containsKey("typeTransactions")) {
      return false;
    }
    if (getTypeTransactions() != null ? !getTypeTransactions().equals(that.getTypeTransactions()) : that.getTypeTransactions() != null) {
      return false;
    }
    return  true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
    result = 31 * result + (getCertNumber() != null ? getCertNumber().hashCode() : 0);
    result = 31 * result + (getOpNumber() != null ? getOpNumber().hashCode() : 0);
    result = 31 * result + (getTypeTransactions() != null ? getTypeTransactions().hashCode() : 0);
    // Folds the action id into the hash, so it counts alongside the four argument values.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // The text form names the action and its id, then lists all four values, with null ones
    // printed as null.
    return "ActionTransactionDetailFragmentToTransactionsCommonListFragment(actionId=" + getActionId() + "){"
        + "label=" + getLabel()
        + ", certNumber=" + getCertNumber()
        + ", opNumber=" + getOpNumber()
        + ", typeTransactions=" + getTypeTransactions()
        + "}";
  }
}
