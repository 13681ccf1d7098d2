/*
 * Shows the ESIA loader on `LoadingState` only. Idle and success states leave it as it is, and
 * hiding happens in the effect collector.
 */
package auth.esia.ui

import app.ui.auth.LoaderButtonBinding
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_auth.presentation.esia.AuthEsiaFragment
import ru.valvaro.android.feature_auth.presentation.esia.AuthEsiaState

internal class AuthEsiaLoadingCollector(
    private val fragment: AuthEsiaFragment
) : FlowCollector<AuthEsiaState> {

    override suspend fun emit(value: AuthEsiaState) {
        when (value) {
            AuthEsiaState.IdleState, AuthEsiaState.SuccessState -> Unit
            AuthEsiaState.LoadingState -> {
                val loaderBinding = fragment.binding
                loaderBinding.loader.show()
            }
        }
    }
}
