/*
 * Reducer that replaces any current state with LoadingState, like the other loading reducers.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

object ShowLoadingReducer : (RepresentativesState) -> RepresentativesState {
    override fun invoke(state: RepresentativesState): RepresentativesState = RepresentativesState.LoadingState
}
