/*
 * Renders each ConfirmClaimState emission onto the fragment's binding. It sets the loader for
 * every state, and on Loaded it fills in the card number and name, links the agreement checkbox to
 * the confirm button and attaches throttled confirm and cancel listeners. The fragment's binding
 * must exist whenever a value is emitted, because it is read with !!.
 */
package app.jaltevik

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.CardNewUserConfirmClaimFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.ConfirmClaimState
import ui.binding2.LoaderFormBinding

class ConfirmClaimStateCollector<T>(
    private val fragment: CardNewUserConfirmClaimFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = value as ConfirmClaimState
        val binding = fragment._binding!!
        val loaderBinding = binding.pbLoader

        // The flag passed here is true only for Idle and false for Loaded.
        loaderBinding.initForce(state is ConfirmClaimState.Idle)

        when (state) {
            ConfirmClaimState.Idle -> {
                // Ничего
            }

            is ConfirmClaimState.Loaded -> {
                binding.infoCardNumber.text = state.cardNumber
                binding.infoFio.text = state.fio

                val checkBox = binding.cbAgreementPolicy

                // Подписка на изменение состояния чекбокса
                val listener = TermsCheckedListener(binding, fragment)
                checkBox.setOnCheckedChangeListener(listener)

                // The button is synced to the checkbox's current value here, because a
                // checked-change listener fires only on later changes and not when it is attached.
                val initialChecked = checkBox.isChecked
                binding.btnConfirm.isEnabled = initialChecked

                if (checkBox.isChecked) {
                    with(CardNewUserConfirmClaimFragment) { fragment.tintCheckbox() }
                }

                // Обработчики кнопок
                val throttle = Ref.LongRef()
                binding.btnConfirm.setOnClickListener(
                    ConfirmClickListener(throttle, fragment)
                )

                val throttle2 = Ref.LongRef()
                binding.btnNo.setOnClickListener(
                    CancelClickListener(throttle2, fragment)
                )
            }
        }
    }
}
