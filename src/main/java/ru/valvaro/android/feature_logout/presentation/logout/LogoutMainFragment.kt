/*
 * Main logout screen that reads the session's holder type, decides whether the sign-out variant
 * applies and shapes its text and buttons to match. The view model's state and effect flows are
 * collected through collectWhenStarted with observers, and each button passes the fragment to its
 * own click listener. Injection in onCreate must come before onViewCreated, because the injected
 * fields are read there.
 */
package ru.valvaro.android.feature_logout.presentation.logout

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.di.providers.ViewModelFactory
import app.fragmentutil.collectWhenStarted
import card.holder.HolderType.Companion.isNotEsia
import sysalin.di.SysaLinApiFactory
import javax.inject.Inject
import logout.LogoutChangeUserClickListener
import logout.LogoutConfirmClickListener
import logout.LogoutEventObserver
import logout.LogoutSignOutClickListener
import logout.LogoutStateObserver
import ru.valvaro.android.feature_logout.databinding.FragmentLogoutMainBinding
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import kotlin.jvm.internal.Ref

class LogoutMainFragment : BaseFragment<FragmentLogoutMainBinding>(FragmentLogoutMainBinding::inflate) {

    @Inject
    lateinit var sessionHolder: AuthSession

    private val changeUserViewModel: SysaLinApiFactory by navGraphViewModels(R.id.nav_graph_logout_feature)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Fragment-scoped; the factory lambda runs on first access, so viewModelFactory must already
     * be injected when onViewCreated reads this.
     */
    val logoutViewModel: LogoutViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        changeUserViewModel.getApi(*findDependencies()).injectMain(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        val cardHolderType = sessionHolder.getState()
        // Computed once for each view creation. The confirm listener keeps this value, so a later
        // session change is not seen until the view is rebuilt.
        val isSignOut = cardHolderType.isNotEsia()

        collectWhenStarted(logoutViewModel.stateFlow, LogoutStateObserver(this))
        collectWhenStarted(logoutViewModel.effects, LogoutEventObserver(this))

        _binding!!.btnLogout.run {
            setOnClickListener(LogoutConfirmClickListener(Ref.LongRef(), isSignOut, this@LogoutMainFragment))
        }
        _binding!!.btnCancel.run {
            setOnClickListener(LogoutSignOutClickListener(Ref.LongRef(), this@LogoutMainFragment))
        }

        _binding!!.run {
            textDesc.visibility = if (isSignOut) View.VISIBLE else View.GONE
            // This is the same condition as the line above, written inversely, so both views
            // appear only for sign-out.
            btnChangeUser.visibility = if (isSignOut.not()) View.GONE else View.VISIBLE
        }

        // When not signing out, the button is hidden and gets no listener at all.
        if (isSignOut) {
            _binding!!.btnChangeUser.run {
                setOnClickListener(LogoutChangeUserClickListener(Ref.LongRef(), this@LogoutMainFragment))
            }
        }
    }

    companion object {

        const val defaultIndex = 0
    }
}
