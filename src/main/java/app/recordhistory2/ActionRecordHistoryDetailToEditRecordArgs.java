/*
 * Builds navigation directions from the record history detail screen to the edit record screen.
 * The constructor puts all five argument keys into the arguments map, with contractId always null.
 * getArguments copies them into a Bundle through typed putLong and putString calls. The getters
 * cast values back out of the same map, and equals, hashCode and toString are built from those
 * getters and from getActionId.
 */
package app.recordhistory2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import o7.HashUtil;

import ru.valvaro.android.yanao.R;

public final class ActionRecordHistoryDetailToEditRecordArgs implements NavDirections {
  /**
   * Keys are argument names; long values are stored autoboxed as Long and strings are stored as
   * given.
   */
  public final HashMap arguments = new HashMap();

  public ActionRecordHistoryDetailToEditRecordArgs(long registrationId, String subServiceId,
      String psuId, long persId) {
    this.arguments.put("registrationId", registrationId);
    this.arguments.put("subServiceId", subServiceId);
    this.arguments.put("psuId", psuId);
    this.arguments.put("persId", persId);
    // Stored as an explicit null so containsKey still reports the key and the Bundle carries it.
    this.arguments.put("contractId", null);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle resultArgs = new Bundle();
    // Every key is present after construction, so each branch runs; the checks only matter if the
    // map is changed later.
    if (arguments.containsKey("registrationId")) {
      // Unboxes the stored Long, so a missing or null value here would throw NullPointerException.
      long registrationId = (long) arguments.get("registrationId");
      resultArgs.putLong("registrationId", registrationId);
    }
    if (arguments.containsKey("subServiceId")) {
      String subServiceId = (String) arguments.get("subServiceId");
      resultArgs.putString("subServiceId", subServiceId);
    }
    if (arguments.containsKey("psuId")) {
      String psuId = (String) arguments.get("psuId");
      resultArgs.putString("psuId", psuId);
    }
    if (arguments.containsKey("persId")) {
      long persId = (long) arguments.get("persId");
      resultArgs.putLong("persId", persId);
    }
    if (arguments.containsKey("contractId")) {
      String contractId = (String) arguments.get("contractId");
      resultArgs.putString("contractId", contractId);
    }
    return resultArgs;
  }

  @Override
  public int getActionId() {
    return R.id.action_recordHistoryDetailFragment_to_editRecordFragment;
  }

  @SuppressWarnings("unchecked")
  public long getRegistrationId() {
    return (long) arguments.get("registrationId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSubServiceId() {
    return (String) arguments.get("subServiceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPsuId() {
    return (String) arguments.get("psuId");
  }

  @SuppressWarnings("unchecked")
  public long getPersId() {
    return (long) arguments.get("persId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getContractId() {
    return (String) arguments.get("contractId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionRecordHistoryDetailToEditRecordArgs that = (ActionRecordHistoryDetailToEditRecordArgs) object;
    // Each argument is compared first by key presence and then by value, with longs compared by ==
    // and strings by null-aware equals.
    if (arguments.containsKey("registrationId") != that.arguments.containsKey("registrationId")) {
      return false;
    }
    if (getRegistrationId() != that.getRegistrationId()) {
      return false;
    }
    if (arguments.containsKey("subServiceId") != that.arguments.containsKey("subServiceId")) {
      return false;
    }
    if (getSubServiceId() != null ? !getSubServiceId().equals(that.getSubServiceId()) : that.getSubServiceId() != null) {
      return false;
    }
    if (arguments.containsKey("psuId") != that.arguments.containsKey("psuId")) {
      return false;
    }
    if (getPsuId() != null ? !getPsuId().equals(that.getPsuId()) : that.getPsuId() != null) {
      return false;
    }
    if (arguments.containsKey("persId") != that.arguments.containsKey("persId")) {
      return false;
    }
    if (getPersId() != that.getPersId()) {
      return false;
    }
    if (arguments.containsKey("contractId") != that.arguments.containsKey("contractId")) {
      return false;
    }
    if (getContractId() != null ? !getContractId().equals(that.getContractId()) : that.getContractId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into 32 bits by xoring its two halves. A registrationId of 5 gives 5,
    // while 4294967297 (2^32 + 1) gives 4294967296, which casts to 0.
    result = 31 * result + (int)(getRegistrationId() ^ (getRegistrationId() >>> 32));
    result = 31 * result + (getSubServiceId() != null ? getSubServiceId().hashCode() : 0);
    result = 31 * result + (getPsuId() != null ? getPsuId().hashCode() : 0);
    result = 31 * result + (int)(getPersId() ^ (getPersId() >>> 32));
    // The contractId hash and the action id are passed to HashUtil.combine together with 31 times
    // the running result, and its return value is the hash.
    return HashUtil.combine(31 * result, getContractId() != null ? getContractId().hashCode() : 0,
        31, getActionId());
  }

  @Override
  public String toString() {
    // The label names the fragment pair, not this class.
    return "ActionRecordHistoryDetailFragmentToEditRecordFragment(actionId=" + getActionId() + "){"
        + "registrationId=" + getRegistrationId()
        + ", subServiceId=" + getSubServiceId()
        + ", psuId=" + getPsuId()
        + ", persId=" + getPersId()
        + ", contractId=" + getContractId()
        + "}";
  }
}
