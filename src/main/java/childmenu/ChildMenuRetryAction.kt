/*
 * Retry callback that forwards to the child menu fragment's retry method.
 */
package childmenu

import ru.valvaro.android.feature_children.presentation.child.ChildMenuFragment

class ChildMenuRetryAction(private val fragment: ChildMenuFragment) : () -> Unit {
    override fun invoke() {
        fragment.retry()
    }
}
