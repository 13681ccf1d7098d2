package app.main.navigation

import androidx.navigation.ui.AppBarConfiguration

import kotlin.jvm.internal.FunctionAdapter

/**
 * Listener wrapper around [FalseSupplier] that always answers `false`.
 *
 * Two wrappers are equal when they wrap the same function.
 */
internal class FalseValueKey : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = FalseSupplier

    override fun onNavigateUp(): Boolean = false

    override fun equals(other: Any?): Boolean {
        // A match must implement both OnNavigateUpListener and FunctionAdapter, and its delegate must be
        // FalseSupplier.
        return if (!(other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter)) {
            false
        } else {
            val delegate = other.getFunctionDelegate()
            FalseSupplier == delegate
        }
    }

    /**
     * The hash follows the delegate, so wrappers that are equal also hash alike.
     */
    override fun hashCode(): Int =
        FalseSupplier.hashCode()
}
