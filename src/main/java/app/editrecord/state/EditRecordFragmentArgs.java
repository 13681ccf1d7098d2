/*
 * Holds the five navigation arguments of the edit-record screen in a string-keyed map. fromBundle
 * is the only shown path that fills the map: it copies registrationId, subServiceId, psuId, persId
 * and contractId from a Bundle and throws IllegalArgumentException at the first one missing, so a
 * returned instance always has all five keys. The typed getters cast map values back, and equals,
 * hashCode and toString read every field through those getters.
 */
package app.editrecord.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.navigation.NavArgs;
import feature.certificate.args.FragmentHelper;

import java.util.HashMap;

public class EditRecordFragmentArgs implements NavArgs {
    @NonNull
    public final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty, so the long getters, which unbox their values, require registrationId
     * and persId to be put first; equals, hashCode and toString call those getters too.
     */
    public EditRecordFragmentArgs() {
    }

    @NonNull
    public static EditRecordFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EditRecordFragmentArgs __result = new EditRecordFragmentArgs();
        // Presence of registrationId is checked through FragmentHelper, while the other four keys
        // use bundle.containsKey directly; either way an absent key ends parsing with an
        // exception.
        if (FragmentHelper.hasArgument(EditRecordFragmentArgs.class, bundle, "registrationId")) {
            long registrationId = bundle.getLong("registrationId");
            __result.arguments.put("registrationId", registrationId);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"registrationId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("subServiceId")) {
            String subServiceId;
            // containsKey is true even for a key mapped to null, so a string argument can still be
            // stored as null and the string getters may return null.
            subServiceId = bundle.getString("subServiceId");
            __result.arguments.put("subServiceId", subServiceId);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"subServiceId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("psuId")) {
            String psuId;
            psuId = bundle.getString("psuId");
            __result.arguments.put("psuId", psuId);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"psuId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("persId")) {
            long persId;
            persId = bundle.getLong("persId");
            __result.arguments.put("persId", persId);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"persId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("contractId")) {
            String contractId;
            contractId = bundle.getString("contractId");
            __result.arguments.put("contractId", contractId);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"contractId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getRegistrationId() {
        // Unboxes the stored Long, so the key must be present in the map.
        return (long) arguments.get("registrationId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSubServiceId() {
        return (String) arguments.get("subServiceId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditRecordFragmentArgs that = (EditRecordFragmentArgs) object;
        // Key presence is compared before values, so an instance lacking a key never equals one
        // that has it, even when both string getters would return null.
        if (arguments.containsKey("registrationId") != that.arguments.containsKey("registrationId")) {
            return false;
        }
        if (getRegistrationId() != that.getRegistrationId()) {
            return false;
        }
        if (arguments.containsKey("subServiceId") != that.arguments.containsKey("subServiceId")) {
            return false;
        }
        // Null-safe string comparison: two nulls match, a null and a non-null do not.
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

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, e.g. 5 stays 5 and
        // 1L<<32 becomes 1.
        result = 31 * result + (int) (getRegistrationId() ^ (getRegistrationId() >>> 32));
        result = 31 * result + (getSubServiceId() != null ? getSubServiceId().hashCode() : 0);
        result = 31 * result + (getPsuId() != null ? getPsuId().hashCode() : 0);
        result = 31 * result + (int) (getPersId() ^ (getPersId() >>> 32));
        // With registrationId 1, persId 2 and all strings null, the steps give 32, 992, 30752,
        // 953314 and finally 29552734.
        result = 31 * result + (getContractId() != null ? getContractId().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "EditRecordFragmentArgs{"
                + "registrationId=" + getRegistrationId()
                + ", subServiceId=" + getSubServiceId()
                + ", psuId=" + getPsuId()
                + ", persId=" + getPersId()
                + ", contractId=" + getContractId()
                + "}";
    }
}
