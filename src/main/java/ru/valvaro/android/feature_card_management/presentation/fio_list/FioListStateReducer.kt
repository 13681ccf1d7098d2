/*
 * Replaces the state's owner list with the one carried by a FioListLoaded action and keeps every
 * other field.
 */
package ru.valvaro.android.feature_card_management.presentation.fio_list

import app.alleto.AlleToState

internal class FioListStateReducer(private val action: FioListAction) : Function1<AlleToState, AlleToState> {
    override fun invoke(it: AlleToState): AlleToState {
        // The cast throws for any other action, so only FioListLoaded may be passed in.
        return it.copy(fioList = (action as FioListAction.FioListLoaded).list)
    }
}
