/*
 * Reads and holds a screen's navigation arguments, a label String and a RecordTypeFilter, in a map
 * keyed by argument name. fromBundle checks them in a fixed order and throws on the first failure:
 * label present, label non-null, type present, RecordTypeFilter being Parcelable or Serializable,
 * then type non-null. An instance returned by fromBundle therefore holds both values non-null. The
 * getters, equals, hashCode and toString read back through that map.
 */
package app.navigation.args;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import feature.certificate.args.FragmentHelper;
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter;

public final class RecordFiltersFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static RecordFiltersFragmentArgs fromBundle(Bundle bundle) {
        RecordFiltersFragmentArgs recordFiltersFragmentArgs = new RecordFiltersFragmentArgs();
        if (FragmentHelper.hasArgument(RecordFiltersFragmentArgs.class, bundle, "label")) {
            // getString returns null both for a key mapped to null and for a value that is not a
            // String, so either case reaches the null check below.
            String string = bundle.getString("label");
            if (string != null) {
                recordFiltersFragmentArgs.arguments.put("label", string);
                if (bundle.containsKey("type")) {
                    // This tests the class itself rather than the value, so within one build it
                    // has the same result on every call. When it is false, every call that gets
                    // this far throws UnsupportedOperationException.
                    if (Parcelable.class.isAssignableFrom(RecordTypeFilter.class) || Serializable.class.isAssignableFrom(RecordTypeFilter.class)) {
                        // bundle.get returns whatever object is stored. The cast throws
                        // ClassCastException if that object is not a RecordTypeFilter, while a
                        // null passes the cast and is rejected below.
                        RecordTypeFilter recordTypeFilter = (RecordTypeFilter) bundle.get("type");
                        if (recordTypeFilter != null) {
                            recordFiltersFragmentArgs.arguments.put("type", recordTypeFilter);
                        } else {
                            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new UnsupportedOperationException(RecordTypeFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
        }
        return recordFiltersFragmentArgs;
    }

    public final String getLabel() {
        return (String) this.arguments.get("label");
    }

    public final RecordTypeFilter getType() {
        return (RecordTypeFilter) this.arguments.get("type");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecordFiltersFragmentArgs recordFiltersFragmentArgs = (RecordFiltersFragmentArgs) obj;
        // Presence is compared before the value, so an entry mapped to null differs from a missing
        // one even though both getters return null.
        if (this.arguments.containsKey("label") != recordFiltersFragmentArgs.arguments.containsKey("label")) {
            return false;
        }
        if (getLabel() == null ? recordFiltersFragmentArgs.getLabel() != null : !getLabel().equals(recordFiltersFragmentArgs.getLabel())) {
            return false;
        }
        if (this.arguments.containsKey("type") != recordFiltersFragmentArgs.arguments.containsKey("type")) {
            return false;
        }
        if (getType() == null ? recordFiltersFragmentArgs.getType() != null : !getType().equals(recordFiltersFragmentArgs.getType())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: label "a" (hashCode 97) with a null type gives (97 + 31) * 31 + 0 = 3968.
        return ((getLabel() != null ? getLabel().hashCode() : 0) + 31) * 31 + (getType() != null ? getType().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RecordFiltersFragmentArgs{label=" + getLabel() + ", type=" + getType() + "}";
    }
}
