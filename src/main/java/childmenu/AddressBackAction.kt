/*
 * Callback that moves the child address screen up one level in its navigation graph.
 */
package childmenu

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_children.presentation.child.ChildAddressFragment

class AddressBackAction(
    private val fragment: ChildAddressFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
