/*
 * Supplies FilterListState.LoadingState as the effect that resetToLoading sends.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter

internal object LoadingStateProvider : () -> FilterListState {
  override fun invoke(): FilterListState = FilterListState.LoadingState
}
