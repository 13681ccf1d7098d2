/*
 * Fills and wires up the profile settings screen from a ProfileSettingsEntity passed in the
 * fragment arguments. The entity is copied into the screen view model and into an initial contacts
 * request, and field values, visibility and listeners are then set from it and from the current
 * session. View model state and effects are collected through observer objects that receive this
 * fragment, and each click, touch and text listener is a separate class given the fragment or its
 * binding. If the arguments hold no entity, an error dialog is shown instead.
 */
package ru.valvaro.android.feature_profile.presentation.settings

import card.holder.HolderType
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import profile2.ProfileSettingsViewModel as ProfileComponentHolder
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import javax.inject.Inject
import app.settings.PrefsStorage
import profilesettings.ClearFirstFieldErrorWatcher
import profilesettings.ClearFourthFieldErrorWatcher
import profilesettings.ClearSecondFieldErrorWatcher
import profilesettings.ClearThirdFieldErrorWatcher
import profilesettings.CreatePinClickListener
import profilesettings.DispatchClickListener
import profilesettings.HideKeyboardOnTouchListener
import profilesettings.RecoverPasswordClickListener
import profilesettings.SaveSettingsClickListener
import profilesettings.SettingsEffectObserver
import profilesettings.SettingsStateObserver
import profilesettings.ShowLoginInfoAction
import profilesettings.ShowNewPasswordInfoAction
import profilesettings.ShowOldPasswordInfoAction
import profilesettings.ToggleConfirmPasswordVisibilityListener
import profilesettings.ToggleNewPasswordVisibilityListener
import profilesettings.ToggleOldPasswordVisibilityListener
import ru.valvaro.android.feature_profile.databinding.FragmentProfileSettingsBinding
import ru.valvaro.android.feature_profile.domain.entity.ProfileChangeContactsRequest
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileSettingsEntity
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession

