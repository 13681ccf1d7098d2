package app.profile2

import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel

class ViewModelRefreshAction(private val viewModel: ProfileMainViewModel) : () -> Unit {

    override fun invoke() {
        // Each call asks the view model to load profile data again.
        viewModel.loadProfileData()
    }
}
