package ru.valvaro.android.feature_logout.presentation.change_user

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import changeuser.CancelClickListener
import changeuser.ChangeUserClickListener
import componentdeps.findDependencies
import sysalin.di.SysaLinApiFactory
import javax.inject.Inject
import ru.valvaro.android.feature_logout.databinding.FragmentLogoutChangeUserBinding
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import throttle.clickThrottle

/**
 * Confirmation screen for switching the user. Both buttons get click listeners built around
 * throttled views.
 */
internal class LogoutChangeUserFragment : BaseFragment<FragmentLogoutChangeUserBinding>(FragmentLogoutChangeUserBinding::inflate) {

    @Inject
    lateinit var sessionHolder: AuthSession

    /**
     * Scoped to the logout nav graph, so this screen and LogoutMainFragment share one instance
     * while that graph is on the back stack.
     */
    private val viewModel: SysaLinApiFactory by navGraphViewModels(R.id.nav_graph_logout_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit sessionHolder is set before
        // anything later in onCreate can read it.
        viewModel.api(findDependencies(this)).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        _binding!!.btnChangeUser.run {
            setOnClickListener(ChangeUserClickListener(clickThrottle(this, "binding.btnChangeUser"), this@LogoutChangeUserFragment))
        }

        _binding!!.btnCancel.run {
            setOnClickListener(CancelClickListener(clickThrottle(this, "binding.btnCancel"), this@LogoutChangeUserFragment))
        }
    }
}
