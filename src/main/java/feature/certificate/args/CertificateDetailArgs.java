/*
 * Carries the certificate passed to the certificate detail screen through navigation. fromBundle
 * reads it from a Bundle and rejects a missing, unsupported or null value. equals and hashCode
 * depend only on that single entry.
 */
package feature.certificate.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData;

public final class CertificateDetailArgs implements NavArgs {
    /**
     * Keyed by argument name; fromBundle only returns args whose certificate entry is a non-null
     * CertificatesData.
     */
    public final HashMap arguments = new HashMap();

    public static CertificateDetailArgs fromBundle(Bundle bundle) {
        CertificateDetailArgs certificateDetailArgs = new CertificateDetailArgs();
        // The class loader is set before reading, so the bundle can rebuild the CertificatesData
        // object it holds.
        bundle.setClassLoader(CertificateDetailArgs.class.getClassLoader());
        // There are three failure paths. A missing key and a null value throw
        // IllegalArgumentException. A class that is neither Parcelable nor Serializable throws
        // UnsupportedOperationException.
        if (bundle.containsKey("certificate")) {
            if (Parcelable.class.isAssignableFrom(CertificatesData.class) || Serializable.class.isAssignableFrom(CertificatesData.class)) {
                CertificatesData certificatesData = (CertificatesData) bundle.get("certificate");
                if (certificatesData != null) {
                    certificateDetailArgs.arguments.put("certificate", certificatesData);
                    return certificateDetailArgs;
                }
                throw new IllegalArgumentException("Argument \"certificate\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(CertificatesData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"certificate\" is missing and does not have an android:defaultValue");
    }

    public final CertificatesData getCertificate() {
        return (CertificatesData) arguments.get("certificate");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CertificateDetailArgs that = (CertificateDetailArgs) object;
        // Key presence is compared first, so args with no certificate entry differ from args
        // holding a null entry, even though getCertificate returns null for both.
        if (arguments.containsKey("certificate") != that.arguments.containsKey("certificate")) {
            return false;
        }
        if (getCertificate() != null ? !getCertificate().equals(that.getCertificate()) : that.getCertificate() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Uses the same value as equals, so equal args hash alike. A null certificate adds 0,
        // giving 31 * 1 + 0 = 31.
        result = 31 * result + (getCertificate() != null ? getCertificate().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CertificateDetailFragmentArgs{" +
            "certificate=" + getCertificate() +
            "}";
    }
}
