/*
 * Declares Revoke, the only action that DeleteStatusViewModel.handleAction reacts to.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_status

import app.ui.base.BaseAction

sealed interface DeleteStatusAction : BaseAction {
    object Revoke : DeleteStatusAction
}
