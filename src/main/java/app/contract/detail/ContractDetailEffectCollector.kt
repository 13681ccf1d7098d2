package app.contract.detail

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import ru.valvaro.android.feature_contract.presentation.details.ContractDetailFragment
import ru.valvaro.android.feature_contract.presentation.details.DetailEffect
import ru.valvaro.android.yanao.R

class ContractDetailEffectCollector(
    private val fragment: ContractDetailFragment
) : FlowCollector<DetailEffect> {
    override suspend fun emit(value: DetailEffect) {
        when (value) {
            // Completed is shown as a connection error dialog, not as success.
            DetailEffect.Completed -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            is DetailEffect.Error -> {
                DialogUtils.showErrorDialog(fragment.requireContext(), value.message)
            }

            // Shows the no-data layout and runs the logout callbacks before the auth-expire
            // dialog. The dialog's callback calls load() on the quaternary component.
            DetailEffect.Dismissed -> {
                fragment.binding.layNoData.root.isVisible = true
                invokeLogoutCallbacks(
                    fragment,
                    fragment.getPrimaryComponent(),
                    fragment.getSecondaryComponent(),
                    fragment.getTertiaryComponent()
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) {
                    fragment.getQuaternaryComponent().load()
                }
            }
        }
    }
}
