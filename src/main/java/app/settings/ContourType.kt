/*
 * Lists the application contours, each pairing a stored identifier with a string resource holding
 * its base URL.
 */
package app.settings

import androidx.annotation.StringRes
import ru.valvaro.android.yanao.R

/**
 * Контуры приложения.
 */
enum class ContourType(
    val id: String,
    @StringRes val baseUrlRes: Int,
) {
    PROM(
        id = "PROM",
        baseUrlRes = R.string.app_contour_prom_url
    ),
    OFFICE(
        id = "OFFICE",
        baseUrlRes = R.string.app_contour_office_url
    ),
    TEST(
        id = "TEST",
        baseUrlRes = R.string.app_contour_test_url
    );

    companion object {
        /**
         * Codes that match no id fall back to PROM, so "DEV" yields PROM; matching is
         * case-sensitive.
         */
        fun fromCode(code: String): ContourType = values().associateBy { it.id }[code] ?: PROM
    }
}
