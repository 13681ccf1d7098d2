/*
 * A text-change callback that re-evaluates the find button's state through the fragment on every
 * edit.
 */
package app.tripfilter.ui

import android.text.Editable
import ru.valvaro.android.feature_social_tpass.presentation.filter.TripHistoryFilterFragment

/**
 * Слушатель изменения текста: обновляет состояние кнопки поиска.
 */
internal class FilterSearchTextListener(val fragment: TripHistoryFilterFragment) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        fragment.updateFindButtonState()
    }
}
