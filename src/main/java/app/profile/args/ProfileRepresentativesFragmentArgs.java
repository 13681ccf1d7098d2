/*
 * Holds the navigation arguments for the profile representatives screen, read from a Bundle into a
 * map under the key label. fromBundle throws IllegalArgumentException both when the key is missing
 * and when it holds null, so a returned instance carries a non-null label. equals, hashCode and
 * toString depend only on that label, read through getLabel.
 */
package app.profile.args;

import android.os.Bundle;

import feature.certificate.args.FragmentHelper;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class ProfileRepresentativesFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ProfileRepresentativesFragmentArgs fromBundle(Bundle bundle) {
        String label;
        ProfileRepresentativesFragmentArgs __result = new ProfileRepresentativesFragmentArgs();
        // Presence is decided by FragmentHelper.hasArgument. A present key whose string is null is
        // rejected separately below.
        if (FragmentHelper.hasArgument(ProfileRepresentativesFragmentArgs.class, bundle, "label")) {
            label = bundle.getString("label");
            if (label == null) {
                throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
        }
        __result.arguments.put("label", label);
        return __result;
    }

    public final String getLabel() {
        return (String) this.arguments.get("label");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ProfileRepresentativesFragmentArgs that = (ProfileRepresentativesFragmentArgs) object;
        if (this.arguments.containsKey("label") != that.arguments.containsKey("label")) {
            return false;
        }
        // Compares labels null-safely: both null counts as equal, one null as unequal.
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seed 31 plus the label's hash. For example, a null label hashes to 31 + 0 = 31.
        int result = 1 * 31;
        return result + (getLabel() != null ? getLabel().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ProfileRepresentativesFragmentArgs{label=" + getLabel() + "}";
    }
}
