/*
 * Callback that moves the child contacts screen up one level in its navigation graph.
 */
package childmenu

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_children.presentation.child.ChildContactsFragment

class ContactsBackAction(
    private val fragment: ChildContactsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
