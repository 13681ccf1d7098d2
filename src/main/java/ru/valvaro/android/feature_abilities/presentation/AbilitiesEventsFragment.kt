/*
 * Shows the events ability screen, switching its content text and two buttons on the holder type
 * from the injected AuthSession. onCreate injects sessionHolder and appLinks first, then registers
 * an auth-result listener that shows a message only when the new state counts as signed in.
 * onViewCreated configures the services button per state, and showAuthorizedState is the shared
 * setup for CHILD and ESIA.
 */
package ru.valvaro.android.feature_abilities.presentation

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.abilities.ui.AbilitiesLazyProvider
import app.abilities.ui.EventsAuthClickListener
import app.abilities.ui.EventsDeeplinkClickListener
import app.abilities.ui.EventsSignUpClickListener
import app.auth.session.AuthSession
import color.AppColor
import app.fragmentutil.DateFormatter
import app.fragmentutil.listenForAuthResult
import navigation.ContextHelper
import app.settings.LinkStore
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_abilities.databinding.FragmentAbilitiesEventsBinding
import card.holder.HolderType
import o7.ClickThrottle
import javax.inject.Inject
import ru.valvaro.android.yanao.R

class AbilitiesEventsFragment :
    BaseFragment<FragmentAbilitiesEventsBinding>(FragmentAbilitiesEventsBinding::inflate) {


    @Inject
    lateinit var sessionHolder: AuthSession

    @Inject
    lateinit var appLinks: LinkStore

    private val viewModel: AbilitiesLazyProvider by navGraphViewModels(R.id.nav_graph_abilities_feature)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies from the component kept by the feature's navigation graph
        viewModel.provide(AppColor.of(this), ContextHelper.navigator(this)).injectEvents(this)
        // Injection precedes super.onCreate and the listener, so the lateinit fields are set
        // before either can read them.
        super.onCreate(savedInstanceState)
        listenForAuthResult {
            // The state is read again when the result arrives, so if the holder is still not
            // signed in afterwards, no message appears.
            if (HolderType.isSignedIn(sessionHolder.getState())) {
                DateFormatter.showMessage(this, R.string.deeplink_sigh_up_events)
            }
        }
    }

    override fun onViewCreated(view: View) {
        when (sessionHolder.getState()) {
            HolderType.CHILD -> showAuthorizedState()
            HolderType.ESIA -> showAuthorizedState()
            // FICTIVE and CARD_HOLDER share the same setup: sign-up label, authorized text and a
            // sign-up listener, with the portal button left visible.
            HolderType.FICTIVE -> {
                binding.btnServices.text = getString(R.string.abilities_sign_in_classes_events)
                binding.textContent.text = getString(R.string.abilities_events_text_authorized)
                binding.btnServices.setOnClickListener(EventsSignUpClickListener(ClickThrottle(), this))
            }
            HolderType.CARD_HOLDER -> {
                binding.btnServices.text = getString(R.string.abilities_sign_in_classes_events)
                binding.textContent.text = getString(R.string.abilities_events_text_authorized)
                binding.btnServices.setOnClickListener(EventsSignUpClickListener(ClickThrottle(), this))
            }
            HolderType.UNDEFINED -> {
                binding.textContent.text = getString(R.string.abilities_events_text_not_authorized)
                binding.btnServices.text = getString(R.string.abilities_auth_and_continue)
                // Only UNDEFINED hides the portal button; the listener attached below is still set
                // but cannot be tapped while the button is GONE.
                binding.btnPortal.visibility = View.GONE
                binding.btnServices.setOnClickListener(EventsAuthClickListener(ClickThrottle(), this))
            }
        }
        // Attached after the when, so the portal button gets this listener in every state without
        // per-branch code.
        binding.btnPortal.setOnClickListener(EventsDeeplinkClickListener(ClickThrottle(), this))
    }


    /**
     * Reads binding, so it only works once the view exists; here it is called from onViewCreated.
     * The services button is hidden, leaving no sign-up action for these holders.
     */
    fun showAuthorizedState() {
        binding.textContent.text = getString(R.string.abilities_events_text_authorized)
        DateFormatter.hide(binding.btnServices)
    }

}
