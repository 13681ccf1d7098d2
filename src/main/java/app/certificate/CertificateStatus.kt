/*
 * Lists certificate statuses, each pairing a numeric code with a color resource. The enum is
 * Parcelable by writing and reading the constant's name.
 */
package app.certificate

import android.os.Parcel
import android.os.Parcelable
import ru.valvaro.android.yanao.R

/**
 * ANY_STATUS carries code 0, and the other seven constants use codes 1 through 7.
 */
enum class CertificateStatus(val code: Int, val colorRes: Int) : Parcelable {
    ACTIVE(1, R.color.certificate_status_active),
    BLOCKED(2, R.color.certificate_status_blocked),
    CLOSED(3, R.color.certificate_status_closed),
    FORMED(4, R.color.certificate_status_formed),
    WAITING_FOR_ACTIVATION(5, R.color.certificate_status_waiting_for_activation),
    WAITING_FOR_BLOCKS(6, R.color.certificate_status_waiting_for_blocks),
    RESERVED(7, R.color.certificate_status_reserved),
    ANY_STATUS(0, R.color.certificate_status_any_status);

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificateStatus> =
            object : Parcelable.Creator<CertificateStatus> {
                override fun createFromParcel(parcel: Parcel): CertificateStatus {
                    // Rebuilds the constant from the name that writeToParcel wrote. A missing
                    // string throws on the !!, and an unknown name makes valueOf throw.
                    return CertificateStatus.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CertificateStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }
}
