/*
 * Shows the certificates ability screen, whose text and button depend on the holder type reported
 * by the injected AuthSession. onCreate injects dependencies before anything reads sessionHolder.
 * onViewCreated then picks one of five button setups, and an auth-result listener hands a
 * CertificatesNavigator to the session once an auth result comes back.
 */
package ru.valvaro.android.feature_abilities.presentation

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.abilities.ui.AbilitiesLazyProvider
import app.abilities.ui.CertificatesAuthClickListener
import app.abilities.ui.CertificatesMainClickListener
import app.auth.session.AuthSession
import color.AppColor
import app.fragmentutil.listenForAuthResult
import navigation.ContextHelper
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_abilities.databinding.FragmentAbilitiesCertificatesBinding
import card.holder.HolderType
import o7.ClickThrottle
import javax.inject.Inject
import ru.valvaro.android.yanao.R

class AbilitiesCertificatesFragment :
    BaseFragment<FragmentAbilitiesCertificatesBinding>(FragmentAbilitiesCertificatesBinding::inflate) {

    @Inject
    lateinit var sessionHolder: AuthSession

    private val viewModel: AbilitiesLazyProvider by navGraphViewModels(R.id.nav_graph_abilities_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies from the component kept by the feature's navigation graph
        viewModel.provide(AppColor.of(this), ContextHelper.navigator(this)).injectCertificates(this)
        // Injection runs before super.onCreate and before the listener below, so the lateinit
        // sessionHolder is already set when either can reach it.
        super.onCreate(savedInstanceState)
        // On every auth result the session receives a CertificatesNavigator built on this
        // fragment; whether it is used is decided inside runIfCardHolder, not here.
        listenForAuthResult { sessionHolder.runIfCardHolder(CertificatesNavigator(this)) }
    }

    override fun onViewCreated(view: View) {
        // Each branch writes only some views, and anything left unset keeps its layout value:
        // FICTIVE, for example, leaves the content text as inflated and only removes the button.
        when (sessionHolder.getState()) {
            // CHILD and ESIA end up identical: the logged-in label on a disabled button with no
            // click listener.
            HolderType.CHILD -> {
                binding.btnAbilityCertificatesAuth.text = getString(R.string.abilities_certificates_btn_logged)
                binding.btnAbilityCertificatesAuth.isEnabled = false
            }
            HolderType.ESIA -> {
                binding.btnAbilityCertificatesAuth.text = getString(R.string.abilities_certificates_btn_logged)
                binding.btnAbilityCertificatesAuth.isEnabled = false
            }
            HolderType.FICTIVE -> {
                binding.btnAbilityCertificatesAuth.visibility = View.GONE
            }
            HolderType.CARD_HOLDER -> {
                binding.textAbilityCertificatesContent.text = getString(R.string.abilities_certificates_text_logged)
                binding.btnAbilityCertificatesAuth.text = getString(R.string.abilities_certificates_btn_logged)
                // Each listener gets its own new ClickThrottle, so throttling is not shared
                // between screens or states.
                binding.btnAbilityCertificatesAuth.setOnClickListener(CertificatesMainClickListener(ClickThrottle(), this))
            }
            HolderType.UNDEFINED -> {
                binding.textAbilityCertificatesContent.text = getString(R.string.abilities_certificates_text_unLogged)
                binding.btnAbilityCertificatesAuth.text = getString(R.string.abilities_auth_and_continue)
                binding.btnAbilityCertificatesAuth.setOnClickListener(CertificatesAuthClickListener(ClickThrottle(), this))
            }
        }
    }

}
