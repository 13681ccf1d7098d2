/*
 * Supplies an Error effect with a null message each time.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

object ErrorFactory : () -> RepresentativesEffect {
    override fun invoke(): RepresentativesEffect = RepresentativesEffect.Error()
}
