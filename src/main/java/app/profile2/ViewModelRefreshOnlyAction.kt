package app.profile2

import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel

class ViewModelRefreshOnlyAction(private val viewModel: ProfileMainViewModel) : () -> Unit {

    override fun invoke() {
        // Makes the same call as ViewModelRefreshAction.
        viewModel.showLoadError()
    }
}
