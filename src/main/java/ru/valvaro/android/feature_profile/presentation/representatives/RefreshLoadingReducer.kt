/*
 * Reducer that drops the current state for LoadingState; fetch jobs apply it on Idle.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

object RefreshLoadingReducer : (RepresentativesState) -> RepresentativesState {
    override fun invoke(state: RepresentativesState): RepresentativesState = RepresentativesState.LoadingState
}
