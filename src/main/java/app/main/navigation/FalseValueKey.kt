package app.main.navigation

import kotlin.jvm.internal.FunctionAdapter

/**
 * Listener wrapper around [FalseSupplier] that always answers `false`.
 *
 * Two wrappers are equal when they wrap the same function.
 */
internal class FalseValueKey : i1.b_2.a_2, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = FalseSupplier

    override fun b(): Boolean = false

    override fun equals(other: Any?): Boolean {
        // A match must implement both i1.b_2.a_2 and FunctionAdapter, and its delegate must be
        // FalseSupplier.
        return if (!(other is i1.b_2.a_2 && other is FunctionAdapter)) {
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
