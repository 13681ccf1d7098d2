package app.alleto

import app.user.mapper.toUserInfo
import kotlinx.coroutines.CoroutineScope
import network.result.ApiResult
import ru.valvaro.android.feature_card_management.presentation.fio_list.CardsFioListViewModel
import ru.valvaro.android.feature_card_management.presentation.fio_list.FioListEffect

/**
 * Loads the data of the chosen owner (a child by persId, else the user) into the claim form, then
 * goes on to the claim; any failure offers a retry.
 */
fun LoadUserDataAction(
    viewModel: CardsFioListViewModel,
    selected: Boolean,
    persId: Int?
): suspend CoroutineScope.() -> Unit = {
    val result = if (selected) {
        viewModel.getChildUseCase.repository.getChild(persId)
    } else {
        viewModel.useCase.getUser()
    }
    val user = (result as? ApiResult.Success)?.data
    if (user != null) {
        viewModel.claimHolder.updateFromUser(toUserInfo(user))
        viewModel.sendEffect(FioListEffect.ContinueEffect)
    } else {
        viewModel.sendEffect(FioListEffect.RetryEffect)
    }
}
