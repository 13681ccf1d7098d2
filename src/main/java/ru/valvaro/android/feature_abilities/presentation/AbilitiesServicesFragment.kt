package ru.valvaro.android.feature_abilities.presentation

import app.abilities.ui.AbilitiesLazyProvider
import app.abilities.ui.ServicesAuthClickListener
import app.abilities.ui.ServicesMainClickListener
import android.os.Bundle
import android.view.View
import app.ui.base.BaseFragment
import binding.views.AbilitiesServicesBinding
import elneren.data.useCaseFactory
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelLazy
import injection.useCaseHandlerFactory
import javax.inject.Inject
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import o7.ClickThrottle
import user.UserState
import user.UserState.LOADING_USER_INFO
import user.UserState.NOT_AUTHORIZED
import user.UserState.NOT_INITIALIZED
import user.UserState.READY_TO_AUTH
import user.UserState.RELOADING_USER_INFO
import app.fragmentutil.hide as gone
import app.fragmentutil.listenForAuthResult
import app.fragmentutil.navigateByDeeplink as navigateToDestination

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
        // Must run before super.onCreate. The auth callback below and onViewReady both read
        // sessionHolder, and reading the lateinit before injection throws.
        viewModel.provide(useCaseFactory, useCaseHandlerFactory).inject(this)

        super.onCreate(savedInstanceState)

        // After an auth result, only card holders are sent on to the services screen. Anyone else
        // stays on this screen.
        listenForAuthResult {
            if (UserState.isCardHolder(sessionHolder.getState())) {
                navigateToDestination(R.string.deeplink_services_main)
            }
        }
    }

    override fun onViewReady(view: View) {
        // Views change only for the listed states. Other states keep their inflated values, and so
        // does textNoAuth under NOT_AUTHORIZED.
        when (sessionHolder.getState()) {
            NOT_INITIALIZED, LOADING_USER_INFO -> {
                _binding!!.apply {
                    textNoAuth.gone()
                    btnServices.gone()
                }
            }
            // RELOADING_USER_INFO is grouped with READY_TO_AUTH, so the services button stays
            // usable during a reload.
            RELOADING_USER_INFO, READY_TO_AUTH -> {
                _binding!!.apply {
                    textNoAuth.visibility = View.GONE
                    btnServices.text = getString(R.string.abilities_my_services)
                    btnServices.setOnClickListener(ServicesMainClickListener(ClickThrottle(), this@AbilitiesServicesFragment))
                }
            }
            NOT_AUTHORIZED -> {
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
