/*
 * Renders each library card screen state onto the fragment's views. For a connected state, it uses
 * the card's ConnectionState to decide whether a request is pending, which icon and tint to show,
 * three texts, the click handler and which view groups are visible. States that carry a cardHolder
 * are passed to renderState. NoCardState only affects the loader and the no-data view.
 */
package librarycard.main

import androidx.core.view.isVisible
import app.card.ConnectionState
import app.contract.detail.ClickHandler
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainFragment
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardState
import ru.valvaro.android.yanao.R

class LibraryCardStateObserver<T>(
    val fragment: LibraryCardMainFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not a LibraryCardState throws ClassCastException.
        val state = value as LibraryCardState
        with(fragment) {
            with(binding) {
                // Runs for every state before branching; initForce gets true only for NoCardState
                // and false otherwise.
                loader.initForce(state is LibraryCardState.NoCardState)
                // Example: ConnectedState with Failed enables the button, shows the book icon with
                // a grey tint, the not-connected texts and the connect label, and hides all four
                // groups.
                when (state) {
                    is LibraryCardState.ConnectedState -> {
                        setNoDataVisible(false)
                        val cardState = state.cardState
                        // Idle, ConnectionRequest and DisconnectionRequest count as in progress.
                        // This when names every ConnectionState kind, so a new subtype will not
                        // compile until it is placed here.
                        val isProgress = when (cardState) {
                            ConnectionState.Failed,
                            ConnectionState.Reconnecting,
                            is ConnectionState.Connected,
                            is ConnectionState.Disconnected -> false

                            ConnectionState.Idle,
                            is ConnectionState.DisconnectionRequest,
                            is ConnectionState.ConnectionRequest -> true
                        }

                        btnConnect.isEnabled = !isProgress
                        // Later branches can override this: for Failed, the description is hidden
                        // here and shown again by the Idle-or-Failed branch below.
                        textConnectStatusDesc.isVisible = isProgress

                        // Reconnecting gets the close image; every other state gets the book
                        // image.
                        statusIcon.setImageResource(
                            when (cardState) {
                                is ConnectionState.Reconnecting -> {
                                    R.drawable.ic_close
                                }

                                else -> {
                                    R.drawable.ic_book
                                }
                            }
                        )

                        // A fresh handler replaces the old one on each emission, so a click works
                        // with the latest cardState.
                        btnConnect.setOnClickListener(
                            ClickHandler(
                                fragment,
                                2,
                                cardState
                            )
                        )
                        // Red for Reconnecting, ConnectionRequest and Disconnected, green for
                        // Connected and DisconnectionRequest, and grey for Idle and Failed through
                        // else.
                        statusIcon.backgroundTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            when (cardState) {
                                is ConnectionState.Reconnecting,
                                is ConnectionState.ConnectionRequest,
                                is ConnectionState.Disconnected -> R.color.red

                                is ConnectionState.Connected, is ConnectionState.DisconnectionRequest -> R.color.green
                                else -> R.color.grayscale_darkish
                            }
                        )
                        // ConnectionRequest shares the disconnected text and DisconnectionRequest
                        // the connected text. Reconnecting gets an empty string, and this view is
                        // hidden for it below.
                        textConnectStatus.text = when (cardState) {
                            is ConnectionState.Failed -> fragment.getString(R.string.library_card_not_connected)
                            is ConnectionState.Disconnected -> fragment.getString(R.string.library_card_disconnected)
                            is ConnectionState.ConnectionRequest -> fragment.getString(R.string.library_card_disconnected)
                            is ConnectionState.Idle -> fragment.getString(R.string.library_card_not_connected)
                            is ConnectionState.Connected -> fragment.getString(R.string.library_card_connected)
                            is ConnectionState.DisconnectionRequest -> fragment.getString(R.string.library_card_connected)
                            is ConnectionState.Reconnecting -> ""
                        }

                        // Only Failed, Idle and the two request states get a description; Idle
                        // shares the connect-sent text with ConnectionRequest.
                        textConnectStatusDesc.text = when (cardState) {
                            is ConnectionState.Failed -> fragment.getString(R.string.library_card_not_connect_desc)

                            is ConnectionState.Disconnected,
                            ConnectionState.Reconnecting,
                            is ConnectionState.Connected -> ""

                            is ConnectionState.ConnectionRequest -> fragment.getString(R.string.library_card_connect_sent)
                            is ConnectionState.Idle -> fragment.getString(R.string.library_card_connect_sent)
                            is ConnectionState.DisconnectionRequest -> fragment.getString(R.string.library_card_disconnect_sent)
                        }

                        // Failed, Idle, Disconnected and ConnectionRequest show the connect label;
                        // Connected and DisconnectionRequest show the disconnect label;
                        // Reconnecting gets library_card_ok.
                        btnConnect.text = when (cardState) {
                            is ConnectionState.Failed -> fragment.getString(R.string.library_card_to_connect)
                            is ConnectionState.Idle -> fragment.getString(R.string.library_card_to_connect)
                            is ConnectionState.Disconnected -> fragment.getString(R.string.library_card_to_connect)
                            is ConnectionState.ConnectionRequest -> fragment.getString(R.string.library_card_to_connect)
                            is ConnectionState.DisconnectionRequest -> fragment.getString(R.string.library_card_to_disconnect)
                            is ConnectionState.Connected -> fragment.getString(R.string.library_card_to_disconnect)
                            is ConnectionState.Reconnecting -> fragment.getString(R.string.library_card_ok)
                        }

                        // Reconnecting is the state treated as having no card: it shows
                        // textNoEKZHCard and hides the status text.
                        val isNoCard = cardState is ConnectionState.Reconnecting
                        textNoEKZHCard.isVisible = isNoCard
                        textConnectStatus.isVisible = !isNoCard

                        // Each of the seven ConnectionState kinds lands in exactly one branch, and
                        // isNoCard is checked first.
                        when {
                            isNoCard -> {
                                // Hides both header texts and all four content groups, overriding
                                // the description visibility set above.
                                arrayOf(
                                    // Шапка
                                    textDesc,
                                    textConnectStatusDesc,

                                    // Картхолдер
                                    groupEKZHCard,

                                    // Карта электронной библиотеки
                                    groupLibraryCard,

                                    // Управление библиотекой
                                    groupLibrary,

                                    // История подключений
                                    groupHistory
                                ).forEach { layout ->
                                    layout.isVisible = false
                                }
                            }

                            // Idle and Failed show both header texts, overriding the earlier
                            // isProgress rule, but hide all four groups.
                            cardState is ConnectionState.Idle || cardState == ConnectionState.Failed -> {
                                textDesc.isVisible = true
                                textConnectStatusDesc.isVisible = true
                                arrayOf(
                                    // Картхолдер
                                    groupEKZHCard,

                                    // Карта электронной библиотеки
                                    groupLibraryCard,

                                    // Управление библиотекой
                                    groupLibrary,

                                    // История подключений
                                    groupHistory
                                ).forEach { layout ->
                                    layout.isVisible = false
                                }
                            }

                            // The remaining four states each carry a cardHolder. This observer
                            // sets no group visibility for them and hands the card to renderState.
                            cardState is ConnectionState.Connected -> {
                                fragment.renderState(card = cardState.cardHolder)
                            }

                            cardState is ConnectionState.DisconnectionRequest -> {
                                fragment.renderState(card = cardState.cardHolder)
                            }

                            cardState is ConnectionState.Disconnected -> {
                                fragment.renderState(card = cardState.cardHolder)
                            }

                            cardState is ConnectionState.ConnectionRequest -> {
                                fragment.renderState(card = cardState.cardHolder)
                            }
                        }
                    }

                    // IdleState changes nothing here, so views keep what the last state set, apart
                    // from the loader call above with false.
                    LibraryCardState.IdleState -> Unit
                    // NoCardState hides the no-data view; the loader was already called with true
                    // above.
                    LibraryCardState.NoCardState -> {
                        setNoDataVisible(false)
                    }
                }
            }
        }
    }
}
