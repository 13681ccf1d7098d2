/*
 * Shows the card owner names passed in the fragment arguments and turns on the continue button
 * when the adapter calls back. On view creation it starts feeding the view model's state and
 * effects to renderer objects, then sends the argument list as a FioListLoaded action, which the
 * reducer copies into state. Clicks on the continue button go to CardFioClickListener.
 */
package ru.valvaro.android.feature_card_management.presentation.fio_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.database.DatabaseProvider
import app.di.component.featureDependencies
import app.di.component.appComponent
import app.alleto.CardFioClickListener
import app.alleto.CardOwnerAdapter
import app.alleto.FioListEffectRenderer
import app.alleto.FioListStateRenderer
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import o7.r_2
import ru.valvaro.android.feature_card_management.databinding.FragmentCardOwnersBinding
import ru.valvaro.android.feature_card_management.domain.entity.CardFioResponse
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession

class CardsFioListFragment : BaseFragment<FragmentCardOwnersBinding>(FragmentCardOwnersBinding::inflate) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionHolder: AuthSession //TODO: зачем

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the nav-graph-scoped DatabaseProvider is set up from
        // the app component and feature dependencies before the base class's own creation steps.
        ownerViewModel.getDatabase(appComponent(), featureDependencies())
            .showCardsFioList(this)
        super.onCreate(savedInstanceState)
    }

    val fioViewModel: CardsFioListViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the card management nav graph, so every fragment of that graph shares one instance
     * while the graph stays on the back stack.
     */
    val ownerViewModel: DatabaseProvider by navGraphViewModels(R.id.nav_graph_card_management_feature)


    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CardOwnerAdapter { enableContinue() }
    }

    private val fioList by lazy(LazyThreadSafetyMode.NONE) {
        // Missing arguments, a missing parcel or a null list all fall back to an empty list.
        arguments?.getParcelable<CardFioResponse>("ARGS_FIO_LIST")?.fioList ?: emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectWhenStarted(fioViewModel.stateFlow, FioListStateRenderer(this))
        collectWhenStarted(fioViewModel.effects, FioListEffectRenderer(this))

        // Sent on every view creation, so coming back from the back stack loads the same argument
        // list into state again.
        fioViewModel.sendAction(FioListAction.FioListLoaded(fioList))

        binding.btnContinue.setOnClickListener(CardFioClickListener(r_2(), this))
    }

    private fun enableContinue() {
        binding.btnContinue.apply {
            isEnabled = true
        }
    }
}
