package app.profile2

import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel

class ViewModelLoadAction(private val viewModel: ProfileMainViewModel) : () -> Unit {

    override fun invoke() {
        // Passes 1 to showLoadError; sibling actions pass 2, 3 and 4.
        viewModel.showLoadError(1)
    }
}
