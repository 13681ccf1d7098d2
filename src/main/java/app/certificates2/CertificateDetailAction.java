/*
 * Navigation directions that carry one CertificatesData under the key "certificate" and point at a
 * fixed action id. The constructor rejects null. getArguments packs the stored value into a Bundle
 * according to whether the class implements Parcelable or Serializable. equals compares only the
 * certificate, while hashCode also mixes in the action id.
 */
package app.certificates2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import o7.HashUtil;

import java.io.Serializable;
import java.util.HashMap;

import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData;
import ru.valvaro.android.yanao.R;

public final class CertificateDetailAction implements NavDirections {

    /**
     * Raw map keyed by argument name. Within this class only the constructor writes to it, and
     * getCertificate and getArguments read from it.
     */
    public final HashMap arguments;

    public CertificateDetailAction(CertificatesData certificate) {
        arguments = new HashMap<>();
        // The check fails fast, so an instance built through this constructor always holds a
        // certificate.
        if (certificate == null) {
            throw new IllegalArgumentException(
                "Argument \"certificate\" is marked as non-null but was passed a null value."
            );
        }
        arguments.put("certificate", certificate);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("certificate")) {
            CertificatesData certificate = (CertificatesData) arguments.get("certificate");
            // The test is made on the class, not on the value; a null value also takes this
            // branch, since a null Parcelable can be put in a Bundle.
            if (Parcelable.class.isAssignableFrom(CertificatesData.class) || certificate == null) {
                bundle.putParcelable("certificate", (Parcelable) Parcelable.class.cast(certificate));
            } else if (Serializable.class.isAssignableFrom(CertificatesData.class)) {
                bundle.putSerializable("certificate", (Serializable) Serializable.class.cast(certificate));
            } else {
                // Reached only when CertificatesData implements neither interface, so the failure
                // appears when the arguments are requested, not at construction.
                throw new UnsupportedOperationException(
                    CertificatesData.class.getName() + " must implement Parcelable or Serializable or must be an Enum."
                );
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_certificatesListFragment_to_CertificateDetailFragment;
    }

    public final CertificatesData getCertificate() {
        return (CertificatesData) arguments.get("certificate");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null && getClass() == obj.getClass()) {
            CertificateDetailAction that = (CertificateDetailAction) obj;
            // Two actions are unequal when only one holds the key; otherwise the certificates are
            // compared null-safely, and two nulls count as equal.
            if (arguments.containsKey("certificate") != that.arguments.containsKey("certificate")) {
                return false;
            }
            if (getCertificate() != null) {
                if (!getCertificate().equals(that.getCertificate())) {
                    return false;
                }
            } else if (that.getCertificate() != null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the certificate's hash, or 0 when it is absent, and combines it with the action id
        // through HashUtil.combine.
        int result = getCertificate() != null ? getCertificate().hashCode() : 0;
        return HashUtil.combine(result, 31, 31,
            R.id.action_certificatesListFragment_to_CertificateDetailFragment);
    }

    @Override
    public final String toString() {
        return (
            "ActionCertificatesListFragmentToCertificateDetailFragment(actionId=2131361895){certificate="
            + getCertificate()
            + "}"
        );
    }
}
