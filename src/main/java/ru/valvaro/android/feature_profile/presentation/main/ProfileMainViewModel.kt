/*
 * Drives the profile main screen. Each of four actions maps to a section index, and sendEffect
 * either navigates with that section's cached entity or triggers loadUserData. A load fills all
 * four cached entities at once. When the auth session is in the FICTIVE holder state, the data
 * comes synchronously from the session; otherwise it comes from useCase.getUser() in a
 * viewModelScope coroutine. After a successful load, sendEffect runs again for the same index, so
 * the navigation event follows without a second request. Every other outcome emits an event and
 * moves the state to Loading, either through a Show reducer or through showLoadError.
 */
package ru.valvaro.android.feature_profile.presentation.main

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import card.holder.HolderType
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileContactsEntity
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileDataEntity
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileDocumentsEntity
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileSettingsEntity
import app.auth.session.AuthSession
import app.user.UserRepository

/**
 * Starts in Loading; the four nullable fields below act as a per-instance cache shared by
 * handleAction, loadUserData and sendEffect.
 */
class ProfileMainViewModel(
    private val useCase: UserRepository,
    private val sessionHolder: AuthSession,
) : BaseViewModel<ProfileMainState, ProfileMainAction, ProfileMainEvent>() {

    /**
     * Cached sections, null until a load completes; both load paths assign all four together, so
     * after any successful load every index from 1 to 4 navigates directly.
     */
    private var profileData: ProfileDataEntity? = null
    private var profileDocuments: ProfileDocumentsEntity? = null
    private var profileContacts: ProfileContactsEntity? = null
    /**
     * Unlike the other three, this one is public and writable from outside; setting it to null
     * makes the next Open load again.
     */
    var profileSettings: ProfileSettingsEntity? = null

    override fun createInitialState(): ProfileMainState {
        return ProfileMainState.Loading
    }

    /**
     * Close, Retry, Refresh and Open map to indexes 1 to 4 (data, documents, contacts, settings).
     * With an empty cache, the first dispatch loads. The load then calls sendEffect with
     * showLoadError as its fallback, so the chain cannot call loadUserData again.
     */
    override fun handleAction(action: ProfileMainAction) {
        when (action) {
            ProfileMainAction.Close -> sendEffect(
                index = 1,
                block = { loadUserData(1) }
            )
            ProfileMainAction.Retry -> sendEffect(
                index = 2,
                block = { loadUserData(2) }
            )
            ProfileMainAction.Refresh -> sendEffect(
                index = 3,
                block = { loadUserData(3) }
            )
            ProfileMainAction.Open -> sendEffect(
                index = 4,
                block = { loadUserData(4) }
            )
        }
    }

    /**
     * The index is handed back to sendEffect after loading, so it decides which navigation event
     * is emitted; 0 makes that call throw, and a value outside 0..4 emits nothing.
     */
    fun loadUserData(index: Int) {
        // The FICTIVE branch builds everything from the session's auth data with no network call
        // and no coroutine, so it finishes before handleAction returns.
        if (sessionHolder.isInState(HolderType.FICTIVE)) {
            val authData = sessionHolder.getAuthData()
            // Same defaults as the network branch: missing strings become "-" and missing push and
            // email flags become false, while gender, docType and login pass through unchanged.
            profileData = ProfileDataEntity(
                fio = authData.fullName(),
                gender = authData.mainData?.gender,
                birthDate = authData.mainData?.birthDate ?: "-",
                birthPlace = authData.mainData?.birthPlace ?: "-",
            )
            profileDocuments = ProfileDocumentsEntity(
                oms = authData.mainData?.oms ?: "-",
                snils = authData.mainData?.snils ?: "-",
                docType = authData.document?.docType,
                series = authData.document?.series ?: "-",
                number = authData.document?.number ?: "-",
                issueDate = authData.document?.issueDate ?: "-",
                issueCode = authData.document?.issueCode ?: "-",
                issuedBy = authData.document?.issuedBy ?: "-"
            )
            profileContacts = ProfileContactsEntity(
                mobilePhone = authData.contacts?.mobilePhone ?: "-",
                phone = authData.contacts?.phone ?: "-",
                email = authData.contacts?.email ?: "-",
                regAddress = authData.contacts?.regAddress ?: "-",
                factAddress = authData.contacts?.factAddress ?: "-"
            )
            // Phone, mobile phone and email are copied both here and into profileContacts, so the
            // two sections show the same values from one source.
            profileSettings = ProfileSettingsEntity(
                pushAccept = authData.contacts?.pushAccept ?: false,
                emailAccept = authData.contacts?.emailAccept ?: false,
                phone = authData.contacts?.phone ?: "-",
                mobilePhone = authData.contacts?.mobilePhone ?: "-",
                login = authData.login,
                email = authData.contacts?.email ?: "-"
            )
            // ResetDataStateReducer yields Content; because all four fields were just assigned,
            // sendEffect takes its navigation branch for indexes 1 to 4 and never runs the
            // showLoadError fallback here.
            setState(ResetDataStateReducer)
            sendEffect(index) { showLoadError() }
        } else {
            // Runs on viewModelScope, so the request is cancelled with the ViewModel; every state
            // change below happens only after getUser returns.
            viewModelScope.launch {
                // LoadingStateReducer yields Empty, so the state is Empty while getUser runs.
                setState(LoadingStateReducer)
                // Every listed ApiResult case ends with an event and a state change; all outcomes
                // except a non-null user leave the state at Loading.
                when (val result = useCase.getUser()) {
                    is ApiResult.Success -> {
                        val user = result.data
                        if (user != null) {
                            // Joins the present name parts, putting a space after the last and
                            // first names: lastName "A", firstName "B" and middleName null give "A
                            // B " with a trailing space, and all three null give an empty string.
                            profileData = ProfileDataEntity(
                                fio = (user.mainData?.lastName?.let { "$it " }
                                    ?: "") + (user.mainData?.firstName?.let { "$it " }
                                    ?: "") + (user.mainData?.middleName
                                    ?: ""),
                                gender = user.mainData?.gender,
                                birthDate = user.mainData?.birthDate ?: "-",
                                birthPlace = user.mainData?.birthPlace ?: "-",
                            )
                            profileDocuments = ProfileDocumentsEntity(
                                oms = user.mainData?.oms ?: "-",
                                snils = user.mainData?.snils ?: "-",
                                docType = user.document?.docType,
                                series = user.document?.series ?: "-",
                                number = user.document?.number ?: "-",
                                issueDate = user.document?.issueDate ?: "-",
                                issueCode = user.document?.issueCode ?: "-",
                                issuedBy = user.document?.issuedBy ?: "-"
                            )
                            profileContacts = ProfileContactsEntity(
                                mobilePhone = user.contacts?.mobilePhone ?: "-",
                                phone = user.contacts?.phone ?: "-",
                                email = user.contacts?.email ?: "-",
                                regAddress = user.contacts?.regAddress ?: "-",
                                factAddress = user.contacts?.factAddress ?: "-"
                            )
                            profileSettings = ProfileSettingsEntity(
                                pushAccept = user.contacts?.pushAccept ?: false,
                                emailAccept = user.contacts?.emailAccept ?: false,
                                phone = user.contacts?.phone ?: "-",
                                mobilePhone = user.contacts?.mobilePhone ?: "-",
                                login = user.login,
                                email = user.contacts?.email ?: "-"
                            )
                            // As in the FICTIVE branch, all four fields are now set, so sendEffect
                            // navigates and its showLoadError fallback does not run for indexes 1
                            // to 4.
                            setState(ResetProfileStateReducer)
                            sendEffect(index) { showLoadError() }
                        } else {
                            // A successful response with null data is handled like a failure,
                            // giving Error(null) and Loading, and the cached sections keep their
                            // earlier values.
                            showLoadError()
                        }
                    }
                    is ApiResult.HttpError -> {
                        // The description may be null, which gives the same Error(null) event as
                        // showLoadError but goes through ShowErrorStateReducer.
                        setEffect { ProfileMainEvent.Error(result.error?.description) }
                        setState(ShowErrorStateReducer)
                    }
                    is ApiResult.Loading -> {
                        // A Loading result returned by getUser emits Empty and still ends in the
                        // Loading state.
                        setEffect { ProfileMainEvent.Empty }
                        setState(ShowFailureStateReducer)
                    }
                    is ApiResult.Failure -> {
                        showLoadError()
                    }
                    is ApiResult.Idle -> {
                        // Idle emits Dismissed; ShowSuccessStateReducer also yields Loading, so
                        // only the non-null user path reaches Content.
                        setEffect { ProfileMainEvent.Dismissed }
                        setState(ShowSuccessStateReducer)
                    }
                }
            }
        }
    }

    /**
     * Emits Error(null) through ErrorActionFactory, then moves to Loading via
     * ShowIdleStateReducer; it is the fallback block after a load and is also called directly for
     * failures and null user data.
     */
    fun showLoadError() {
        setEffect(ErrorActionFactory)
        setState(ShowIdleStateReducer)
    }

    // Opens the section for index (1 data, 2 documents, 3 contacts, 4 settings),
    // or runs block when that section has not been loaded yet.
    private fun sendEffect(index: Int, block: () -> Unit) {
        // Index 0 throws NullPointerException, and any index outside 0..4 matches no branch, so
        // nothing is emitted and block does not run.
        when (index) {
            0 -> throw NullPointerException()
            // After navigating, each branch sets the state to Content; the reducer differs per
            // index, but all four return Content.
            1 -> profileData?.let { data ->
                setEffect { ProfileMainEvent.NavigateToMainData(data) }
                setState(ClearDocumentsStateReducer)
            } ?: block()
            2 -> profileDocuments?.let { data ->
                setEffect { ProfileMainEvent.NavigateToDocuments(data) }
                setState(ClearContactsStateReducer)
            } ?: block()
            3 -> profileContacts?.let { data ->
                setEffect { ProfileMainEvent.NavigateToContacts(data) }
                setState(ClearSettingsStateReducer)
            } ?: block()
            4 -> profileSettings?.let { data ->
                setEffect { ProfileMainEvent.NavigateToSettings(data) }
                setState(ClearSessionStateReducer)
            } ?: block()
        }
    }
}
