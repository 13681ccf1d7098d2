/*
 * Card-parameters screen: onCreate obtains a DatabaseProvider scoped to the navigation graph. Once
 * the view exists, the fragment renders state and effects from CardParamsViewModel and sends the
 * view model the card argument. That view model is built from the injected viewModelFactory, so
 * the factory must be set before paramsViewModel is first read. The remaining methods are UI
 * helpers that switch the continue button on or off and show the loader together with the no-data
 * block.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.params

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.cardparams.EffectRenderer
import app.cardparams.StateRenderer
import app.di.component.appComponent
import app.database.DatabaseProvider
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import javax.inject.Inject
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewCardParamsBinding
import ru.valvaro.android.yanao.R
import app.di.component.featureDependencies

class CardNewCardParamsFragment
    : BaseFragment<FragmentCardNewCardParamsBinding>(
    inflate = CardParamsBindingInflater
) {
    companion object {
        const val retainCount = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shared by every destination in the card-management navigation graph, not only this fragment.
    private val viewModel by navGraphViewModels<DatabaseProvider>(R.id.nav_graph_card_management_feature)

    val paramsViewModel by viewModels<CardParamsViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel.getDatabase(appComponent(), featureDependencies()).showCardParams(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStartedWithState(paramsViewModel.stateFlow, StateRenderer(this))
        collectWhenStarted(paramsViewModel.effects, EffectRenderer(this))
        // Passes the CARD_ARGS string, or null when there are no arguments or they lack that key.
        paramsViewModel.sendAction(
            CardParamsAction2.OnViewCreated(arguments?.getString("CARD_ARGS"))
        )
    }

    fun updateContinueButton() {
        val pinButton = requireBinding().btnContinue
        // The button is enabled only when both the card number field and the date field hold text.
        pinButton.isEnabled = !requireBinding().etCardNumber.isTextEmpty() && !requireBinding().etDateTo.isTextEmpty()
    }

    fun showLoadingAndEmpty() {

        val container = requireBinding().loader

        AppLoader.showState(container, 2)
        requireBinding().layoutNoData.root.visibility = View.VISIBLE

    }


}
