/*
 * Supplies NetworkFailureEffect when invoked, as a zero-argument effect factory.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

object NetworkFailureFactory : () -> RepresentativesEffect {
    override fun invoke(): RepresentativesEffect = RepresentativesEffect.NetworkFailureEffect
}
