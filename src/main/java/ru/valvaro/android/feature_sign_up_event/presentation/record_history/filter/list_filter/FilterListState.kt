/*
 * One-shot effects the view model sends to the fragment: an error with an optional message, a
 * loading signal, or idle.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter

import base.BaseEffect

internal sealed class FilterListState : BaseEffect {
  internal data class Error(val message: String?) : FilterListState()
  internal object LoadingState : FilterListState()
  internal object IdleState : FilterListState()
}
