/*
 * Hosts the contact form of a new card claim and uses two view models: a shared one kept in the
 * card-management graph's back stack entry, and a per-fragment CardContactsViewModel built by the
 * injected factory. In onCreate the shared model shows contact info for this fragment. Once the
 * view exists, the screen model's state, action channel and effects are collected,
 * ScreenOpenedAction is sent, and the email agreement row is hidden if the shared model is
 * initialized. Static helpers read the form into a UserContactsHolder and tint the policy
 * checkbox.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.create_claim

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import app.database.DatabaseProvider
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import app.settings.LinkStore
import app.di.component.appComponent
import app.di.component.featureDependencies
import app.ui.base.BaseFragment
import kotlinx.coroutines.flow.receiveAsFlow
import lansanor.ContactListCollector
import lansanor.CreateClaimEventCollector
import lansanor.CreateClaimStateCollector
import javax.inject.Inject
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserContactIntoBinding
import ru.valvaro.android.yanao.R
import user.form.UserContactsHolder

class CardNewUserContactIntoFragment : BaseFragment<FragmentCardNewUserContactIntoBinding>(
    FragmentCardNewUserContactIntoBinding::inflate
) {
    lateinit var appRouter: LinkStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy because the nav controller is only reachable once the fragment sits in a NavHost, and
     * getBackStackEntry throws if that graph is not on the back stack.
     */
    private val navBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.nav_graph_card_management_feature) }

    /**
     * Stored in the graph's back stack entry, so it outlives this fragment and is shared with
     * other screens that ask that entry for it.
     */
    private val contactsViewModel by createViewModelLazy(
        DatabaseProvider::class,
        storeProducer = { navBackStackEntry.viewModelStore },
        extrasProducer = { navBackStackEntry.defaultViewModelCreationExtras },
        factoryProducer = { navBackStackEntry.defaultViewModelProviderFactory }
    )

    private val contactOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Scoped to this fragment, and viewModelFactory must be injected before the first read, which
     * here happens in onViewCreated.
     */
    val contactViewModel: CardContactsViewModel by createViewModelLazy(
        CardContactsViewModel::class,
        storeProducer = { contactOwner.viewModelStore },
        extrasProducer = { (contactOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer = { viewModelFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        contactsViewModel.getDatabase(appComponent(), featureDependencies())
                .showContactInfo(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStartedWithState(contactViewModel.stateFlow, CreateClaimStateCollector(this))
        // receiveAsFlow hands each queued action to only one collector, so an action read here is
        // not seen by any other collector of that channel.
        collectWhenStartedWithState(contactViewModel.actions.receiveAsFlow(), ContactListCollector(this))
        collectWhenStarted(contactViewModel.effects, CreateClaimEventCollector(this))

        // Sent after the collectors are set up, so the model's reply to the opening action is
        // observed.
        contactViewModel.sendAction(ContactAction.ScreenOpenedAction)

        // readUserContacts still reads cbAgreementEmail.isChecked, so a hidden box reports
        // whatever value it last held.
        if (contactsViewModel.isInitialized) {
            binding.cbAgreementEmail.visibility = View.GONE
            binding.tvAgreementEmailText.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun readUserContacts(fragment: CardNewUserContactIntoFragment): UserContactsHolder {
            return UserContactsHolder().apply {
                address = fragment.binding.etContactInfoFactAddress.getText()
                phone = fragment.binding.etContactInfoPhone.getText()
                homePhone = fragment.binding.etContactInfoHomePhone.getText()
                email = fragment.binding.etContactInfoEmail.getText()
                emailAgreement = fragment.binding.cbAgreementEmail.isChecked
            }
        }

        @JvmStatic
        fun applyPolicyCheckboxTint(fragment: CardNewUserContactIntoFragment) {
            fragment.binding.cbAgreement.buttonDrawable?.setTintList(
                fragment.resources.getColorStateList(R.color.checkbox_standard_colors, fragment.requireContext().theme)
            )
        }
    }
}
