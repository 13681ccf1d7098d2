/*
 * Hosts the profile main screen and connects it to two view models. ProfileMainViewModel comes
 * from an injected factory, and a ProfileSettingsViewModel is shared across the profile navigation
 * graph. Their state, effects and settings each go to a separate observer object, and every menu
 * entry gets its own click listener.
 */
package ru.valvaro.android.feature_profile.presentation.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import app.profile2.AgentsClickListener
import app.profile2.ContactsClickListener
import app.profile2.DataClickListener
import app.profile2.DocumentsClickListener
import app.profile2.ProfileEventObserver
import app.profile2.ProfileSettingsUpdater
import app.profile2.ProfileStateObserver
import app.profile2.RepresentativesClickListener
import app.profile2.SettingsClickListener
import ru.valvaro.android.feature_profile.databinding.FragmentProfileMainBinding
import ru.valvaro.android.yanao.R
import profile2.ProfileSettingsViewModel

class ProfileMainFragment :
    BaseFragment<FragmentProfileMainBinding>(FragmentProfileMainBinding::inflate) {

    /**
     * Must be set before mainViewModel is first read, because the viewModels delegate calls this
     * factory then. Reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val mainViewModel: ProfileMainViewModel by viewModels { viewModelFactory }

    // Shared with the other screens of the profile navigation graph
    private val settingsViewModel: ProfileSettingsViewModel by navGraphViewModels(R.id.nav_graph_profile_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. Reading the graph-scoped settingsViewModel here requires the
        // profile navigation graph to be on the back stack.
        settingsViewModel.getRepository(*findDependencies()).showProfileMain(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        // State and one-off effects are collected into separate observer objects, and each one
        // receives this fragment.
        collectWhenStarted(mainViewModel.stateFlow, ProfileStateObserver(this))
        collectWhenStarted(mainViewModel.effects, ProfileEventObserver(this))
        // Using viewLifecycleOwner drops this observer when the view is destroyed, while the
        // shared view model stays alive.
        settingsViewModel.settings.observe(viewLifecycleOwner, ProfileSettingsUpdater(this))

        with(_binding!!) {
            // Each of the six listeners is built from an o7.r_2() call and this fragment.
            textData.setOnClickListener(DataClickListener(o7.r_2(), this@ProfileMainFragment))
            textDocuments.setOnClickListener(DocumentsClickListener(o7.r_2(), this@ProfileMainFragment))
            textContacts.setOnClickListener(ContactsClickListener(o7.r_2(), this@ProfileMainFragment))
            textSettings.setOnClickListener(SettingsClickListener(o7.r_2(), this@ProfileMainFragment))
            textAgents.setOnClickListener(AgentsClickListener(o7.r_2(), this@ProfileMainFragment))
            textRepresentatives.setOnClickListener(RepresentativesClickListener(o7.r_2(), this@ProfileMainFragment))
        }
    }

    private companion object {

        const val ZERO_INDEX = 0
    }
}
