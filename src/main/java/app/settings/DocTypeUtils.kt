package app.settings

import androidx.fragment.app.Fragment

/**
 * Получение названия документа.
 *
 * @param code код типа.
 */
fun Fragment.getDocTypeTitle(code: Int?): String? =
    DocType.values().firstOrNull { it.code == code }?.let { getString(it.titleRes) }
