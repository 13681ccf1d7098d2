/*
 * Screen with change-user and cancel buttons, each wired to a click listener that receives the
 * fragment and its own fresh LongRef. onCreate first has the shared SysaLinApiFactory build an API
 * from the found dependencies and inject this fragment, which fills sessionHolder, and only then
 * lets the base class run.
 */
package ru.valvaro.android.feature_logout.presentation.change_user

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import changeuser.CancelClickListener
import changeuser.ChangeUserClickListener
import app.di.findDependencies
import sysalin.di.SysaLinApiFactory
import javax.inject.Inject
import ru.valvaro.android.feature_logout.databinding.FragmentLogoutChangeUserBinding
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import kotlin.jvm.internal.Ref

class LogoutChangeUserFragment : BaseFragment<FragmentLogoutChangeUserBinding>(FragmentLogoutChangeUserBinding::inflate) {

    @Inject
    lateinit var sessionHolder: AuthSession

    /**
     * Scoped to the logout nav graph, so every fragment in that graph gets the same instance.
     */
    private val viewModel: SysaLinApiFactory by navGraphViewModels(R.id.nav_graph_logout_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel.getApi(*findDependencies()).injectChangeUser(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        _binding!!.btnChangeUser.run {
            setOnClickListener(ChangeUserClickListener(Ref.LongRef(), this@LogoutChangeUserFragment))
        }

        _binding!!.btnCancel.run {
            setOnClickListener(CancelClickListener(Ref.LongRef(), this@LogoutChangeUserFragment))
        }
    }
}
