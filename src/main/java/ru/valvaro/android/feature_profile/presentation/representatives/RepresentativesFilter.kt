/*
 * UiAction picking the list type; the fragment sends AgentsFilter for the agents label.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

import base.UiAction

sealed class RepresentativesFilter: UiAction {
    object AgentsFilter: RepresentativesFilter()
    object OtherFilter: RepresentativesFilter()
}
