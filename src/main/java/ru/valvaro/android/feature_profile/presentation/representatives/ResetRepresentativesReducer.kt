/*
 * Reducer that discards any state and returns LoadingState, and applyFailure uses it when a
 * representatives load fails.
 */
package ru.valvaro.android.feature_profile.presentation.representatives


object ResetRepresentativesReducer : Function1<RepresentativesState, RepresentativesState> {
    override fun invoke(state: RepresentativesState) = RepresentativesState.LoadingState
}
