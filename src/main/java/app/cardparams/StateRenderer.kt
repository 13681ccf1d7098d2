package app.cardparams

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.FieldTouchListener
import app.fragmentutil.hideKeyboard
import app.insets.InsetsListener
import app.model.CardInfo
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardNewCardParamsFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsAction
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsContract
import ru.valvaro.android.yanao.R

/**
 * Renders each state into the fragment's views through binding!!, so states must only arrive while
 * the fragment's view exists.
 */
class StateRenderer(
    val fragment: CardNewCardParamsFragment
) : FlowCollector<CardParamsContract.State> {
    override suspend fun emit(value: CardParamsContract.State) {
        when(value) {
            is CardParamsContract.State.Loading -> {
                fragment.binding!!.loader.show()
            }

            is CardParamsContract.State.Idle -> {
                fragment.binding!!.loader.hide()
            }

            is CardParamsContract.State.Unavailable -> {
                // Nothing to render in this state.
            }

            is CardParamsContract.State.Content -> {
                // Fields are filled only when card info is present; with a null holder, whatever
                // the user typed stays in place.
                value.cardInfoHolder?.let {
                    fragment.binding!!.loader.hide()
                    fragment.binding!!.nameField.setText(fragment.getString(
                        R.string.card_masked_number, it.cardNumber))
                    fragment.binding!!.phoneField.setText(it.cardholder ?: "")
                }

                fragment.binding!!.nameField.let {
                    it.setViewEnabled(!value.enabled)
                    it.setTextColorEnable(value.enabled)
                }

                fragment.binding!!.scrollRoot.let {
                    // Every Content state installs this listener again, replacing the one set by
                    // the previous emission.
                    ViewCompat.setOnApplyWindowInsetsListener(it, InsetsListener(8, fragment))
                }

                fragment.binding!!.nameField.setOnTextEdited {
                    fragment.updateContinueButton()
                }

                fragment.binding!!.phoneField.setOnTextEdited {
                    fragment.updateContinueButton()
                }

                // Ignores repeated taps within 500 ms.
                var lastClickTime = 0L
                // lastClickTime lives in this emission's scope, so each Content state starts a new
                // listener with a fresh timer. Example: a tap at 1000 ms is accepted, a tap at
                // 1400 is dropped (1400 <= 1500), and a tap at 1501 goes through.
                fragment.binding!!.btnContinue.setOnClickListener {
                    // uptimeMillis is monotonic, so changing the wall clock cannot open or close
                    // the window.
                    if (SystemClock.uptimeMillis() <= lastClickTime + 500) {
                        return@setOnClickListener
                    }
                    lastClickTime = SystemClock.uptimeMillis()
                    hideKeyboard(fragment)
                    fragment.binding!!.let {
                        // cardHolder comes from the "CARD_ARGS" argument and is null when the
                        // fragment has no arguments.
                        fragment.paramsViewModel.value.sendAction(
                            CardParamsAction.OnValidateCardInfo(
                                CardInfo(
                                    cardNumber = it.nameField.text,
                                    cardholder = it.phoneField.text,
                                    cardHolder = fragment.arguments?.getString(
                                        "CARD_ARGS"
                                    )
                                )
                            )
                        )
                    }
                }

                fragment.binding!!.phoneField.setOnTouchEvent { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        val navController = fragment.findNavController()
                        val currentDestination = navController.currentDestination
                        // Navigates only from this destination, so a second ACTION_UP after the
                        // dialog is open does not fire an action that does not exist there.
                        if (currentDestination != null && currentDestination.id == R.id.cardNewCardParamsFragment) {
                            var date: Bundle? = null

                            // Passes the already chosen "month/year" to the date dialog.
                            if (!fragment.binding!!.phoneField.isEmpty()) {
                                // Expects "month/year", for example "03/27", which gives month 3
                                // and year 27.
                                val dateString = fragment.binding!!.phoneField.text.split("/")
                                val month = try {
                                    dateString[0].toInt()
                                } catch (e: NumberFormatException) {
                                    // An unparsable part becomes 0, and 0 drops the prefill below.
                                    e.printStackTrace()
                                    0
                                }
                                val year = try {
                                    dateString[1].toInt()
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                    0
                                }
                                // Both parts must be non-zero; otherwise the dialog opens with no
                                // arguments.
                                if (month != 0 && year != 0) {
                                    date = Bundle()
                                    date.putInt("CARD_MONTH_ARGS", month)
                                    date.putInt("CARD_YEAR_ARGS", year)
                                }
                            }

                            navController.navigate(
                                R.id.action_cardNewCardParamsFragment_to_dateDialogFragment,
                                date
                            )
                        }
                    }
                }

                fragment.binding!!.let {
                    it.contentScroll.setOnTouchListener(FieldTouchListener(2, fragment))
                }

                // Runs after the fields are filled so the button matches their current text.
                fragment.updateContinueButton()

                // The dialog returns its text under "CARD_ARGS". A missing value clears the field.
                fragment.setFragmentResultListener("FRAGMENT_REQUEST_CARD_DATE") { _, bundle ->
                    fragment.binding!!.let {
                        it.phoneField.setText(bundle.getString("CARD_ARGS") ?: "")
                    }
                }
            }
        }
    }
}
