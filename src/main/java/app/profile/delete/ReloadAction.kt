/*
 * A callback that re-sends DeleteRequestAction.Init to the fragment's view model. The effect
 * collector passes it along with the session-expired dialog.
 */
package app.profile.delete

import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestFragment

/**
 * Reload action
 */
class ReloadAction(private val fragment: DeleteRequestFragment) : () -> Unit {

    /**
     * Invoke
     */
    override operator fun invoke() {
        fragment.viewModel.sendAction(ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestAction.Init)
    }
}
