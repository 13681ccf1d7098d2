/*
 * Screen states; both fetch jobs reset to EmptyState before calling the use case.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

import base.UiState

sealed class RepresentativesState: UiState {
    object LoadingState: RepresentativesState()
    data class Data(val list: List<String>): RepresentativesState()
    object EmptyState: RepresentativesState()
}
