/*
 * Returns LoadingState whatever the input; fetch jobs apply it on ApiResult.Loading.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

object RetryLoadingReducer : (RepresentativesState) -> RepresentativesState {
    override fun invoke(state: RepresentativesState): RepresentativesState = RepresentativesState.LoadingState
}
