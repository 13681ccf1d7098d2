/*
 * Reducer that ignores the incoming state and always returns ServicesListState.Loading.
 */
package ru.valvaro.android.feature_services.presentation.main

object ResetStateReducer : (ServicesListState) -> ServicesListState {
    override fun invoke(state: ServicesListState): ServicesListState {
        return ServicesListState.Loading
    }
}
