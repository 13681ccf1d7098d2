/*
 * Wraps the two integer navigation arguments of a score screen, read from a Bundle into a raw map
 * that the getters, equals, hashCode and toString all read from. fromBundle is the only code here
 * that fills the map, and it requires both keys.
 */
package app.click;

import android.os.Bundle;

import feature.certificate.args.FragmentHelper;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class ServiceHistoryScoreFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names and values are boxed Integers. A getter called for an absent key
     * unboxes null and throws NullPointerException.
     */
    public final HashMap arguments = new HashMap();

    public static ServiceHistoryScoreFragmentArgs fromBundle(Bundle bundle) {
        ServiceHistoryScoreFragmentArgs serviceHistoryScoreFragmentArgs = new ServiceHistoryScoreFragmentArgs();
        // scoreQuality is checked first, so when both keys are missing the error names
        // scoreQuality. Neither argument has a default value to fall back on.
        if (FragmentHelper.hasArgument(ServiceHistoryScoreFragmentArgs.class, bundle, "scoreQuality")) {
            serviceHistoryScoreFragmentArgs.arguments.put("scoreQuality", Integer.valueOf(bundle.getInt("scoreQuality")));
            if (bundle.containsKey("scoreCompetence")) {
                serviceHistoryScoreFragmentArgs.arguments.put("scoreCompetence", Integer.valueOf(bundle.getInt("scoreCompetence")));
                return serviceHistoryScoreFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"scoreCompetence\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"scoreQuality\" is missing and does not have an android:defaultValue");
    }

    public int getScoreCompetence() {
        return ((Integer) this.arguments.get("scoreCompetence")).intValue();
    }

    public int getScoreQuality() {
        return ((Integer) this.arguments.get("scoreQuality")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() == obj.getClass()) {
            ServiceHistoryScoreFragmentArgs serviceHistoryScoreFragmentArgs = (ServiceHistoryScoreFragmentArgs) obj;
            // Two instances are equal only when each key is present in both or absent in both and
            // the stored values match.
            if (this.arguments.containsKey("scoreQuality") != serviceHistoryScoreFragmentArgs.arguments.containsKey("scoreQuality") || getScoreQuality() != serviceHistoryScoreFragmentArgs.getScoreQuality() || this.arguments.containsKey("scoreCompetence") != serviceHistoryScoreFragmentArgs.arguments.containsKey("scoreCompetence") || getScoreCompetence() != serviceHistoryScoreFragmentArgs.getScoreCompetence()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: quality 2 and competence 5 give (2 + 31) * 31 + 5 = 1028.
        return ((getScoreQuality() + 31) * 31) + getScoreCompetence();
    }

    @Override
    public String toString() {
        return "ServiceHistoryScoreFragmentArgs{scoreQuality=" + getScoreQuality() + ", scoreCompetence=" + getScoreCompetence() + "}";
    }
}
