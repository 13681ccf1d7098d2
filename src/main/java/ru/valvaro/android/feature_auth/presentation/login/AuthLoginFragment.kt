/*
 * Builds the login screen and hands its input to handler objects. onCreate injects the fragment
 * through a provider scoped to the auth nav graph. onViewCreated collects the ViewModel's state
 * and effect flows while the fragment is started. It also starts the password field hidden and
 * attaches touch, text and click handlers, each given this fragment and some also the binding.
 */
package ru.valvaro.android.feature_auth.presentation.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.card.provider.LazyFeatureProvider
import app.fragmentutil.collectWhenStarted
import o7.r_2
import ru.valvaro.android.feature_auth.databinding.FragmentAuthLoginBinding
import ru.valvaro.android.yanao.R
import feature_auth.login.ui.ForgotPasswordClickListener
import feature_auth.login.ui.LoginButtonClickListener
import feature_auth.login.ui.LoginEventHandler
import feature_auth.login.ui.LoginFieldTextWatcher
import feature_auth.login.ui.LoginStateHandler
import feature_auth.login.ui.LoginTouchListener
import feature_auth.login.ui.PasswordFieldTextWatcher
import feature_auth.login.ui.PasswordVisibilityClickListener
import app.di.findDependencies
import ru.valvaro.android.feature_auth.presentation.main.PageDependencies

class AuthLoginFragment : BaseFragment<FragmentAuthLoginBinding>(FragmentAuthLoginBinding::inflate) {

    var dependencies: PageDependencies? = null

    /**
     * Set by injectLogin in onCreate. Reading loginViewModel before that throws
     * UninitializedPropertyAccessException, because the factory is needed to create it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val loginViewModel by viewModels<LoginViewModel> { viewModelFactory }

    /**
     * Scoped to the nav_graph_auth_feature back-stack entry, so every fragment in that graph gets
     * the same instance.
     */
    private val esiaViewModel by navGraphViewModels<LazyFeatureProvider>(R.id.nav_graph_auth_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before anything else in
        // the fragment's lifecycle can read loginViewModel.
        esiaViewModel.provide(*findDependencies()).injectLogin(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(loginViewModel.stateFlow, LoginStateHandler(this))
        collectWhenStarted(loginViewModel.effects, LoginEventHandler(this))

        val contentBinding = requireBinding()
        contentBinding.apply {
            // The field starts hidden, matching the invisible-password icon set on the next line.
            // The two must change together.
            etPass.setTextVisibility(false)
            imagePassVisibility.setImageResource(R.drawable.ic_pass_invisible)

            layRoot.setOnTouchListener(LoginTouchListener(this@AuthLoginFragment))
            imagePassVisibility.setOnClickListener(PasswordVisibilityClickListener(r_2(), this@AuthLoginFragment))

            etLogin.setOnTextChangedListener(LoginFieldTextWatcher(this@AuthLoginFragment, this))
            etPass.setOnTextChangedListener(PasswordFieldTextWatcher(this@AuthLoginFragment, this))

            btnEnter.setOnClickListener(LoginButtonClickListener(r_2(), this, this@AuthLoginFragment))
            textGetPass.setOnClickListener(ForgotPasswordClickListener(r_2(), this@AuthLoginFragment))
        }
    }

    /**
     * Locks or unlocks the enter button and the forgot-password link together, so neither can be
     * tapped alone.
     */
    fun setButtonsClickable(clickable: Boolean) {
        requireBinding().btnEnter.isClickable = clickable
        requireBinding().textGetPass.isClickable = clickable
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
