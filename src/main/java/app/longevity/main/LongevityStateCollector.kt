/*
 * Renders longevity main-screen states onto the fragment's views. LoadingState passes 2 to
 * AppLoader.showState and hides the no-data view, while DisconnectedState only passes 3.
 * ConnectStatus hides the no-data view and shows or hides the history row. It maps the status code
 * to a ConnectionState that sets the icon tint, the description, the connect button's label and
 * visibility, and the footer, then passes 3 to the loader once every view is set. The button label
 * written here is also what ConnectButtonClickListener reads to pick its destination.
 */
package app.longevity.main

import kotlinx.coroutines.flow.FlowCollector
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.connection.ConnectionState
import kotlin.jvm.internal.Ref
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainFragment
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainState
import ru.valvaro.android.yanao.R

class LongevityStateCollector(
    private val fragment: LongevityMainFragment
) : FlowCollector<LongevityMainState> {
    override suspend fun emit(value: LongevityMainState) {
        when (value) {
            LongevityMainState.LoadingState -> {
                AppLoader.showState(fragment.binding.loader, 2)
                fragment.setNoDataVisible(false)
            }

            is LongevityMainState.ConnectStatus -> {
                fragment.setNoDataVisible(false)
                fragment.connectViewModel.isEnabled = false
                val binding = fragment.binding
                val history = value.history
                val dividerTop = binding.dividerHistoryTop
                val dividerBottom = binding.dividerHistoryBottom
                val statusView = binding.textStatusHistory
                // Null and empty history are treated alike. Otherwise a new LongRef is made for
                // each emission, so the history tap's debounce window restarts with every status
                // update.
                if (history.isNullOrEmpty()) {
                    dividerTop.isVisible = false
                    statusView.isVisible = false
                    dividerBottom.isVisible = false
                } else {
                    dividerTop.isVisible = true
                    statusView.isVisible = true
                    dividerBottom.isVisible = true
                    val clickState = Ref.LongRef()
                    statusView.setOnClickListener(
                        HistoryClickListener(clickState, history, fragment)
                    )
                }
                val statusModel = value.status
                // A null status model passes a null code to fromCode, and the result is used in
                // when expressions that list all five states with no null branch, so state is a
                // non-null ConnectionState.
                val state = ConnectionState.fromCode(statusModel?.statusCode)

                // The connect button is shown only for these three states and is hidden for
                // CONNECT_SENT and DISCONNECT_SENT.
                val availableStates = setOf(
                    ConnectionState.NOT_CONNECTED,
                    ConnectionState.CONNECTED,
                    ConnectionState.DISCONNECTED
                )

                val backgroundTintColor = when (state) {
                    ConnectionState.NOT_CONNECTED -> R.color.grayscale_darkish

                    ConnectionState.CONNECTED -> R.color.green

                    ConnectionState.CONNECT_SENT -> R.color.tangerine

                    ConnectionState.DISCONNECTED -> R.color.red

                    ConnectionState.DISCONNECT_SENT -> R.color.secondary
                }

                binding.imageIcon.backgroundTintList = ContextCompat.getColorStateList(
                    fragment.requireContext(),
                    backgroundTintColor
                )
                // NOT_CONNECTED always shows the local not-connected text. For other states a
                // non-empty statusName from the status model wins, and only a missing or empty one
                // falls back to a local string. Example: CONNECT_SENT with no statusName shows
                // longevity_status_name_connect_sent, while CONNECTED with a non-empty name shows
                // that name.
                binding.textDesc.text = when {
                    state == ConnectionState.NOT_CONNECTED -> fragment.getString(R.string.longevity_status_name_not_connected)

                    statusModel?.statusName.isNullOrEmpty() -> {
                        when (state) {
                            ConnectionState.NOT_CONNECTED -> ""

                            ConnectionState.CONNECT_SENT -> fragment.getString(R.string.longevity_status_name_connect_sent)

                            ConnectionState.DISCONNECT_SENT -> fragment.getString(R.string.longevity_status_name_disconnect_sent)

                            ConnectionState.CONNECTED -> fragment.getString(R.string.longevity_status_name_connected)

                            ConnectionState.DISCONNECTED -> fragment.getString(R.string.longevity_status_name_disconnected)
                        }
                    }

                    else -> statusModel?.statusName
                }
                binding.btnConnect.apply {
                    // The two sent states get an empty label, which is never seen because the
                    // isVisible check below hides the button for them.
                    text = when (state) {
                        ConnectionState.CONNECTED -> fragment.getString(R.string.longevity_to_disconnect)
                        ConnectionState.DISCONNECTED -> fragment.getString(R.string.longevity_to_connect)
                        ConnectionState.NOT_CONNECTED -> fragment.getString(R.string.longevity_to_connect)
                        else -> ""
                    }
                    isVisible = state in availableStates
                }
                // The footer description appears only in the DISCONNECTED state.
                binding.textFooterDesc.isVisible = state == ConnectionState.DISCONNECTED
                AppLoader.showState(fragment.binding.loader, 3)
            }

            LongevityMainState.DisconnectedState -> {
                AppLoader.showState(fragment.binding.loader, 3)
            }
        }
    }
}
