package app.profile2

import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel

class ViewModelSecondLoadAction(private val viewModel: ProfileMainViewModel) : () -> Unit {

    override fun invoke() {
        // Same as ViewModelLoadAction but loads section 2.
        viewModel.loadUserData(2)
    }
}
