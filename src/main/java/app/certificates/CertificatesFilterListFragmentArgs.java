/*
 * Reads and holds two navigation arguments, a String label and a TypeFilter, for a certificates
 * filter list screen. fromBundle validates the Bundle and fills the arguments map, and the getters
 * read back from that map by key. equals, hashCode and toString are all built on the two getters.
 */
package app.certificates;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import feature.certificate.args.FragmentHelper;
import ru.valvaro.android.feature_certificates.utils.TypeFilter;

public final class CertificatesFilterListFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * A raw map keyed by "label" and "typeFilter". The getters cast on read, so a value of another
     * type stored under either key throws ClassCastException there.
     */
    public final HashMap arguments = new HashMap();

    public static CertificatesFilterListFragmentArgs fromBundle(Bundle bundle) {
        CertificatesFilterListFragmentArgs certificatesFilterListFragmentArgs = new CertificatesFilterListFragmentArgs();
        // label is checked first, so a Bundle missing both arguments reports label. Its presence
        // test goes through FragmentHelper.hasArgument, while typeFilter uses containsKey
        // directly.
        if (FragmentHelper.hasArgument(CertificatesFilterListFragmentArgs.class, bundle, "label")) {
            String string = bundle.getString("label");
            if (string != null) {
                certificatesFilterListFragmentArgs.arguments.put("label", string);
                if (bundle.containsKey("typeFilter")) {
                    // This checks the class, not the value: if TypeFilter implements neither
                    // Parcelable nor Serializable, it fails on every call before anything is read.
                    if (!Parcelable.class.isAssignableFrom(TypeFilter.class)
                            && !Serializable.class.isAssignableFrom(TypeFilter.class)) {
                        throw new UnsupportedOperationException(TypeFilter.class.getName()
                                .concat(" must implement Parcelable or Serializable or must be an Enum."));
                    }
                    // bundle.get returns Object, so a value of another type stored under this key
                    // throws ClassCastException at this cast.
                    TypeFilter typeFilter = (TypeFilter) bundle.get("typeFilter");
                    if (typeFilter != null) {
                        certificatesFilterListFragmentArgs.arguments.put("typeFilter", typeFilter);
                        return certificatesFilterListFragmentArgs;
                    }
                    throw new IllegalArgumentException("Argument \"typeFilter\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"typeFilter\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
    }

    public String getLabel() {
        return (String) this.arguments.get("label");
    }

    public TypeFilter getTypeFilter() {
        return (TypeFilter) this.arguments.get("typeFilter");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CertificatesFilterListFragmentArgs certificatesFilterListFragmentArgs = (CertificatesFilterListFragmentArgs) obj;
        // The presence of each key is compared before its value, so a missing key and a key mapped
        // to null count as unequal.
        if (this.arguments.containsKey("label") != certificatesFilterListFragmentArgs.arguments.containsKey("label")) {
            return false;
        }
        if (getLabel() == null ? certificatesFilterListFragmentArgs.getLabel() != null : !getLabel().equals(certificatesFilterListFragmentArgs.getLabel())) {
            return false;
        }
        if (this.arguments.containsKey("typeFilter") != certificatesFilterListFragmentArgs.arguments.containsKey("typeFilter")) {
            return false;
        }
        return getTypeFilter() == null ? certificatesFilterListFragmentArgs.getTypeFilter() == null : getTypeFilter().equals(certificatesFilterListFragmentArgs.getTypeFilter());
    }

    public int hashCode() {
        // Computes (labelHash + 31) * 31 + typeFilterHash, using 0 for a null; when both are null
        // the result is 31 * 31 = 961.
        return (((getLabel() != null ? getLabel().hashCode() : 0) + 31) * 31) + (getTypeFilter() != null ? getTypeFilter().hashCode() : 0);
    }

    public String toString() {
        return "CertificatesFilterListFragmentArgs{label=" + getLabel() + ", typeFilter=" + getTypeFilter() + "}";
    }
}
