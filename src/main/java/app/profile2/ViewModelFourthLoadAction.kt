package app.profile2

import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel

class ViewModelFourthLoadAction(private val viewModel: ProfileMainViewModel) : () -> Unit {

    override fun invoke() {
        // Same as ViewModelLoadAction but loads section 4.
        viewModel.loadUserData(4)
    }
}
