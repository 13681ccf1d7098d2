/*
 * Renders effects from a flow into the fragment's binding. CloseEffect changes nothing, and
 * ReloadEffect swaps the no-data layout for the loader. An ElneRen effect turns its
 * PassAccessState into the screen: the warning, the access icon, the message, and for EkzhAccess
 * only, the card-number group and history link. The loader is hidden last, which ends the loading
 * shown by an earlier ReloadEffect.
 */
package elneren

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import passaccess.PassAccessState
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainEffect
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainFragment
import ru.valvaro.android.yanao.R

/**
 * Applies social pass effects to the alarm-dialog binding; a value that is not a
 * ElneRenMainEffect throws on the cast.
 */
class ElneRenStateCollector<T >(
    private val fragment: ElneRenMainFragment
) : FlowCollector<T > {

    override suspend  fun emit(value: T ) {

        with(fragment) {
            val state = value as ElneRenMainEffect
            when (state) {

                is ElneRenMainEffect.CloseEffect -> {
                }
                is ElneRenMainEffect.ReloadEffect -> {

                    with(binding) {
                        layNoData.root.setVisibility(View.GONE)
                        loader.show()
                    }
                }
                is ElneRenMainEffect.ElneRen -> {

                    with(binding) {

                        // 8 is the value of View.GONE.
                        layNoData.root.setVisibility(8)

                        val elneRenState = state.elneRenState
                        // True for NoAccess, Expired and Blocked, and used only to choose the
                        // icon.
                        val isNoAccess =
                            elneRenState is PassAccessState.NoAccess || elneRenState is PassAccessState.Expired || elneRenState is PassAccessState.Blocked
                        // This when has no else branch, so it must cover every PassAccessState
                        // subtype to compile. For the five shown, hasAccess is the opposite of
                        // isNoAccess.
                        val hasAccess: Boolean = when (elneRenState) {
                            is PassAccessState.NoAccess,
                            is PassAccessState.Expired,
                            is PassAccessState.Blocked -> false
                            is PassAccessState.Access,
                            is PassAccessState.EkzhAccess -> true
                        }

                        // The warning shows only without access, and its text is set only then. A
                        // null alertMessage falls back to the citizen-only string.
                        viewWarning.setVisibility(if (hasAccess) View.GONE else View.VISIBLE)
                        if (viewWarning.visibility == View.VISIBLE) {
                            viewWarning.setText(
                                state.alertMessage
                                    ?: getString(R.string.social_pass_warning_just_for_citizen)
                            )
                        }
                        // The EKZH card hint and the benefit text are shown in turn: the hint
                        // without access, the benefit text with it.
                        textUsingCardEKZH.setVisibility(if (hasAccess) View.GONE else View.VISIBLE)
                        textBenefitAvailable.setVisibility(if (hasAccess) View.VISIBLE else View.GONE)
                        icon.setImageResource(
                            if (isNoAccess) R.drawable.ic_tpass_not_access
                            else R.drawable.ic_tpass_access
                        )

                        // Each subtype declares its own message, so each branch is needed to read
                        // it after the smart cast.
                        val viewText = when (elneRenState) {
                            is PassAccessState.NoAccess -> elneRenState.message
                            is PassAccessState.Expired -> elneRenState.message
                            is PassAccessState.Blocked -> elneRenState.message
                            is PassAccessState.Access -> elneRenState.message
                            is PassAccessState.EkzhAccess -> elneRenState.message
                        }

                        primaryText.setText(viewText)
                        // Only EkzhAccess shows the card and history groups.
                        if (elneRenState is PassAccessState.EkzhAccess) {
                            val cardNumberString = elneRenState.cardNumber
                            with(groupEKZHCard) {
                                // An empty card number, such as "", hides the group rather than
                                // showing a blank number.
                                if (cardNumberString.length > 0) {
                                    visibility = View.VISIBLE
                                    val ekzhCardTitle = getString(
                                        R.string.social_pass_current_ekzh_card_number,
                                        cardNumberString
                                    )
                                    subtitle.setText(ekzhCardTitle)
                                } else {
                                    visibility = View.GONE
                                }
                            }
                            groupHistory.visibility = View.VISIBLE

                            // A new listener is set on each emission, so the debounce time starts
                            // again at 0.
                            textStatusHistory.setOnClickListener(
                                ElneRenHistoryClickListener(
                                    this@ElneRenStateCollector.fragment
                                )
                            )
                        } else {
                            // Other states hide both groups, so no EKZH details from an earlier
                            // emission remain on screen.
                            groupEKZHCard.setVisibility(8)
                            groupHistory.setVisibility(8)
                        }

                        loader.hide()
                    }
                }
            }
        }
    }
}
