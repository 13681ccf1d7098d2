package ru.valvaro.android.feature_library_card.presentation.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.card.CardHolder
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import app.fragmentutil.hide
import app.fragmentutil.show
import javax.inject.Inject
import loader.ResultLoader
import librarycard.main.LibraryCardEventObserver
import librarycard.main.LibraryCardStateObserver
import app.di.findDependencies
import ru.valvaro.android.feature_library_card.databinding.FragmentLibraryCardMainBinding
import ru.valvaro.android.yanao.R

class LibraryCardMainFragment : BaseFragment<FragmentLibraryCardMainBinding>(FragmentLibraryCardMainBinding::inflate) {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: LibraryCardMainViewModel by viewModels { viewModelFactory }

    // Shared with the other screens of the library card navigation graph
    private val sharedViewModel: ResultLoader by navGraphViewModels(R.id.nav_graph_library_card_feature)

    /**
     * The loader is provided and loaded before super.onCreate, so it is ready before any
     * base-class creation logic runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        sharedViewModel
            .provide(*findDependencies())
            .injectMain(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Called on every view creation, so collectors and clickable buttons are set up again after
     * the view is recreated.
     */
    override fun onViewCreated(view: View) = with(viewModel) {
        collectWhenStartedWithState(stateFlow, LibraryCardStateObserver(fragment = this@LibraryCardMainFragment))
        collectWhenStarted(effects, LibraryCardEventObserver(fragment = this@LibraryCardMainFragment))
        setButtonsClickable(clickable = true)
        // Refreshes only when the shared loader is enabled. Otherwise the screen shows whatever
        // the state flow already holds.
        if (sharedViewModel.enabled) sendAction(action = LibraryCardEvent.RefreshEvent)
    }

    /**
     * binding!! throws if this is called while no view exists.
     */
    internal fun renderState(card: CardHolder) = with(binding!!) {
        with (groupEKZHCard) {
            // A null or empty card number hides the whole group rather than showing an empty
            // label.
            if (card.userCard.isNullOrEmpty()) {
                hide()
            } else {
                show()
                textCurrentEKZHCardNumber.text = getString(R.string.library_card_current_ekzh_card_number, card.userCard)
            }
        }
        with (groupLibrary) {
            if (card.libraryCard.isNullOrEmpty()) {
                hide()
                // The library card group follows the library group, so both disappear when there
                // is no library card number.
                groupLibraryCard.hide()
            } else {
                show()
                groupLibraryCard.show()
                textCurrentLibraryCardNumber.text = getString(R.string.library_card_current_library_card_number, card.libraryCard)
                // The listener is set again on each render and replaces the previous one.
                textLibraryList.setOnClickListener {
                    findNavController().navigate(R.id.action_libraryCardMainFragment_to_libraryListFragment)
                }
            }
        }
        with (groupHistory) {
            // History is always shown, even when neither card number is present.
            show()
            textStatusHistory.setOnClickListener {
                findNavController().navigate(R.id.action_libraryCardMainFragment_to_libraryCardHistoryFragment)
            }
        }
    }

    internal fun setButtonsClickable(clickable: Boolean) = with(binding!!) {
        btnConnect.isClickable = clickable
        textLibraryList.isClickable = clickable
        textStatusHistory.isClickable = clickable
    }

    internal fun setNoDataVisible(visible: Boolean) = with (binding!!.layNoData.root) {
        isVisible = visible
    }
}
