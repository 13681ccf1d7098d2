/*
 * Actions for ChildMenuViewModel; LoadChild carries a possibly null child id.
 */
package ru.valvaro.android.feature_children.presentation.child

import app.ui.base.Action

sealed class ChildAction : Action {
    class LoadChild(val childId: Int?) : ChildAction()
}
