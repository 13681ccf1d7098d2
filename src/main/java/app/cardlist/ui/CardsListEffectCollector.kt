/*
 * Turns one-shot `CardListEffect` values into actions on `CardsListFragment`: error and message
 * dialogs, navigation, and direct edits of views reached through `fragment.binding`. The collector
 * keeps no state of its own. Every branch uses the fragment's context, binding or nav controller,
 * so collection has to happen while the fragment is attached; otherwise `requireContext` throws.
 */
package app.cardlist.ui

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardListEffect
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListFragment
import ru.valvaro.android.feature_card_management.presentation.cards_list.SelectCardsTabAction
import ru.valvaro.android.yanao.R

internal class CardsListEffectCollector(
    private val fragment: CardsListFragment
) : FlowCollector<CardListEffect> {

    override suspend fun emit(value: CardListEffect) {
        when (value) {
            is CardListEffect.Error -> {
                DialogUtils.showErrorDialog(fragment.requireContext(), value.message)
            }
            is CardListEffect.ShowNoInternet -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }
            is CardListEffect.ShowUnknownError -> {
                // On an unknown error, logout callbacks run with three components before the
                // auth-expired dialog appears. The lambda handed to the dialog helper calls
                // `quaternaryComponent.onLoaded`.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) {
                    fragment.quaternaryComponent.onLoaded()
                }
            }
            is CardListEffect.ShowCardsEmpty -> {
                // With no cards, the screen goes to the new-card params destination without
                // arguments. `NavigateToRestoreCardPage` uses the same action but adds
                // `CARD_ARGS`.
                fragment.findNavController().navigate(R.id.action_cardsListFragment_to_cardNewCardParamsFragment)
            }
            is CardListEffect.ShowFioList -> {
                val data = value.list
                // `bundleOf` throws `IllegalArgumentException` if the list's type cannot be stored
                // in a Bundle.
                val args = bundleOf("ARGS_FIO_LIST" to data)
                fragment.findNavController()
                    .navigate(R.id.action_cardsList_to_cardOwners, args)
            }
            is CardListEffect.FailedActiveCardCheck -> {
                // A message from the effect wins, and a null message falls back to the resource
                // text.
                val message =
                    value.message ?: fragment.getString(R.string.card_new_to_claim_text)
                val title = fragment.getString(R.string.card_new_to_claim_title)
                DialogUtils.showMessageDialog(
                    fragment.requireContext(),
                    message,
                    title
                )
            }
            is CardListEffect.CardResendError -> {
                val bodyText =
                    value.message ?: fragment.getString(R.string.app_network_receive_error)
                val accountController = fragment.binding
                accountController.run {
                    // A single space puts the field into its error state, while the readable
                    // message goes into `textCardError` below it.
                    layoutCardNumberResend.etCardNumber.setError(" ")
                    layoutCardNumberResend.textCardError.text = bodyText
                    layoutCardNumberResend.textCardError.isVisible = true
                }
            }
            is CardListEffect.NavigateToCardsHome -> {
                fragment.findNavController().navigate(
                    R.id.action_cardsListFragment_to_cardSuccessResultFragment,
                )
            }
            is CardListEffect.NavigateToRestoreCardPage -> {
                val qrData = value.qrData
                val args = bundleOf("CARD_ARGS" to qrData)
                fragment.findNavController().navigate(
                    R.id.action_cardsListFragment_to_cardNewCardParamsFragment,
                    args
                )
            }

            is CardListEffect.PageData -> {
                val pageData = value.cardDataUI
                val accountController = fragment.binding

                accountController.run {
                    // Both views need an adult session and the page flag. A non-adult session
                    // hides them whatever `pageData` says.
                    btnAction.isVisible = fragment.sessionHolder.isAdult() && pageData.showActionBtn
                    layoutCardNumberResend.root.isVisible = fragment.sessionHolder.isAdult() && pageData.showResendLayout
                    textCardStatus.text = fragment.getString(pageData.statusText)
                    textCardStatusChangeDateLabel.text = pageData.modifiedDate
                    // When `commentText` is null, `commentTextRes` must be a valid string id, or
                    // `getString` throws.
                    textCardCommentLabel.text = pageData.commentText
                        ?: fragment.getString(pageData.commentTextRes)
                    // A null `actionText` clears the button text rather than keeping the old one.
                    btnAction.text = pageData.actionText?.let {
                        fragment.getString(it)
                    }
                    // The owner, comment and date labels all follow `ownerEnabled`. The status
                    // colour instead comes from the colour resource `statusTextColor`.
                    textOwner.setTextColors(pageData.ownerEnabled)
                    textOwner.text = pageData.ownerText
                    textCardCommentLabel.setTextColors(pageData.ownerEnabled)
                    textCardStatusChangeDateLabel.setTextColors(pageData.ownerEnabled)
                    textCardStatus.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), pageData.statusTextColor)
                    )
                }
            }

            is CardListEffect.NavigateBack -> {
                // This effect shows a two-button confirmation instead of navigating. The positive
                // string goes to `buttonTitle`, the negative string to `rightText`, and
                // `SelectCardsTabAction` becomes `onRightClick`.
                val title = fragment.getString(R.string.card_change_to_disable_title)
                val message = fragment.getString(R.string.card_change_to_disable_text)
                val positive = fragment.getString(R.string.card_change_to_disable_yes)
                val negative = fragment.getString(R.string.card_change_to_disable_no)
                DialogUtils.showTwoButtonDialog(
                    context = fragment.requireContext(),
                    description = message,
                    buttonTitle = positive,
                    onRightClick = SelectCardsTabAction(fragment),
                    rightText = negative,
                    title = title
                )
            }
            is CardListEffect.ValidationResultError -> {
                val cardNumberError = value.cardNumberError
                // A null error leaves the field untouched, so an error shown earlier is not
                // cleared here.
                if (cardNumberError != null) {
                    val accountController = fragment.binding
                    accountController.layoutCardNumberResend.etCardNumber.setError(
                        fragment.getString(cardNumberError)
                    )
                }
            }
        }
    }
}
