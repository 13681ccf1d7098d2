/*
 * Enumerates the supported document types, each with a numeric code and a string resource for its
 * title.
 */
package app.settings

import androidx.annotation.StringRes
import ru.valvaro.android.yanao.R

/**
 * Доступные типы документов.
 */
enum class DocType(
    val code: Int,
    @StringRes val titleRes: Int,
) {
    PASSPORT(
        code = 1,
        titleRes = R.string.app_docs_passport,
    ),
    BIRTH_CERTIFICATE(
        code = 2,
        titleRes = R.string.app_docs_birth,
    ),
    FID_BIRTH_CERTIFICATE(
        code = 3,
        titleRes = R.string.app_docs_fid_birth,
    ),
    /**
     * Codes are not contiguous, since FOREIGN uses 9 after 3, so lookups must match on code rather
     * than ordinal.
     */
    FOREIGN(
        code = 9,
        titleRes = R.string.app_docs_foreign,
    );

    companion object
}
