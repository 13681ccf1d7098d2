/*
 * Supplies DismissedEffect when invoked, for use as an effect factory.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

object DismissedFactory : () -> RepresentativesEffect {
    override fun invoke(): RepresentativesEffect = RepresentativesEffect.DismissedEffect
}
