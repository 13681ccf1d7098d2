/*
 * Dialog action that calls navigateUp on the fragment's NavController, popping one level; the
 * NoUser dialog uses it.
 */
package elneren

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainFragment

class NavigateUpAction(
    private val fragment: ElneRenMainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
