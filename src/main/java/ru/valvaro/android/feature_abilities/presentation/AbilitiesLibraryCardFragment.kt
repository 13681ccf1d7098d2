/*
 * Shows a library-card block whose button and hint depend on the session's holder state. onCreate
 * first gets dependencies from the provider shared across the abilities nav graph. It then
 * registers a listener for the result of sign-in, which hands a LibraryCardNavigator to
 * sessionHolder.runIfCardHolder. onViewCreated reads the state once and picks one of three
 * layouts: hidden, a direct card button, or a sign-in prompt.
 */
package ru.valvaro.android.feature_abilities.presentation

import app.abilities.ui.AbilitiesLazyProvider
import app.abilities.ui.LibraryCardAuthClickListener
import app.abilities.ui.LibraryCardMainClickListener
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
import ru.valvaro.android.feature_abilities.databinding.FragmentAbilitiesLibraryCardBinding
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import card.holder.HolderType

class AbilitiesLibraryCardFragment :
    BaseFragment<FragmentAbilitiesLibraryCardBinding>(FragmentAbilitiesLibraryCardBinding::inflate) {

    /**
     * Scoped to the abilities nav graph, so other fragments in that graph get the same provider
     * instance.
     */
    private val viewModel by navGraphViewModels<AbilitiesLazyProvider>(R.id.nav_graph_abilities_feature)

    /**
     * Set by injectLibraryCard in onCreate; reading it earlier throws.
     */
    lateinit var sessionHolder: AuthSession

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the auth listener is registered, so
        // sessionHolder is set before either can read it.
        viewModel.provide(
            CoreDependencies.from(this),
            FeatureDependencies.from(this)
        ).injectLibraryCard(this)
        super.onCreate(savedInstanceState)
        listenForAuthResult { sessionHolder.runIfCardHolder(LibraryCardNavigator(this)) }
    }

    override fun onViewCreated(view: View) {
        when (sessionHolder.getState()) {
            // These states show neither the hint nor the button.
            HolderType.CHILD, HolderType.ESIA, HolderType.FICTIVE -> with(binding) {
                textNoAuth.hide()
                btnLibraryCard.hide()
            }

            HolderType.CARD_HOLDER -> with(binding) {
                textNoAuth.isVisible = false
                btnLibraryCard.apply {
                    text = getString(R.string.abilities_my_library_card)
                    setOnClickListener(LibraryCardMainClickListener(r_2(), this@AbilitiesLibraryCardFragment))
                }
            }

            // The same button instead leads to sign-in, and the hint text is shown.
            HolderType.UNDEFINED -> with(binding) {
                textNoAuth.isVisible = true
                btnLibraryCard.apply {
                    text = getString(R.string.abilities_auth_and_continue)
                    setOnClickListener(LibraryCardAuthClickListener(r_2(), this@AbilitiesLibraryCardFragment))
                }
            }
        }
    }
}
