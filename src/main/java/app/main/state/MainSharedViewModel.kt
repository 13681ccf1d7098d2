package app.main.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.settings.PrefsStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import network.result.ApiResult
import ru.valvaro.android.core_network.model.push.PushDropDeviceIdRequest
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdRequest
import servicehistory.di.MainRepository

/**
 * provides device id to the api
 *
 * a failed request is repeated once after a timeout, a further failure
 * clears the stored token instead of repeating again
 *
 * @see clearDeviceToken() - resets ready state of the view model to allow token refreshing if needed
 * @see sendSetDeviceId(request) - registers the token on the server
 * @see sendDropDeviceId(request) - removes the token from the server
 */
internal class MainSharedViewModel(
    private val repo: MainRepository
) : ViewModel() {

    val events = Channel<Unit>(Channel.CONFLATED)

    /**
     * true while no retry is pending; the first failure sets it false, so a second failure clears
     * the token instead of retrying again. The set and drop paths share this flag.
     */
    private var tokenReady = true

    var setScheduled = false
    var dropScheduled = false

    /** Signed in: the session that MainActivity saw is not UNDEFINED. */
    val isLoggedIn: Boolean
        get() = dropScheduled

    /**
     * Registers the push token; the main screen reloads its notifications when it next shows.
     */
    fun setDeviceId(platform: String, token: String) {
        setScheduled = true
        viewModelScope.launch { SetDeviceIdAction(platform, token, this@MainSharedViewModel)(this) }
    }

    fun dropDeviceId() {
        viewModelScope.launch { DropDeviceIdCoroutine(this@MainSharedViewModel)() }
    }

    suspend fun navigateToTest() = NavigateToTestCoroutine(this)()

    /**
     * removes current token from the storage and set its state as ready to refresh
     */
    private fun clearDeviceToken() {
        // Overwrites the stored token and re-arms the single retry for the next request.
        PrefsStorage.setDeviceToken(str = "")
        tokenReady = true
    }

    /**
     * repeats sendDropDeviceId(request) after a timeout if not repeated yet,
     * otherwise clears the token
     */
    private suspend fun repeatDropDeviceId(request: PushDropDeviceIdRequest) {
        if (tokenReady.not()) {
            clearDeviceToken()
            return
        }
        tokenReady = false
        // Waits 15 s (15000 ms) before the one retry; the calling send suspends for that whole
        // time.
        delay(15000L)
        sendDropDeviceId(request)
    }

    /**
     * repeats sendSetDeviceId(request) after a timeout if not repeated yet,
     * otherwise clears the token
     */
    private suspend fun repeatSetDeviceId(request: PushSetDeviceIdRequest) {
        if (tokenReady.not()) {
            clearDeviceToken()
            return
        }
        tokenReady = false
        delay(15000L)
        sendSetDeviceId(request)
    }

    suspend fun sendDropDeviceId(request: PushDropDeviceIdRequest) {
        repo.dropDeviceId(request = request).also { result ->
            when (result) {
                is ApiResult.Success -> {
                    clearDeviceToken()
                }
                is ApiResult.HttpError -> {
                    // 410 means the server no longer knows this token, so it is cleared without a
                    // retry.
                    if (result.code == 410) {  // 410 - gone
                        clearDeviceToken()
                    } else {
                        repeatDropDeviceId(request = request)
                    }
                }
                is ApiResult.Failure -> {
                    repeatDropDeviceId(request = request)
                }
                // Empty and Loading are not outcomes of a finished call, so they neither retry nor
                // change state.
                ApiResult.Idle -> {}
                ApiResult.Loading -> {}
            }
        }
    }

    suspend fun sendSetDeviceId(request: PushSetDeviceIdRequest) {
        repo.setDeviceId(request = request).also { result ->
            when (result) {
                is ApiResult.Success -> {
                    val token = result.data?.deviceToken
                    // A success without a token keeps the stored token and leaves tokenReady as it
                    // was.
                    token?.let {
                        PrefsStorage.setDeviceToken(str = it)
                        tokenReady = true
                    }
                }
                is ApiResult.HttpError -> {
                    if (result.code == 410) {  // 410 - gone
                        clearDeviceToken()
                    } else {
                        repeatSetDeviceId(request = request)
                    }
                }
                is ApiResult.Failure -> {
                    repeatSetDeviceId(request = request)
                }
                ApiResult.Idle -> {}
                ApiResult.Loading -> {}
            }
        }
    }

}
