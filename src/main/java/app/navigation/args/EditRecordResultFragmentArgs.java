/*
 * Reads and holds a screen's two navigation arguments, an int status and a String message, in a
 * map keyed by argument name. fromBundle fills the map and throws IllegalArgumentException naming
 * the first missing argument, checking status before message. The getters, equals, hashCode and
 * toString all read back through that map.
 */
package app.navigation.args;

import android.os.Bundle;

import java.util.HashMap;

import feature.certificate.args.FragmentHelper;

public final class EditRecordResultFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * This map is public and mutable. getStatus unboxes its entry, so it throws
     * NullPointerException on an instance whose map has no status, such as one made with the
     * implicit constructor and never filled.
     */
    public final HashMap arguments = new HashMap();

    public static EditRecordResultFragmentArgs fromBundle(Bundle bundle) {
        EditRecordResultFragmentArgs editRecordResultFragmentArgs = new EditRecordResultFragmentArgs();
        if (FragmentHelper.hasArgument(EditRecordResultFragmentArgs.class, bundle, "status")) {
            editRecordResultFragmentArgs.arguments.put("status", Integer.valueOf(bundle.getInt("status")));
            // Only the key has to be present. A message stored as null passes this check and
            // getMessage then returns null, which equals and hashCode treat as an ordinary value.
            if (bundle.containsKey("message")) {
                editRecordResultFragmentArgs.arguments.put("message", bundle.getString("message"));
                return editRecordResultFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue");
    }

    public final String getMessage() {
        return (String) this.arguments.get("message");
    }

    public final int getStatus() {
        return ((Integer) this.arguments.get("status")).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EditRecordResultFragmentArgs editRecordResultFragmentArgs = (EditRecordResultFragmentArgs) obj;
        // Status is compared through getStatus, so both instances must hold a status for this
        // comparison to return rather than throw.
        if (this.arguments.containsKey("status") != editRecordResultFragmentArgs.arguments.containsKey("status") || getStatus() != editRecordResultFragmentArgs.getStatus() || this.arguments.containsKey("message") != editRecordResultFragmentArgs.arguments.containsKey("message")) {
            return false;
        }
        if (getMessage() == null ? editRecordResultFragmentArgs.getMessage() == null : getMessage().equals(editRecordResultFragmentArgs.getMessage())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: status 2 with a null message gives (2 + 31) * 31 + 0 = 1023.
        return ((getStatus() + 31) * 31) + (getMessage() != null ? getMessage().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "EditRecordResultFragmentArgs{status=" + getStatus() + ", message=" + getMessage() + "}";
    }
}
