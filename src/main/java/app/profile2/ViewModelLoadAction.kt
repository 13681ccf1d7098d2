package app.profile2

import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel

class ViewModelLoadAction(private val viewModel: ProfileMainViewModel) : () -> Unit {

    override fun invoke() {
        // Loads section 1; sibling actions load 2, 3 and 4.
        viewModel.loadUserData(1)
    }
}
