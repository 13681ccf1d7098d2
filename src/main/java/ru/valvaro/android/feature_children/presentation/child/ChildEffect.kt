package ru.valvaro.android.feature_children.presentation.child

import app.ui.base.Effect

/**
 * Effects ChildMenuViewModel emits: a message with optional text, dismissal, or navigating back.
 */
sealed class ChildEffect : Effect {
    class ShowMessage(val message: String?) : ChildEffect()
    object Dismiss : ChildEffect()
    object NavigateBack : ChildEffect()
}
