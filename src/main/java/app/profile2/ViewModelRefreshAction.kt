package app.profile2

import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel

class ViewModelRefreshAction(private val viewModel: ProfileMainViewModel) : () -> Unit {

    override fun invoke() {
        // Each call reports the profile as not loaded (an error without a message).
        viewModel.showLoadError()
    }
}
