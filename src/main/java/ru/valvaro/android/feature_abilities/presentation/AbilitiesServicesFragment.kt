/*
 * Shows the services entry block and sets up its button from the session holder state. It follows
 * the same order as the ElneRen block: inject through the graph-scoped view model in onCreate,
 * register an auth-result callback, then choose the text and listener in onViewCreated. Unlike the
 * ElneRen block, a FICTIVE holder is offered the main services entry here.
 */
package ru.valvaro.android.feature_abilities.presentation

import app.abilities.ui.AbilitiesLazyProvider
import app.abilities.ui.ServicesAuthClickListener
import app.abilities.ui.ServicesMainClickListener
import android.os.Bundle
import android.view.View
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_abilities.databinding.AbilitiesServicesBinding
import elneren.data.useCaseFactory
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelLazy
import injection.useCaseHandlerFactory
import javax.inject.Inject
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import o7.ClickThrottle
import card.holder.HolderType
import card.holder.HolderType.CARD_HOLDER
import card.holder.HolderType.CHILD
import card.holder.HolderType.ESIA
import card.holder.HolderType.FICTIVE
import card.holder.HolderType.UNDEFINED
import app.fragmentutil.hide as gone
import app.fragmentutil.listenForAuthResult
import util.navigateToDestination

class AbilitiesServicesFragment :
    BaseFragment<AbilitiesServicesBinding>(AbilitiesServicesBinding::inflate) {

    // Shared view model scoped to the abilities navigation graph
    private val viewModel by ViewModelLazy(
        AbilitiesLazyProvider::class,
        { navEntry.viewModelStore },
        { navEntry.defaultViewModelProviderFactory },
        { navEntry.defaultViewModelCreationExtras },
    )

    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.nav_graph_abilities_feature) }

    @Inject
    lateinit var sessionHolder: AuthSession

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate and before sessionHolder is read, because reading the
        // lateinit earlier throws.
        viewModel.provide(useCaseFactory, useCaseHandlerFactory).injectServices(this)

        super.onCreate(savedInstanceState)

        // After authorization, the services main deeplink opens only if the session is now in the
        // CARD_HOLDER state. In any other state the screen stays as it is.
        listenForAuthResult {
            if (sessionHolder.isInState(HolderType.CARD_HOLDER)) {
                navigateToDestination(R.string.deeplink_services_main)
            }
        }
    }

    override fun onViewCreated(view: View) {
        when (sessionHolder.getState()) {
            // Hides both the hint and the button, so these holders get no services action.
            CHILD, ESIA -> {
                _binding!!.apply {
                    textNoAuth.gone()
                    btnServices.gone()
                }
            }
            // Both states open the main services entry, and each listener gets its own
            // ClickThrottle.
            FICTIVE, CARD_HOLDER -> {
                _binding!!.apply {
                    textNoAuth.visibility = View.GONE
                    btnServices.text = getString(R.string.abilities_my_services)
                    btnServices.setOnClickListener(ServicesMainClickListener(ClickThrottle(), this@AbilitiesServicesFragment))
                }
            }
            // Only the button changes here, and textNoAuth keeps the visibility the layout gives
            // it. A later auth result goes to the callback registered in onCreate.
            UNDEFINED -> {
                _binding!!.apply {
                    val text = getString(R.string.abilities_auth_and_continue)
                    btnServices.text = text
                    btnServices.setOnClickListener(ServicesAuthClickListener(ClickThrottle(), this@AbilitiesServicesFragment))
                }
            }
            else -> {}
        }
    }
}
