/*
 * Inputs for DeleteRequestViewModel.handleAction: Init, which the view model sends to itself on
 * construction, and OnDeleteProfileData, which carries a SaveDepersonalisationRequest.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_request

import app.ui.base.BaseAction
import ru.valvaro.android.feature_profile.domain.entity.delete.save.SaveDepersonalisationRequest

sealed interface DeleteRequestAction : BaseAction {
    object Init : DeleteRequestAction
    data class OnDeleteProfileData(val requestData: SaveDepersonalisationRequest) : DeleteRequestAction
}