class ProfileSettingsFragment :
    BaseFragment<FragmentProfileSettingsBinding>(FragmentProfileSettingsBinding::inflate) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionHolder: AuthSession

    /**
     * Created lazily on first access with the injected factory, so it must not be read before
     * viewModelFactory is set.
     */
    val viewModel: ProfileSettingsViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the profile feature navigation graph, so destinations in that graph share one
     * instance while the graph is on the back stack.
     */
    val settingsViewModel: ProfileComponentHolder by navGraphViewModels(
        R.id.nav_graph_profile_feature
    )

    /**
     * The holder's setup for this fragment runs before super.onCreate, so anything it installs on
     * the fragment exists before the base class creation runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        settingsViewModel.getRepository(*findDependencies())
            .showProfileSettings(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection starts before the views are configured, and the observers get this fragment
        // so they can act on each state and effect.
        collectWhenStartedWithState(viewModel.stateFlow, SettingsStateObserver(this))
        collectWhenStarted(viewModel.effects, SettingsEffectObserver(this))

        val binding = _binding!!

        // Account deletion is offered only to adult sessions.
        binding.btnDelete.visibility =
            if (sessionHolder.isAdult()) View.VISIBLE else View.GONE

        // All three password fields start masked with the invisible icon, and each icon then gets
        // its own toggle listener.
        binding.etOldPass.setTextVisibility(false)
        binding.imageOldPass.setImageResource(R.drawable.ic_pass_invisible)

        binding.etNewPass.setTextVisibility(false)
        binding.imageNewPass.setImageResource(R.drawable.ic_pass_invisible)

        binding.etConfirmPass.setTextVisibility(false)
        binding.imageConfirmPass.setImageResource(R.drawable.ic_pass_invisible)

        binding.imageOldPass.setOnClickListener(
            ToggleOldPasswordVisibilityListener(o7.r_2(), this)
        )
        binding.imageNewPass.setOnClickListener(
            ToggleNewPasswordVisibilityListener(o7.r_2(), this)
        )
        binding.imageConfirmPass.setOnClickListener(
            ToggleConfirmPasswordVisibilityListener(o7.r_2(), this)
        )

        val settings: ProfileSettingsEntity? =
            arguments?.getParcelable<ProfileSettingsEntity>("args_profile_settings")

        if (settings != null) {
            viewModel.profileSettings = settings

            // The arguments are positional: push flag, phone, two empty strings, mobile phone,
            // login with null turned into an empty string, email flag and email. Reordering them
            // changes which field gets which value.
            viewModel.contactsRequest = ProfileChangeContactsRequest(
                settings.pushAccept,
                settings.phone,
                "",
                "",
                settings.mobilePhone,
                settings.login ?: "",
                settings.emailAccept,
                settings.email
            )

            // Null, empty or whitespace-only logins all count as missing, so a login of two spaces
            // gives true.
            val hasNoLogin = settings.login.isNullOrBlank()
            val isFictiveUser = sessionHolder.isInState(HolderType.FICTIVE)

            binding.etLogin.setText(settings.login ?: "")

            binding.switchEmail.visibility =
                if (sessionHolder.isAdult()) View.VISIBLE else View.GONE
            // Null consent flags show as unchecked.
            binding.switchEmail.isChecked = settings.emailAccept ?: false

            binding.switchPush.isChecked = settings.pushAccept ?: false

            // Password recovery is offered only when a login exists and the user is not fictive.
            // Login "abc" on a normal session shows it, while a blank login or a fictive session
            // hides it.
            if (!hasNoLogin && !isFictiveUser) {
                binding.btnForget.visibility = View.VISIBLE
                binding.btnForget.setOnClickListener(
                    RecoverPasswordClickListener(o7.r_2(), this)
                )
            } else {
                binding.btnForget.visibility = View.GONE
            }

            if (isFictiveUser) {
                binding.groupNonFictive.visibility = View.GONE
            } else {
                // Exactly one of login and old password is focusable. With no login the user types
                // a new login, and with a login they type the old password.
                binding.etLogin.binding.second.isFocusable = hasNoLogin
                binding.etOldPass.binding.second.isFocusable = !hasNoLogin
            }

            // The pin code entry is offered only while no pin code is stored
            binding.etEstablishPinCode.visibility =
                if (PrefsStorage.getPinCodeHash().isEmpty()) View.VISIBLE else View.GONE

            binding.etEstablishPinCode.setOnClickListener(
                CreatePinClickListener(o7.r_2(), this)
            )

            // Error-clearing watchers and info icons are wired only for non-fictive users, and
            // each watcher is given the whole binding.
            if (!isFictiveUser) {
                binding.etOldPass.setOnTextChangedListener(ClearFirstFieldErrorWatcher(binding))
                binding.etNewPass.setOnTextChangedListener(ClearSecondFieldErrorWatcher(binding))
                binding.etConfirmPass.setOnTextChangedListener(ClearThirdFieldErrorWatcher(binding))
                binding.etLogin.setOnTextChangedListener(ClearFourthFieldErrorWatcher(binding))

                binding.etLogin.setOnEndIconClickListener(
                    ShowLoginInfoAction(this)
                )
                binding.etOldPass.setOnEndIconClickListener(
                    ShowOldPasswordInfoAction(this)
                )
                binding.etNewPass.setOnEndIconClickListener(
                    ShowNewPasswordInfoAction(this)
                )
            }

            binding.layScroll.setOnTouchListener(
                HideKeyboardOnTouchListener(this)
            )

            // Unlike the delete listener, the save listener also receives the binding.
            val btnSave = binding.btnSave
            btnSave.setOnClickListener(
                SaveSettingsClickListener(
                    o7.r_2(),
                    binding,
                    this
                )
            )

            val btnDelete = binding.btnDelete
            btnDelete.setOnClickListener(
                DispatchClickListener(
                    o7.r_2(),
                    this
                )
            )

        } else {
            // The dialog callback pops the back stack, so the user leaves a screen that has no
            // settings to show.
            DialogUtils.showErrorDialog(requireContext()) { parentFragmentManager.popBackStack() }
        }
    }
}
