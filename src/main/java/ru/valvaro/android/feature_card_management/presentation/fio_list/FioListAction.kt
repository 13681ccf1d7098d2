/*
 * Defines the two inputs the owner-list view model handles: a selection change with an optional
 * position, and the loaded owner list.
 */
package ru.valvaro.android.feature_card_management.presentation.fio_list

import base.UiAction
import ru.valvaro.android.feature_card_management.domain.entity.CardFioData

sealed interface FioListAction : UiAction {
    class SetChildSelected(val selected: Boolean, val positionSelected: Int?) : FioListAction
    class FioListLoaded(val list: List<CardFioData>) : FioListAction
}
