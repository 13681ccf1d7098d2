/*
 * One-shot UI effects; NoUser carries the error description from an HTTP 203 response, which may
 * be null.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

import base.UiEffect

sealed class RepresentativesEffect: UiEffect {
    object DismissedEffect: RepresentativesEffect()
    data class NoUser(val message: String?) : RepresentativesEffect()
    object NetworkFailureEffect: RepresentativesEffect()
    data class Error(val message: String? = null) : RepresentativesEffect()
}
