package app.profile2

import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel

class ViewModelThirdLoadAction(private val viewModel: ProfileMainViewModel) : () -> Unit {

    override fun invoke() {
        // Same as ViewModelLoadAction but passes 3 to showLoadError.
        viewModel.showLoadError(3)
    }
}
