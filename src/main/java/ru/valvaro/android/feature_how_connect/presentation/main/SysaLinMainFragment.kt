/*
 * Shows the feature's entry screen, where six controls lead to three destinations: card binding,
 * auth and the office list. onCreate injects dependencies through the graph-scoped view model, and
 * onViewCreated then reads the injected session to show or hide the connect controls. Each click
 * disables every control, and onResume turns them back on.
 */
package ru.valvaro.android.feature_how_connect.presentation.main

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.auth.session.AuthSession
import app.sysalin.SysaLinOfficesViewModel
import app.ui.base.BaseFragment
import card.holder.HolderType
import common.FeatureDependencies
import core.CoreDependencies
import javax.inject.Inject
import ru.valvaro.android.feature_how_connect.databinding.FragmentSysaLinMainBinding
import ru.valvaro.android.yanao.R

class SysaLinMainFragment :
    BaseFragment<FragmentSysaLinMainBinding>(FragmentSysaLinMainBinding::inflate) {

    /**
     * Set by the injection chain in onCreate; reading it before that point throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var sessionHolder: AuthSession

    /**
     * Scoped to the nav_graph_how_connect_feature back stack entry, so fragments in that graph
     * share one instance.
     */
    private val viewModel by navGraphViewModels<SysaLinOfficesViewModel>(R.id.nav_graph_how_connect_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Builds the feature component and injects this fragment's dependencies
        viewModel.obtainOffices(CoreDependencies.from(this), FeatureDependencies.from(this))
            .openMainScreen(this)
        // Injection runs before this call, so sessionHolder is already set when onViewCreated
        // reads it.
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the controls that a click disabled before navigating away.
        setButtonsClickable(true)
    }

    override fun onViewCreated(view: View) {
        viewModel.firstLoad = true
        with(requireBinding()) {
            // The connect controls show only while the session state equals HolderType.UNDEFINED;
            // any other state sets them to GONE, so they take no space.
            val isAuth =
                (sessionHolder.getState() == HolderType.UNDEFINED)
            val visible = if (isAuth) View.VISIBLE else View.GONE
            btnConnect.visibility = visible
            textConnectPortal.visibility = visible

            imageBankCard.setOnClickListener {
                // Every handler first disables all six controls, so a second tap before this
                // screen leaves cannot start another navigate.
                setButtonsClickable(false)
                findNavController().navigate(SysaLinMainFragmentDirections.actionSysaLinMainFragmentToBindCardMainFirstFragment())
            }
            imageSnils.setOnClickListener {
                setButtonsClickable(false)
                findNavController().navigate(SysaLinMainFragmentDirections.actionSysaLinMainFragmentToAuthMainFirstFragment())
            }
            imageDocument.setOnClickListener {
                setButtonsClickable(false)
                findNavController().navigate(SysaLinMainFragmentDirections.actionSysaLinMainFragmentToSysaLinListFragment())
            }
            btnConnect.setOnClickListener {
                setButtonsClickable(false)
                findNavController().navigate(SysaLinMainFragmentDirections.actionSysaLinMainFragmentToBindCardMainFirstFragment())
            }
            btnPortal.setOnClickListener {
                setButtonsClickable(false)
                findNavController().navigate(SysaLinMainFragmentDirections.actionSysaLinMainFragmentToAuthMainFirstFragment())
            }
            btnMfc.setOnClickListener {
                setButtonsClickable(false)
                findNavController().navigate(SysaLinMainFragmentDirections.actionSysaLinMainFragmentToSysaLinListFragment())
            }
        }
    }

    /**
     * Changes clickability only, so a control hidden in onViewCreated stays hidden.
     */
    fun setButtonsClickable(isClickable: Boolean) {
        with(requireBinding()) {
            imageBankCard.isClickable = isClickable
            imageSnils.isClickable = isClickable
            imageDocument.isClickable = isClickable
            btnConnect.isClickable = isClickable
            btnPortal.isClickable = isClickable
            btnMfc.isClickable = isClickable
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
