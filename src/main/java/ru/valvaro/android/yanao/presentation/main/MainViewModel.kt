/*
 * Drives the main screen state from two sources: a news list and a notifications snapshot holding
 * at most three items plus a count. Each source lives in its own StateFlow. An init-time combine
 * merges them into a UIState, and a second collector turns every non-null UIState into
 * MainState.MainData. handleAction starts or cancels the loading jobs, and the read action edits
 * the current snapshot without reloading it. The notificationsLoaded flag and the job handles gate
 * fetchNotifications, and setPreviousState republishes data after a load that set Loading but
 * changed nothing.
 */
package ru.valvaro.android.yanao.presentation.main

import androidx.lifecycle.viewModelScope
import app.auth.session.AuthSession
import app.di2.NewsResult
import app.di2.NotificationData
import app.di2.UIState
import app.di2.requestNews
import kotlinx.coroutines.flow.collect
import app.news2.ListItem
import app.news2.NewsDataMapper
import app.settings.LinkStore
import app.ui.base.BaseViewModel
import card.holder.HolderType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.yanao.domain.entity.NotificationsListRequest
import ru.valvaro.android.yanao.domain.entity.NotificationsListResponse
import servicehistory.di.MainRepository
import timber.log.Timber

class MainViewModel(
    val repo: MainRepository,
    val mapper: NewsDataMapper,
    private val sessionHolder: AuthSession,
    val appLinks: LinkStore,
    ) : BaseViewModel<MainState, MainAction, NewsResult>() {
    /**
     * Set once a fetch produced a list; while it is true, fetchNotifications does nothing, so
     * every action that wants fresh data clears it first.
     */
    private var notificationsLoaded = false

    val newsFlow = MutableStateFlow<List<ListItem>?>(null)
    private val notificationsFlow = MutableStateFlow<NotificationData?>(null)
    private val mainStateFlow = MutableStateFlow<UIState?>(null)

    private var newsJob: Job? = null
    private var notificationsJob: Job? = null
    var refreshJob: Job? = null

    init {
        // Merge news and notifications into one state snapshot
        viewModelScope.launch {
            // combine emits once both flows hold a value; since both StateFlows start at null, the
            // first snapshot arrives at once with no news, no notifications and a count of 0.
            combine(newsFlow, notificationsFlow) { news, notifications ->
                Timber.tag("mainVM").d("combine flows: notif =${if (notifications != null) NotificationData::class.java else null} news = ${if (news != null) news::class.java else null}")
                mainStateFlow.update {
                    UIState(
                        news = news,
                        notifications = notifications?.notifications,
                        notifCount = notifications?.notifCount ?: 0
                    )
                }
            }.collect()
        }

        viewModelScope.launch {
            // A null here means no snapshot yet or one just reset, so it is filtered out instead
            // of being shown.
            mainStateFlow.filterNotNull().collect { uiState ->
                setMainState(uiState)
            }
        }
    }

    private fun setMainState(uiState: UIState) {
        setState {
            Timber.tag("mainVM").d("setMainState: notif =${uiState.notifications?.let {it::class.java}} news = ${uiState.news?.let {it::class.java}}")

            MainState.MainData(
                news = uiState.news ?: emptyList(),
                notifications = uiState.notifications,
                notifCount = uiState.notifCount,
            )
        }
    }

    override fun createInitialState(): MainState = MainState.Loading

    override fun handleAction(action: MainAction) {
        when (action) {
            is MainAction.OnOpenNews -> {
                // A null or finished job counts as inactive, so a second OnOpenNews while a
                // request is running is ignored.
                if (!newsJob.isActive()) {
                    newsJob = viewModelScope.launch {
                        requestNews()
                    }
                }
            }
            is MainAction.OnLoadNotifications -> {
                // Each new view of the main screen loads them again (a read on the list changes them)
                notificationsLoaded = false
                if (action.isRegisteredState)
                    fetchNotifications()
                else {
                    // Dropping the snapshot makes the combine publish null notifications and a
                    // count of 0.
                    notificationsFlow.update { null }
                    notificationsLoaded = false
                }
            }
            is MainAction.OnRetry -> {
                notificationsLoaded = false
                fetchNotifications()
            }
            is MainAction.OnReadNotification -> {
                val notifications = notificationsFlow.value?.notifications
                if (notificationsFlow.value==null || notifications==null) return
                val mutableList = notifications.toMutableList()
                // Unknown ids and items already read leave the state untouched, so repeated reads
                // of one item lower the count only once.
                val itemToReplace = mutableList.find { it.id == action.id } ?: return
                if (itemToReplace.read == true) return
                val indexToReplace = mutableList.indexOf(itemToReplace)
                val updatedItem = itemToReplace.copy(read = true)
                mutableList[indexToReplace] = updatedItem
                // Example: a count of 2 becomes 1; a count of 0 gives -1, which is held at 0; a
                // null count gives 0.
                val cnt = (notificationsFlow.value?.notifCount?.minus(1))?.coerceAtLeast(0) ?: 0
                notificationsFlow.update {
                    NotificationData(
                        notifications = mutableList,
                        notifCount = cnt
                    )
                }
            }
            is MainAction.OnOpenNotifications -> {
                // Cancelling every job and clearing the flags means the next load action fetches
                // from scratch, and the direct setMainState shows empty data without waiting for
                // the flows.
                newsJob?.cancel()
                notificationsJob?.cancel()
                refreshJob?.cancel()
                notificationsLoaded = false
                dataLoaded = false
                notificationsFlow.value = null
                newsFlow.value = null
                mainStateFlow.value = null
                setMainState(UIState(
                    news = null,
                    notifications = null,
                    notifCount = 0,
                ))

            }
        }
    }

    private fun Job?.isActive(): Boolean = this?.isActive ?: false

    var dataLoaded = false

    // Restores the data state when exactly one of the loading jobs is still running
    fun setPreviousState() {
        // Example: if news has finished and notifications are still running, the check is true and
        // the current flow values are published again; if both are running or both are idle, the
        // state is left alone.
        if (newsJob.isActive() xor notificationsJob.isActive()) {
            Timber.tag("mainVM").d("setPreviousState: newsJobIsActive = ${newsJob?.isActive} notifJobIsActive = ${notificationsJob?.isActive}")
            setMainState(UIState(
                news = newsFlow.value,
                notifications = notificationsFlow.value?.notifications,
                notifCount = notificationsFlow.value?.notifCount ?: 0,
            ))
        }
    }

    fun syncIdleState() {
        if (newsJob.isActive() xor notificationsJob.isActive()) {
            // Uses the same condition as setPreviousState but shows Loading instead of data.
            setState { MainState.Loading }
        }
    }

    private fun fetchNotifications() {
        // Skips when a list is already loaded or a fetch is running, so overlapping triggers share
        // one request.
        if (notificationsLoaded || notificationsJob.isActive())
            return
        notificationsJob = viewModelScope.launch {
            setState { MainState.Loading }
            var notifResponse: NotificationsListResponse? = null
        var notifCount: String? = null

        // The list and the count are requested in parallel child coroutines and joined before use,
        // so each snapshot pairs a list with the count from the same fetch.
        val notificationListJob = launch {
            // When HolderType.isNotEsia is false for the session state, neither request runs, both
            // results stay null, and the fetch ends in setPreviousState.
            if (HolderType.isNotEsia(sessionHolder.getState())) {
                when (val res = repo.getNotifications(
                    NotificationsListRequest(
                        limit = 3, offset = 0
                    )
                )) {
                        is ApiResult.Success -> {
                            notifResponse = res.data
                        }
                    is ApiResult.HttpError -> {
                        // Errors go out as one-off effects; notifResponse stays null, so the code
                        // after the joins falls through to setPreviousState.
                        sendEffect(NewsResult.Error(res.error?.description))
                        syncIdleState()
                    }

                    is ApiResult.Failure -> {
                        sendEffect(NewsResult.Error(null))
                        syncIdleState()
                    }

                    is ApiResult.Loading -> {
                        sendEffect(NewsResult.Unavailable)
                        syncIdleState()
                    }

                    else -> {}
                }
            }
        }
        val notificationCountJob = launch {
            if (HolderType.isNotEsia(sessionHolder.getState())) {
                val res3 = repo.checkNotifications()
                if (res3 is ApiResult.Success) {
                    val data3 = res3.data
                    notifCount = data3
                }
            }
        }
        notificationListJob.join()
        notificationCountJob.join()

        notifResponse?.notifList?.let {

            var notifCountData = 0
            // Example: "5" gives 5, while a null count or a non-numeric one such as "abc" leaves
            // 0.
            notifCount?.let {
                try {
                    notifCountData = it.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            notificationsLoaded = true
            val data = NotificationData(
                notifications = it,
                notifCount = notifCountData
            )
            // A StateFlow does not emit a value equal to its current one, so an unchanged result
            // would leave the Loading state set above; setPreviousState republishes the data
            // instead.
            if (notificationsFlow.value == data) {
                setPreviousState()
            } else {
                notificationsFlow.update { data }
            }
        } ?: setPreviousState()
        }
    }

}
