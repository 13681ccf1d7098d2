/*
 * Screen for one child's account settings. It reads the child's login, status and id from a
 * ChildrenListController shared across the children navigation graph, and sends actions to its own
 * ChildSettingsViewModel. In onViewCreated it collects that view model's state and effects, fills
 * in the login, and passes text, icon, click, touch and fragment-result handling to listener
 * objects that receive this fragment or its binding. sendToggleStatus turns the child's current
 * status into a ToggleStatusAction.
 */
package ru.valvaro.android.feature_children.presentation.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import child.settings.vm.ChildSaveClickListener
import child.settings.vm.ChildSettingsEventObserver
import child.settings.vm.ChildSettingsResultListener
import child.settings.vm.ChildSettingsStateObserver
import child.settings.vm.ContactTextWatcher
import child.settings.vm.EditTextTouchListener
import child.settings.vm.LoginErrorClearWatcher
import child.settings.vm.LoginInfoDialogAction
import child.settings.vm.PasswordInfoDialogAction
import feature.children.ChildrenListController
import app.di.component.featureDependencies
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import ru.valvaro.android.feature_children.databinding.FragmentChildSettingsBinding
import ru.valvaro.android.yanao.R
import kotlin.jvm.internal.Ref

class ChildSettingsFragment :

    BaseFragment<FragmentChildSettingsBinding>(FragmentChildSettingsBinding::inflate) {

    // Back stack entry of the children feature graph; it scopes the shared children view model.
    private val navGraphEntry by lazy {

        findNavController().getBackStackEntry(R.id.nav_graph_children_feature)
    }

    /**
     * Lazy without synchronization, so it should be read only from one thread.
     */
    private val ownerLazy by lazy(LazyThreadSafetyMode.NONE) {

        this as ViewModelStoreOwner
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The store, extras and factory all come from the graph entry, so every fragment in that graph
     * gets this same instance. The graph's default factory is used here, not the injected one.
     */
    val childrenViewModel: ChildrenListController by createViewModelLazy(
        ChildrenListController::class,
        storeProducer = { navGraphEntry.viewModelStore },
        extrasProducer = { navGraphEntry.defaultViewModelCreationExtras },
        factoryProducer = { navGraphEntry.defaultViewModelProviderFactory }
    )

    /**
     * Scoped to this fragment's own store and built by the injected factory. viewModelFactory must
     * be set before this property is first read. If no default creation extras exist, empty extras
     * are used.
     */
    val settingsViewModel: ChildSettingsViewModel by createViewModelLazy(
        ChildSettingsViewModel::class,
        storeProducer = { ownerLazy.viewModelStore },
        extrasProducer = {
            (ownerLazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = { viewModelFactory }
    )

    override fun onCreate(state: Bundle?) {

        // Reading childrenViewModel resolves navGraphEntry through the nav controller. This runs
        // before super.onCreate.
        childrenViewModel.createPresenter(featureDependencies()).showChildSettings(this)

        super.onCreate(state)
    }

    override fun onViewCreated(

        view: View
    ) {

        // Both flows are collected through collectWhenStarted; state goes to one observer and
        // one-shot effects to another.
        collectWhenStarted(settingsViewModel.stateFlow, ChildSettingsStateObserver(this))
        collectWhenStarted(settingsViewModel.effects, ChildSettingsEventObserver(this))

        val loginField = binding.etLogin
        val passField = binding.etPass

        // The login is filled before any text listener is attached to the field.
        fillLoginField()

        loginField.setOnTextChangedListener(LoginErrorClearWatcher(binding))

        passField.setOnTextChangedListener(ContactTextWatcher(binding))

        loginField.setOnEndIconClickListener(LoginInfoDialogAction(this))

        passField.setOnEndIconClickListener(PasswordInfoDialogAction(this))

        // A new LongRef is created each time the view is created. It holds the listener's click
        // throttle state, so that state does not outlive the view.
        binding.btnSave.setOnClickListener(

            ChildSaveClickListener(
                clickThrottle = Ref.LongRef(),
                f = this,
                binding = binding
            )
        )

        binding.root.setOnTouchListener(EditTextTouchListener(this))

        // Results posted under this key go to ChildSettingsResultListener.
        setFragmentResultListener(
            "RESULT_BLOCK_CONFIRMED",
            ChildSettingsResultListener(this)
        )
    }

    /**
     * A non-blank login is shown and the field is disabled, so an existing login cannot be edited.
     * A null or blank login leaves the field editable.
     */
    fun fillLoginField() {

        val login = childrenViewModel.childrenList?.childLogin

        if (!login.isNullOrBlank()) {

            binding.etLogin.setText(login)

            binding.etLogin.setViewEnabled(false)
        }
    }

    fun sendToggleStatus(self: ChildSettingsFragment = this) {

        // The button is disabled before sending, so further taps do nothing until something
        // enables it again.
        self.binding.btnActive.isEnabled = false

        val status = self.childrenViewModel.childrenList?.childStatus

        // Only status 1 switches to 0; any other or missing status switches to 1.
        val newStatus = if (status == 0 || status == null || status != 1) 1 else 0

        // If childrenList is null, the id is null. The view model then reports a missing child
        // instead of launching the status change.
        val id = self.childrenViewModel.childrenList?.childId

        self.settingsViewModel.sendAction(

            ChildSettingsAction.ToggleStatusAction(newStatus, id)
        )
    }
}
