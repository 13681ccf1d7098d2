/*
 * A callable that asks the fragment's view model to load again by sending LoadAction.
 */
package ru.valvaro.android.feature_social_tpass.presentation.main

class RefreshLambda(
    private val fragment: ElneRenMainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.sendAction(ElneRenMainAction.LoadAction)
    }
}
