package app.settings

import androidx.annotation.StringRes
import ru.valvaro.android.yanao.R

/**
 * Контуры приложения.
 */
enum class ContourType(
    val code: String,
    @StringRes val urlRes: Int,
) {
    PROM(
        code = "PROM",
        urlRes = R.string.app_contour_prom_url
    ),
    OFFICE(
        code = "OFFICE",
        urlRes = R.string.app_contour_office_url
    ),
    TEST(
        code = "TEST",
        urlRes = R.string.app_contour_test_url
    );

    companion object {
        /**
         * Unknown codes fall back to PROM, the same default PrefsStorage uses for a missing
         * contour id.
         */
        fun fromCode(code: String): ContourType = values().associateBy { it.code }[code] ?: PROM
    }
}
