/*
 * Reducer that ignores the previous state and always yields Data holding the given representatives
 * list.
 */
package ru.valvaro.android.feature_profile.presentation.representatives


class RepresentativesLoadedReducer(private val representatives: List<String>) :
    Function1<RepresentativesState, RepresentativesState> {
    override fun invoke(state: RepresentativesState) = RepresentativesState.Data(representatives)
}
