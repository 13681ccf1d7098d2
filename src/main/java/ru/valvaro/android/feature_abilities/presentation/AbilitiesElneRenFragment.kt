/*
 * Shows the ElneRen entry block and sets up its button from the current session holder state.
 * onCreate injects the fragment through the view model shared across the abilities graph, then
 * registers an auth-result callback. onViewCreated reads the holder state from the injected
 * session to choose the text, the visibility and the click listener.
 */
package ru.valvaro.android.feature_abilities.presentation

import app.abilities.ui.AbilitiesLazyProvider
import app.abilities.ui.ElneRenAuthClickListener
import app.abilities.ui.ElneRenMainClickListener
import android.os.Bundle
import android.view.View
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_abilities.databinding.AbilitiesElneRenBinding
import elneren.data.useCaseFactory
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelLazy
import injection.useCaseHandlerFactory
import javax.inject.Inject
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import o7.ClickThrottle
import card.holder.HolderType.CARD_HOLDER
import card.holder.HolderType.CHILD
import card.holder.HolderType.ESIA
import card.holder.HolderType.FICTIVE
import card.holder.HolderType.UNDEFINED
import app.fragmentutil.hide as gone
import app.fragmentutil.listenForAuthResult
import util.navigateToDestination

class AbilitiesElneRenFragment :
    BaseFragment<AbilitiesElneRenBinding>(AbilitiesElneRenBinding::inflate) {

    // Shared view model scoped to the abilities navigation graph
    private val viewModel by ViewModelLazy(
        AbilitiesLazyProvider::class,
        { navEntry.viewModelStore },
        { navEntry.defaultViewModelProviderFactory },
        { navEntry.defaultViewModelCreationExtras },
    )

    /**
     * Resolved on first use. getBackStackEntry throws if the abilities graph is not on the back
     * stack, so the view model is only reachable while this fragment sits inside that graph.
     */
    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.nav_graph_abilities_feature) }

    @Inject
    lateinit var sessionHolder: AuthSession

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and before the callback is registered, so sessionHolder
        // is set before either reads it. Reading the lateinit earlier would throw.
        viewModel.provide(useCaseFactory, useCaseHandlerFactory).injectElneRen(this)

        super.onCreate(savedInstanceState)

        // When an auth flow returns, the social pass main deeplink opens only if the session
        // reports a card holder.
        listenForAuthResult {
            sessionHolder.runIfCardHolder {
                navigateToDestination(R.string.deeplink_social_pass_main)
            }
        }
    }

    override fun onViewCreated(view: View) {
        when (sessionHolder.getState()) {
            // These states get no ElneRen action, so both the hint and the button are hidden.
            CHILD, ESIA, FICTIVE -> {
                _binding!!.apply {
                    textNoAuth.gone()
                    btnElneRen.gone()
                }
            }

            // A card holder gets the main entry, and each listener gets its own ClickThrottle.
            CARD_HOLDER -> {
                _binding!!.apply {
                    textNoAuth.visibility = View.GONE
                    btnElneRen.text = getString(R.string.abilities_my_social_pass)
                    btnElneRen.setOnClickListener(
                        ElneRenMainClickListener(
                            ClickThrottle(),
                            this@AbilitiesElneRenFragment
                        )
                    )
                }
            }

            // With no identified holder, the hint is shown and the button is labelled to authorize
            // and continue. A later auth result goes to the callback set in onCreate.
            UNDEFINED -> {
                _binding!!.apply {
                    textNoAuth.visibility = View.VISIBLE
                    btnElneRen.text = getString(R.string.abilities_auth_and_continue)
                    btnElneRen.setOnClickListener(
                        ElneRenAuthClickListener(
                            ClickThrottle(),
                            this@AbilitiesElneRenFragment
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
