/*
 * Enumerates card statuses, each with a server code, string resources and color resources for
 * display. fromCode turns a nullable server code into a status. UNKNOWN covers null codes and
 * codes that match no entry. Parceling writes only the constant name, and reading it back looks
 * that name up again with valueOf.
 */
package card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import ru.valvaro.android.yanao.R

/**
 * Background and accent colors default to grayscale_darkish; only CONNECTED overrides both.
 */
enum class CardStatus(
    val code: Int,
    val titleRes: Int,
    val commentRes: Int,
    val actionRes: Int?,
    @ColorRes val colorRes: Int,
    @ColorRes val backgroundColorRes: Int = R.color.grayscale_darkish,
    @ColorRes val accentColorRes: Int = R.color.grayscale_darkish,
) : Parcelable {
    WAITING(
        code = 1,
        titleRes = R.string.card_status_waiting,
        commentRes = R.string.card_comment_status_waiting,
        actionRes = null,
        colorRes = R.color.card_status_waiting,
    ),
    CONNECTED(
        code = 5,
        titleRes = R.string.card_status_connected,
        commentRes = R.string.card_comment_status_connected,
        actionRes = R.string.card_action_status_connected,
        colorRes = R.color.card_status_connected,
        backgroundColorRes = R.color.davys_grey,
        accentColorRes = R.color.gray,
    ),
    DISABLED(
        code = 6,
        titleRes = R.string.card_status_disabled,
        commentRes = R.string.card_dash_string,
        actionRes = R.string.card_action_status_disabled,
        colorRes = R.color.card_status_disabled,
    ),
    REJECTED(
        code = 8,
        titleRes = R.string.card_status_rejected,
        commentRes = R.string.card_dash_string,
        actionRes = R.string.card_action_status_rejected,
        colorRes = R.color.card_status_rejected,
    ),
    BLOCKED(
        code = 9,
        titleRes = R.string.card_status_blocked,
        commentRes = R.string.card_comment_status_blocked,
        actionRes = null,
        colorRes = R.color.card_status_blocked_by_bank,
    ),
    /**
     * UNKNOWN has code -1 and reuses the disabled title. fromCode returns it for a null code or an
     * unlisted one such as 7.
     */
    UNKNOWN(
        code = -1,
        titleRes = R.string.card_status_disabled,
        commentRes = R.string.card_dash_string,
        actionRes = null,
        colorRes = R.color.card_status_default,
    );

    companion object {
        /**
         * Builds a code-to-status map on every call, so code 8 gives REJECTED and code 2 falls
         * through to UNKNOWN.
         */
        fun fromCode(code: Int?): CardStatus {
            if (code == null) return UNKNOWN
            //роше сделать это маппой в доменной модели.
            return values().associateBy(CardStatus::code)[code] ?: UNKNOWN
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CardStatus> {
            override fun createFromParcel(parcel: Parcel): CardStatus {
                // Reads back the name written by writeToParcel. The !! throws on a null string,
                // and valueOf throws on a name that matches no constant.
                return CardStatus.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CardStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
