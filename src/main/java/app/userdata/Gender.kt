/*
 * Ties the numeric gender codes 0, 1 and -1 to enum constants with string resources. A possibly
 * null code is turned into a localized name through a Context.
 */
package app.userdata

import android.content.Context
import androidx.annotation.StringRes
import ru.valvaro.android.yanao.R

/**
 * Gender
 *
 * Обеспечивает использование гендерных обозначений
 */
enum class Gender(
    val code: Int,
    @StringRes val nameRes: Int,
) {
    FEMALE(code = 0, nameRes = R.string.app_gender_female),
    MALE(code = 1, nameRes = R.string.app_gender_male),
    UNDEFINED(code = -1, nameRes = R.string.app_gender_undefined),
    ;

    companion object {

        /**
         * Обеспечивает получение наименования пола [Gender] из его кода
         */
        fun nameFor(code: Int?, context: Context): String {
            // A lookup map keyed by code is rebuilt on each call, and null or unknown codes miss
            // it and fall back to UNDEFINED; e.g. code 1 gives the male string, 7 or null the
            // undefined one.
            return (
                Gender.values()
                    .associateBy { it.code }[code] ?: Gender.UNDEFINED
                )
                .nameRes
                .let {
                    context.getString(it)
                }
        }
    }
}
