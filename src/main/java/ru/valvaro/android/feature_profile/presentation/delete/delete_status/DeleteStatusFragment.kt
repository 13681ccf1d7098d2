/*
 * Hosts the delete-status screen by binding DeleteStatusViewModel. The screen collects the view
 * model's state and effects while the view is started, and it wires the revoke button. The
 * screen's own view model is built by the injected factory. ProfileSettingsViewModel is shared by
 * the whole profile navigation graph. onCreate runs the injection call before super.onCreate.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_status

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.di.findDependencies
import app.ui.base.BaseFragment
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import profile2.ProfileSettingsViewModel
import profiledelete2.DebouncedClickListener
import profiledelete2.DeleteStatusEventCollector
import profiledelete2.DeleteStatusStateCollector
import ru.valvaro.android.feature_profile.databinding.FragmentProfileDeleteStatusBinding
import ru.valvaro.android.yanao.R

class DeleteStatusFragment : BaseFragment<FragmentProfileDeleteStatusBinding>(FragmentProfileDeleteStatusBinding::inflate) {

    companion object {
        const val INITIAL_FLAG = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy factory lambda reads the lateinit viewModelFactory, so the first access must come
     * after the factory has been assigned.
     */
    val viewModel: DeleteStatusViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the profile navigation graph, so fragments in that graph share one instance.
     */
    private val revokeViewModel: ProfileSettingsViewModel by navGraphViewModels(R.id.nav_graph_profile_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before the fragment restores its state.
        revokeViewModel.getRepository(*findDependencies()).showDeleteStatus(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStartedWithState(viewModel.state, DeleteStatusStateCollector(this))
        collectWhenStarted(viewModel.effects, DeleteStatusEventCollector(this))

        val btnRevoke = binding.btnRevoke
        // The listener gets a mutable long holder, so the last click time lasts from one click to
        // the next.
        val lastClickTime = Ref.LongRef()
        btnRevoke.setOnClickListener(DebouncedClickListener(lastClickTime, this))
    }
}
