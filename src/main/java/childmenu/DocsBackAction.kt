/*
 * Callback that moves the child documents screen up one level in its navigation graph.
 */
package childmenu

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_children.presentation.child.ChildDocsFragment

class DocsBackAction(private val fragment: ChildDocsFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
