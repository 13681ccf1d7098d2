/*
 * Handles `AuthEsiaEffect` values for `AuthEsiaFragment`. Every effect first makes the enter
 * button clickable again. Error and dismiss effects hide the loader and show a dialog. The link
 * effect navigates to the web-view screen with the URL as an argument.
 */
package auth.esia.ui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.auth.LoaderButtonBinding
import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_auth.presentation.esia.AuthEsiaEffect
import ru.valvaro.android.feature_auth.presentation.esia.AuthEsiaFragment
import ru.valvaro.android.yanao.R

internal class AuthEsiaEffectCollector(
    private val fragment: AuthEsiaFragment
) : FlowCollector<AuthEsiaEffect> {

    override suspend fun emit(value: AuthEsiaEffect) {
        val loaderButtonBinding = fragment.binding
        // This is set before the `when`, so the navigation effect re-enables the button too, even
        // though it leaves the loader alone.
        loaderButtonBinding.btnEnter.isClickable = true
        when (value) {
            is AuthEsiaEffect.Error -> {
                loaderButtonBinding.loader.hide()
                DialogUtils.showErrorDialog(fragment.requireContext(), value.message)
            }
            AuthEsiaEffect.DismissEffect -> {
                loaderButtonBinding.loader.hide()
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }
            is AuthEsiaEffect.NavigateToJalvoRoView -> {
                val args = bundleOf(
                    "ARGS_ESIA_URL" to value.link
                )
                val dependencies = fragment.dependencies
                // When `dependencies` is null, navigation is skipped silently. `owner` must be an
                // `AuthEsiaFragment`, or the cast throws `ClassCastException`.
                if (dependencies != null) {
                    (dependencies.owner as AuthEsiaFragment)
                        .findNavController()
                        .navigate(
                            resId = R.id.action_authMainFragment_to_authJalvoRoFragment,
                            args = args
                        )
                }
            }
        }
    }
}
