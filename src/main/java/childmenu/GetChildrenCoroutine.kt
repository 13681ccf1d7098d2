package childmenu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_children.presentation.child.ChildEffect
import ru.valvaro.android.feature_children.presentation.child.ChildMenuVM

suspend fun ChildMenuVM.getChildrenCoroutine(childId: Int) {
    // Loading is set before the call so the loader shows while it is pending.
    reduceState { it.withLoading(true) }
    when (val result = getChildUseCase.execute(childId)) {
        is ApiResult.Success -> {
            val resultData = result.data
            // A success with null data resets the state instead of showing a child.
            if (resultData != null) reduceState { ChildMenuState(false, resultData) }
            else this.resetState()
        }
        is ApiResult.HttpError -> {
            // The effect goes out in its own coroutine, so loading clears without waiting for
            // delivery.
            this.viewModelScope.launch { setEffectCoroutine(ChildEffect.ShowMessage(result.error?.description)) }
            reduceState { it.withLoading(false) }
        }
        is ApiResult.Failure -> this.resetState()
        // A Loading result is treated as a connection failure.
        ApiResult.Loading -> {
            this.viewModelScope.launch { setEffectCoroutine(ChildEffect.Dismiss) }
            reduceState { it.withLoading(false) }
        }
        ApiResult.Idle -> {
            this.viewModelScope.launch { setEffectCoroutine(ChildEffect.NavigateBack) }
            reduceState { it.withLoading(false) }
        }
    }
}
