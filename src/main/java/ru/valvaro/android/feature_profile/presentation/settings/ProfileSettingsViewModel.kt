/*
 * Drives the profile settings screen: SaveSettings and DeleteAccount each launch a coroutine in
 * viewModelScope, handing the form fields to validatePasswords or calling
 * deleteProfileDataCoroutine. The companion handleSuccess then finishes a save from the
 * contactsRequest and profileSettings held on the view model, so both must be set before it runs.
 * On success it may store the new password, updates the session's contact flags for a FICTIVE
 * session, and moves state to Saved; otherwise setErrorMessage emits Error and resets state to
 * Data.
 */
package ru.valvaro.android.feature_profile.presentation.settings

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import profilesettings.deleteProfileDataCoroutine
import card.holder.HolderType
import kotlinx.coroutines.launch
import repositories.ProfileRepositoryAccessor
import repositories.RepositoryHolderValidated
import ru.valvaro.android.feature_profile.domain.entity.ProfileChangeContactsRequest
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileSettingsEntity
import app.auth.session.AuthSession
import app.settings.PrefsStorage
import app.userdata.UserContacts

class ProfileSettingsViewModel(
    val profileRepositoryHolder: ProfileRepositoryAccessor,
    val repositoryHolder: RepositoryHolderValidated,
    private val sessionHolder: AuthSession
) : BaseViewModel<SettingsState, SettingsAction, SettingsEvent>() {
    /**
     * Both are read by handleSuccess; if either is null there, the save ends in Error(null)
     * instead of Saved.
     */
    var contactsRequest: ProfileChangeContactsRequest? = null
    var profileSettings: ProfileSettingsEntity? = null
    var isOldPasswordVisible: Boolean = false
    var isPasswordVisible: Boolean = false
    var isConfirmPasswordVisible: Boolean = false
    private var isBusy: Boolean = false
    private var isDirty: Boolean = false

    override fun createInitialState(): SettingsState {
        return SettingsState.Data;
    }

    override fun handleAction(action: SettingsAction) {
        when (action) {
            is SettingsAction.SaveSettings -> {
                // Each action starts its own coroutine, so repeated taps run concurrently; the
                // scope is cancelled when the view model is cleared.
                viewModelScope.launch {
                    // The view model goes first, then login, old, new and confirm passwords, then
                    // pushAccept before emailAccept.
                    validatePasswords(
                        this@ProfileSettingsViewModel,
                        action.login,
                        action.oldPassword,
                        action.password,
                        action.passwordConfirm,
                        action.pushAccept,
                        action.emailAccept
                    )
                }
            }

            SettingsAction.DeleteAccount -> {
                viewModelScope.launch {
                    deleteProfileDataCoroutine()
                }
            }
        }
    }

    fun setErrorMessage(message: String?) {
        // The Error effect is sent before the state returns to Data.
        sendEffect { SettingsEvent.Error(message) }
        setState { SettingsState.Data }
    }

    companion object {
        fun handleSuccess(viewModel: ProfileSettingsViewModel) {
            val request = viewModel.contactsRequest
            val startedProfile = viewModel.profileSettings
            if (request != null && startedProfile != null) {
                if (!request.password.isNullOrEmpty()) {
                    // Runs only for a non-empty new password, so an empty field leaves the stored
                    // one untouched.
                    PrefsStorage.setPassword(viewModel.contactsRequest?.password!!)
                }
                // For a FICTIVE session the cached contacts are rebuilt; if none were cached,
                // contacts becomes null.
                if (viewModel.sessionHolder.isInState(HolderType.FICTIVE)) {
                    val newPush: Boolean? = viewModel.contactsRequest?.pushAccept
                    val newEmail: Boolean? = viewModel.contactsRequest?.emailAccept
                    val current = viewModel.sessionHolder.getAuthData()
                    val oldContacts = current.contacts
                    var newContacts: UserContacts? = null
                    if (oldContacts != null) {
                        // The constructor is positional, so only the two flags change: pushAccept
                        // true and emailAccept false leave addresses, phones and email as they
                        // were.
                        newContacts = UserContacts(
                            oldContacts.regAddress,
                            newPush,
                            oldContacts.phone,
                            oldContacts.mobilePhone,
                            oldContacts.factAddress,
                            newEmail,
                            oldContacts.email
                        )
                    }
                    viewModel.sessionHolder.setAuthData(current.copy(contacts = newContacts))
                }
                viewModel.setState {
                    // Login and both flags come from the request, every other field from the
                    // stored profileSettings.
                    val updatedProfile = viewModel.profileSettings!!.copy(
                        pushAccept = viewModel.contactsRequest!!.pushAccept,
                        emailAccept = viewModel.contactsRequest!!.emailAccept,
                        login = viewModel.contactsRequest!!.login
                    )
                    SettingsState.Saved(updatedProfile)
                }
            } else {
                viewModel.setErrorMessage(null)
            }
        }
    }
}
