/*
 * Actions for the list view model; InitAction triggers loading for the latest filter type.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter

import base.BaseAction

internal sealed class FilterListAction : BaseAction {
  internal object InitAction : FilterListAction()
}
