/*
 * Hosts the delete-request screen. In onCreate it calls through the graph-scoped
 * ProfileSettingsViewModel, passing itself, and only after that does super.onCreate run. Once the
 * view exists, it hands the view model's state flow and effects to collector objects built around
 * the fragment. It then attaches the children adapter to the list and wires the cause field and
 * both buttons to listener objects. The call in onCreate must come before anything reads
 * viewModel, because that delegate reads viewModelFactory.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_request

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.auth.session.AuthSession
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import app.profile.delete.CommentLengthListener
import app.profile.delete.DepersonalisationChildrenAdapter
import app.profile.delete.DeleteRequestEffectCollector
import app.profile.delete.DeleteRequestStateCollector
import app.profile.delete.NavigateUpClickListener
import app.profile.delete.SubmitClickListener
import app.ui.base.BaseFragment
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import ru.valvaro.android.feature_profile.databinding.FragmentProfileDeleteRequestBinding
import ru.valvaro.android.yanao.R
import profile2.ProfileSettingsViewModel

class DeleteRequestFragment :
    BaseFragment<FragmentProfileDeleteRequestBinding>(FragmentProfileDeleteRequestBinding::inflate) {

    /**
     * Scoped to the profile feature navigation graph, so every destination in that graph shares
     * this one instance.
     */
    private val dataViewModel: ProfileSettingsViewModel by navGraphViewModels(
        R.id.nav_graph_profile_feature
    )

    /**
     * Created lazily on first access through viewModelFactory, so that field must already be
     * injected by then.
     */
    val viewModel: DeleteRequestViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewBindingFactory: AuthSession

    /**
     * Built on first use with no synchronization, so it should only be touched from the main
     * thread.
     */
    val adapter: DepersonalisationChildrenAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DepersonalisationChildrenAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Builds the feature component from the graph-scoped view model and injects this fragment
        dataViewModel.getRepository(*findDependencies()).showDeleteRequest(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStartedWithState(
            viewModel.stateFlow,
            DeleteRequestStateCollector(this)
        )
        collectWhenStarted(viewModel.effects, DeleteRequestEffectCollector(this))
        requireBinding().run {
            listChildren.adapter = adapter
            // Inside run, this refers to the binding, so this listener gets the binding rather
            // than the fragment.
            etCause.setOnTextChangedListener(CommentLengthListener(this))
            // Each click listener gets its own new Ref.LongRef, so the two buttons never share
            // that long value.
            btnRequestDelete.setOnClickListener(
                SubmitClickListener(
                    Ref.LongRef(),
                    this@DeleteRequestFragment
                )
            )
            btnCancel.setOnClickListener(
                NavigateUpClickListener(
                    Ref.LongRef(),
                    this@DeleteRequestFragment
                )
            )
        }
    }
}
