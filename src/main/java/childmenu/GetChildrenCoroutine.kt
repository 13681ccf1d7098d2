/*
 * Loads one child for the menu. It sets loading, calls the repository, and maps each ApiResult
 * case to a new state, a reset, or an effect followed by loading off.
 */
package childmenu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_children.presentation.child.ChildEffect
import ru.valvaro.android.feature_children.presentation.child.ChildMenuViewModel

suspend fun ChildMenuViewModel.getChildrenCoroutine(childId: Int) {
    reduceState { it.withLoading(true) }
    when (val result = getChildUC.repository.getChild(childId)) {
        is ApiResult.Success -> {
            val resultData = result.data
            // Non-null data replaces the whole state with loading false. Null data falls back to
            // resetState.
            if (resultData != null) reduceState { ChildMenuState(false, resultData) }
            else this.resetState()
        }
        is ApiResult.HttpError -> {
            // The effect is sent from a separate viewModelScope coroutine, so this function clears
            // loading without suspending on the send.
            this.viewModelScope.launch { effectChannel.send(ChildEffect.ShowMessage(result.error?.description)) }
            reduceState { it.withLoading(false) }
        }
        is ApiResult.Failure -> this.resetState()
        ApiResult.Loading -> {
            this.viewModelScope.launch { effectChannel.send(ChildEffect.Dismiss) }
            reduceState { it.withLoading(false) }
        }
        ApiResult.Idle -> {
            this.viewModelScope.launch { effectChannel.send(ChildEffect.NavigateBack) }
            reduceState { it.withLoading(false) }
        }
    }
}
