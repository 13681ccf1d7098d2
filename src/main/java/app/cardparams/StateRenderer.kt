/*
 * Renders card parameter screen states onto the fragment's binding, acting as the collector of a
 * state flow. Loading and Idle only toggle the loader. Content fills the fields from any held card
 * info, locks the card number once saved, and wires the input, touch and button listeners. The
 * continue button sends the two field texts and the card type argument to the view model as a
 * validation action. The date field opens a date dialog whose fragment result is written back into
 * the same field.
 */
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
import user.form.CardInfo2
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardNewCardParamsFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsAction2
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsState
import ru.valvaro.android.yanao.R

class StateRenderer(
    val fragment: CardNewCardParamsFragment
) : FlowCollector<CardParamsState> {
    override suspend fun emit(value: CardParamsState) {
        when(value) {
            is CardParamsState.Loading -> {
                fragment.binding!!.loader.show()
            }

            is CardParamsState.Idle -> {
                fragment.binding!!.loader.hide()
            }

            is CardParamsState.Unavailable -> {
                // Nothing to render in this state.
            }

            is CardParamsState.Content -> {
                // With no card info held, the fields keep their current text and this branch does
                // not hide the loader.
                value.cardInfoHolder?.let {
                    fragment.binding!!.loader.hide()
                    fragment.binding!!.etCardNumber.setText(fragment.getString(
                        R.string.card_masked_number, it.cardNumber))
                    fragment.binding!!.etDateTo.setText(it.cardholder ?: "")
                }

                fragment.binding!!.etCardNumber.let {
                    // Once isSaved is true the card number can no longer be edited and shows its
                    // disabled text color.
                    it.setViewEnabled(!value.isSaved)
                    it.setTextColorEnable(!value.isSaved)
                }

                fragment.binding!!.root.let {
                    ViewCompat.setOnApplyWindowInsetsListener(it, InsetsListener(8, fragment))
                }

                fragment.binding!!.etCardNumber.setOnTextEdited {
                    fragment.updateContinueButton()
                }

                fragment.binding!!.etDateTo.setOnTextEdited {
                    fragment.updateContinueButton()
                }

                // Ignores repeated taps within 500 ms.
                var lastClickTime = 0L
                // Each Content state installs a new listener whose lastClickTime starts at 0. For
                // example, a tap at 1000 ms is handled and stored, a tap at 1400 ms is dropped
                // because 1400 <= 1500, and a tap at 1501 ms goes through.
                fragment.binding!!.btnContinue.setOnClickListener {
                    if (SystemClock.uptimeMillis() <= lastClickTime + 500) {
                        return@setOnClickListener
                    }
                    lastClickTime = SystemClock.uptimeMillis()
                    fragment.hideKeyboard()
                    fragment.binding!!.let {
                        // cardType comes from the CARD_ARGS fragment argument and is null when the
                        // arguments or that key are missing.
                        fragment.paramsViewModel.sendAction(
                            CardParamsAction2.OnValidateCardInfo(
                                CardInfo2(
                                    cardNumber = it.etCardNumber.getText(),
                                    cardholder = it.etDateTo.getText(),
                                    cardType = fragment.arguments?.getString(
                                        "CARD_ARGS"
                                    )
                                )
                            )
                        )
                    }
                }

                fragment.binding!!.etDateTo.setOnTouchEvent { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        val navController = fragment.findNavController()
                        val currentDestination = navController.currentDestination
                        // The dialog opens only from this destination, so a second ACTION_UP that
                        // arrives while the dialog is already shown does not navigate an action
                        // the new destination lacks.
                        if (currentDestination != null && currentDestination.id == R.id.cardNewCardParamsFragment) {
                            var date: Bundle? = null

                            // Passes the already chosen "month/year" to the date dialog.
                            if (!fragment.binding!!.etDateTo.isTextEmpty()) {
                                // For example "05/27" gives month 5 and year 27. A lone "05" or a
                                // non-number part yields 0 through the catch, so no bundle is
                                // built and the dialog opens with null arguments.
                                val dateString = fragment.binding!!.etDateTo.getText().split("/")
                                val month = try {
                                    dateString[0].toInt()
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                    0
                                }
                                val year = try {
                                    dateString.getOrElse(1) { "" }.toInt()
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                    0
                                }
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
                    it.root.setOnTouchListener(FieldTouchListener(2, fragment))
                }

                // This runs after the fields are filled, so the button state matches the text just
                // set.
                fragment.updateContinueButton()

                // A later Content state registers under the same request key again and replaces
                // this listener. A result without CARD_ARGS clears the field.
                fragment.setFragmentResultListener("FRAGMENT_REQUEST_CARD_DATE") { _, bundle ->
                    fragment.binding!!.let {
                        it.etDateTo.setText(bundle.getString("CARD_ARGS") ?: "")
                    }
                }
            }
        }
    }
}
