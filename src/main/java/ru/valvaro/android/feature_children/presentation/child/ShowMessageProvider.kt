/*
 * Supplies a ShowMessage effect without text, sent by ChildMenuViewModel.resetState.
 */
package ru.valvaro.android.feature_children.presentation.child

object ShowMessageProvider : () -> ChildEffect {
    override fun invoke(): ChildEffect {
        return ChildEffect.ShowMessage(null)
    }
}
