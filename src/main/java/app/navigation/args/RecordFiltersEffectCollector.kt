package app.navigation.args

import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import app.binding3.ListWithLoaderBinding
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersFragment
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.ResultState
import ru.valvaro.android.yanao.R
import session.invokeLogoutCallbacks

class RecordFiltersEffectCollector<T>(val fragment: RecordFiltersFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = value as ResultState

        val binding = fragment.binding as ListWithLoaderBinding

        // Every branch hides the loader before showing a dialog, so the loader never stays over
        // it.
        when (state) {
            is ResultState.ErrorState -> {
                binding.loader.hide()
                DialogUtils.showErrorDialog(fragment.requireContext(), state.message)
            }

            is ResultState.IdleState -> {
                binding.loader.hide()
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            is ResultState.LoadingState -> {
                binding.loader.hide()
                // Session data is cleared before the dialog is shown. onAuthExpired is called from
                // the dialog's callback, not here.
                fragment.invokeLogoutCallbacks(
                    fragment.sessionPreferences,
                    fragment.sessionStorage,
                    fragment.sessionManager,
                )
                DialogUtils.showErrorDialog(fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire),
                ) { fragment.quaternaryComponent.onAuthExpired() }
            }
        }
    }
}
