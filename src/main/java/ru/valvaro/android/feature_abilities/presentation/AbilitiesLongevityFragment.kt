/*
 * Shows a longevity block whose main button and hint depend on the session's holder state, plus a
 * portal button. onCreate first gets dependencies from the provider shared across the abilities
 * nav graph. It then registers a listener for the result of sign-in, which passes a
 * LongevityNavigator to sessionHolder.runIfCardHolder. onViewCreated chooses a layout from the
 * state, then wires the portal button.
 */
package ru.valvaro.android.feature_abilities.presentation

import app.abilities.ui.AbilitiesLazyProvider
import app.abilities.ui.LongevityAuthClickListener
import app.abilities.ui.LongevityDeeplinkClickListener
import app.abilities.ui.LongevityMainClickListener
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import common.FeatureDependencies
import core.CoreDependencies
import app.fragmentutil.hide
import app.fragmentutil.listenForAuthResult
import o7.r_2
import ru.valvaro.android.feature_abilities.databinding.FragmentAbilitiesLongevityBinding
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import app.settings.LinkStore
import card.holder.HolderType

class AbilitiesLongevityFragment :
    BaseFragment<FragmentAbilitiesLongevityBinding>(FragmentAbilitiesLongevityBinding::inflate) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Scoped to the abilities nav graph, so fragments in that graph share one provider.
     */
    private val viewModel by navGraphViewModels<AbilitiesLazyProvider>(R.id.nav_graph_abilities_feature)

    /**
     * Both lateinit fields are filled by injectLongevity in onCreate and throw if read before it.
     */
    lateinit var sessionHolder: AuthSession
    lateinit var appLinks: LinkStore

    override fun onCreate(savedInstanceState: Bundle?) {
        // Done before super.onCreate and before the auth listener is registered, so sessionHolder
        // exists when the callback runs.
        viewModel.provide(
            CoreDependencies.from(this),
            FeatureDependencies.from(this)
        ).injectLongevity(this)
        super.onCreate(savedInstanceState)
        listenForAuthResult { sessionHolder.runIfCardHolder(LongevityNavigator(this)) }
    }

    override fun onViewCreated(view: View) {
        when (sessionHolder.getState()) {
            // For these states both the hint and the main button are hidden.
            HolderType.CHILD, HolderType.ESIA, HolderType.FICTIVE -> with(binding) {
                textNoAuth.hide()
                btnLongevity.hide()
            }

            HolderType.CARD_HOLDER -> with(binding) {
                textNoAuth.isVisible = false
                btnLongevity.apply {
                    text = getString(R.string.abilities_learn_more)
                    setOnClickListener(LongevityMainClickListener(r_2(), this@AbilitiesLongevityFragment))
                }
            }

            // The main button becomes a sign-in prompt here, and the hint is shown.
            HolderType.UNDEFINED -> with(binding) {
                textNoAuth.isVisible = true
                btnLongevity.apply {
                    text = getString(R.string.abilities_auth_and_continue)
                    setOnClickListener(LongevityAuthClickListener(r_2(), this@AbilitiesLongevityFragment))
                }
            }
        }

        // Set outside the when block, so the portal button gets a listener in every holder state.
        binding.btnPortal.setOnClickListener(LongevityDeeplinkClickListener(r_2(), this))
    }
}
