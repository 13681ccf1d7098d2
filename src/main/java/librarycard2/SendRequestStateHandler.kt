/*
 * Renders send-request state onto the fragment's binding. Idle and Loading only toggle the loader.
 * For errors, the icon, tint and message are chosen by the error type and by whether the card
 * argument marks a connect request. Each emitted state is applied in full, so the view shows only
 * the latest one.
 */
package librarycard2

import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_library_card.presentation.send_request.LibraryCardSendRequestFragment
import ru.valvaro.android.feature_library_card.presentation.send_request.LibraryCardSendRequestState
import ru.valvaro.android.yanao.R

internal class SendRequestStateHandler(
    private val fragment: LibraryCardSendRequestFragment,
) : FlowCollector<LibraryCardSendRequestState> {

    override suspend fun emit(value: LibraryCardSendRequestState) {
        val binding = fragment.binding
        when (value) {
            is LibraryCardSendRequestState.Idle ->
                binding.loader.hide()
            is LibraryCardSendRequestState.Loading ->
                binding.loader.show()
            is LibraryCardSendRequestState.Error -> {
                // ServerError is the only error case that gets the check icon and the green tint,
                // while BadRequestError and UnknownError both get the close icon in red.
                val isServerError = value is LibraryCardSendRequestState.Error.ServerError
                val iconRes = if (isServerError) R.drawable.ic_check else R.drawable.ic_close
                binding.icon.setImageResource(iconRes)

                val colorRes = if (isServerError) R.color.green else R.color.red
                binding.icon.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), colorRes)

                // For example, a ServerError with cardArg RESULT_CONNECT_SEND shows the
                // connect-request-sent text, while any other cardArg, including null, shows the
                // disconnect variant.
                val isConnectSend = fragment.cardArg == "RESULT_CONNECT_SEND"
                binding.message.text = when (value) {
                    is LibraryCardSendRequestState.Error.BadRequestError ->
                        fragment.getString(R.string.library_card_decline_to_disconnect)
                    is LibraryCardSendRequestState.Error.ServerError ->
                        if (isConnectSend) {
                            fragment.getString(R.string.library_card_connect_request_sent)
                        } else {
                            fragment.getString(R.string.library_card_disconnect_request_sent)
                        }
                    is LibraryCardSendRequestState.Error.UnknownError ->
                        if (isConnectSend) {
                            fragment.getString(R.string.library_card_error_during_connect)
                        } else {
                            fragment.getString(R.string.library_card_error_during_disconnect)
                        }
                }
                // The loader is hidden only after the icon and message are set, so the error view
                // replaces any loading indicator shown earlier.
                binding.loader.hide()
            }
        }
    }
}
