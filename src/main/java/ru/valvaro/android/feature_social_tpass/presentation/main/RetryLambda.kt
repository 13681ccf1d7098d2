/*
 * Same as RefreshLambda: invoking it sends LoadAction to the view model.
 */
package ru.valvaro.android.feature_social_tpass.presentation.main

class RetryLambda(
    private val fragment: ElneRenMainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.sendAction(ElneRenMainAction.LoadAction)
    }
}
