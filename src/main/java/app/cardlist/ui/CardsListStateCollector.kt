/*
 * Draws each `CardListState` into `fragment.binding`. The loader is reset on every state.
 * `SuccessGetCards` then builds a fresh `CardImageAdapter`, fills it and links the dots indicator
 * to the pager. `Empty` hides the content.
 */
package app.cardlist.ui

import android.view.View
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardListState
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListFragment

internal class CardsListStateCollector(
    private val fragment: CardsListFragment
) : FlowCollector<CardListState> {

    override suspend fun emit(value: CardListState) {
        val accountController = fragment.binding
        val loader = accountController.pbLoader
        // This runs before the `when`, so every state, not just `Loading`, resets the loader with
        // true only for `Loading`.
        loader.initForce(value is CardListState.Loading)

        when (value) {
            is CardListState.Idle -> Unit
            is CardListState.Loading -> AppLoader.showState(loader, 2)
            is CardListState.SuccessGetCards -> {
                val statusBinding = accountController.layoutNoData.root
                statusBinding.visibility = View.GONE
                fragment.setContentVisible(true)

                // Each success state creates a new adapter and stores it on the fragment as well
                // as on `vpImage`, replacing the previous one.
                val cardsAdapter = CardImageAdapter()
                fragment.cardsAdapter = cardsAdapter
                accountController.vpImage.adapter = cardsAdapter

                cardsAdapter.items = value.list
                // This is required because assigning `items` does not notify the adapter.
                cardsAdapter.notifyDataSetChanged()

                accountController.dotsIndicator.attachTo(accountController.vpImage)
                // Dots show only for more than one card, so a single card hides them.
                accountController.dotsIndicator.isVisible = value.list.size > 1

                accountController.btnAction.isVisible = fragment.sessionHolder.isAdult()
            }

            is CardListState.Empty -> fragment.setContentVisible(false)
        }
    }
}
