/*
 * Reads one required boolean, rateResult, from a navigation Bundle and exposes it through a
 * getter, with equals, hashCode and toString all based on that value.
 */
package app.args.rating;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import feature.certificate.args.FragmentHelper;

import java.util.HashMap;

public final class RateResultArgs implements NavArgs {
    @NonNull
    public final HashMap arguments = new HashMap();

    @NonNull
    public static RateResultArgs fromBundle(@NonNull Bundle bundle) {
        RateResultArgs __result = new RateResultArgs();
        // The presence check matters because getBoolean returns false for an absent key; without
        // it a missing argument would read as false instead of failing.
        if (FragmentHelper.hasArgument(RateResultArgs.class, bundle, "rateResult")) {
            boolean rateResult = bundle.getBoolean("rateResult");
            __result.arguments.put("rateResult", rateResult);
        } else {
            throw new IllegalArgumentException("Required argument \"rateResult\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getRateResult() {
        // The stored Boolean is unboxed here, so this relies on the key being present, which
        // fromBundle guarantees.
        return (Boolean) this.arguments.get("rateResult");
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
        RateResultArgs that = (RateResultArgs) object;
        if (arguments.containsKey("rateResult") != that.arguments.containsKey("rateResult")) {
            return false;
        }
        if (getRateResult() != that.getRateResult()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gives 32 for true (31 * 1 + 1) and 31 for false.
        result = 31 * result + (getRateResult() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ServiceHistoryRateResultFragmentArgs{"
                + "rateResult=" + getRateResult()
                + "}";
    }
}
