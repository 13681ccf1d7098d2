/*
 * Debounced search: after 300 ms it queries daDataUseCase and stores the matches in claimHolder as
 * a DepartmentHolder, then sets loadingFlow to whether any departments are held. An Idle result
 * instead sends WhomListEffect.Loaded and reduces state with LoadingStateUpdater; other results
 * change nothing.
 */
package app.card.userdocument

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.DaDataListResponse
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardIdentityDataViewModel
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.LoadingStateUpdater
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListEffect
import user.form.DepartmentHolder
import user.form.RawStringMapper

/**
 * As a CoroutineScope extension, the isActive check inside refers to the caller's scope, so a
 * cancelled run discards its result before touching any state.
 */
internal suspend fun CoroutineScope.DepartmentListCoroutine(viewModel: CardIdentityDataViewModel, query: String) {
    // Debounce the input before querying
    delay(300L)
    val apiResult = viewModel.daDataUseCase.searchAddress(query)
    if (apiResult is ApiResult.Success) {
        (apiResult.data as DaDataListResponse?)?.list?.let { networkResult ->
            if (!isActive) return@let

            val existing = viewModel.claimHolder.departments
            // Names only; null when nothing is stored yet.
            val currentList = existing?.map { it.name }

            // Example: stored names [A, B] with returned [A, B] keep the holder; returned [A, C]
            // replace it. Null entries are dropped before storing.
            if (existing == null) {
                viewModel.claimHolder.applyState(
                    DepartmentHolder(networkResult
                        .asSequence()
                        .filterNotNull()
                        .map(RawStringMapper)
                        .toList()
                    )
                )
            } else if (networkResult != currentList) {
                viewModel.claimHolder.applyState(
                    DepartmentHolder(networkResult
                        .asSequence()
                        .filterNotNull()
                        .map(RawStringMapper)
                        .toList()
                    )
                )
            }

            // A null or empty holder list gives false.
            viewModel.loadingFlow.value = viewModel.claimHolder.departments?.isNotEmpty() ?: false
        }
    } else if (apiResult is ApiResult.Idle) {
        // launch lets the state reduction below run without waiting for the effect to be
        // delivered.
        viewModel.viewModelScope.launch { viewModel.sendEffect(WhomListEffect.Loaded) }
        viewModel.reduceState(LoadingStateUpdater)
    }
}
