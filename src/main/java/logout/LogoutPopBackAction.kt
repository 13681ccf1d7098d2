/*
 * Passed as the logout error dialog's action; running it pops the current back-stack entry.
 */
package logout

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment

class LogoutPopBackAction(private val fragment: LogoutMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
