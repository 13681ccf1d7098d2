/*
 * A no-argument callback that pops the back stack of the fragment's NavController, which closes
 * the services info screen and returns to the previous destination.
 */
package app.services.info

import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import ru.valvaro.android.feature_contract.presentation.services.OtherServicesInfoFragment

/** Закрывает экран, возвращаясь назад по стеку навигации. */
internal class ServicesInfoBackAction(
    private val fragment: OtherServicesInfoFragment,
) : () -> Unit {
    override fun invoke() {
        findNavController(fragment).popBackStack()
    }
}
