/*
 * Shows a password recovery request and its outcome. In onCreate the fragment passes itself to
 * showRecoveryRequest on the repository from the nav-graph-scoped ProfileSettingsViewModel. In
 * onViewCreated it hands ProfileRecoveryViewModel's state and effects to observers and then
 * dispatches InitAction to start the request. hideLoader and setButtonTint are public, so other
 * code can change the view.
 */
package ru.valvaro.android.feature_profile.presentation.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import app.profile.recovery.RecoveryEffectObserver
import app.profile.recovery.RecoveryStateObserver
import javax.inject.Inject
import app.core_ui.listeners.ClickListener
import profile2.ProfileSettingsViewModel
import ru.valvaro.android.feature_profile.databinding.FragmentProfileRecoverRequestBinding
import ru.valvaro.android.yanao.R

class ProfileRecoveryRequestFragment :
    BaseFragment<FragmentProfileRecoverRequestBinding>(RequestBindingInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access with the injected factory, so it must not be read before
     * onCreate has run the injection.
     */
    val viewModel: ProfileRecoveryViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to nav_graph_profile_feature, so other destinations of that graph share it.
     */
    private val sharedViewModel: ProfileSettingsViewModel by navGraphViewModels(R.id.nav_graph_profile_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Внедрение зависимостей через компонент из общего ViewModel графа навигации
        sharedViewModel.getRepository(*findDependencies()).showRecoveryRequest(this)
        // Injection runs before super.onCreate so viewModelFactory is set before viewModel is
        // read; reading the lateinit earlier throws UninitializedPropertyAccessException.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        // Both collectors are set up before InitAction is dispatched at the end of this method.
        collectWhenStartedWithState(viewModel.stateFlow, RecoveryStateObserver(this))
        collectWhenStarted(viewModel.effects, RecoveryEffectObserver(this))

        binding.btnOk.setOnClickListener(ClickListener(5, this))

        // Every call to onViewCreated dispatches InitAction again, and the view model launches a
        // new request for each one.
        viewModel.sendAction(RecoveryAction.InitAction)
    }

    fun hideLoader() {
        val loader = binding.loader
        loader.hide()
    }

    /**
     * true tints the icon background green and false red; requireContext throws if the fragment is
     * not attached.
     */
    fun setButtonTint(status: Boolean) {
        val colorID =
            if (status) R.color.green
            else R.color.red

        val binding = this.binding

        val colorStateList = ContextCompat.getColorStateList(requireContext(), colorID)
        binding.imageIcon.backgroundTintList = colorStateList
    }

    object RequestBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileRecoverRequestBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentProfileRecoverRequestBinding =
            FragmentProfileRecoverRequestBinding.inflate(p1, p2, p3)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
