/*
 * A shared no-op () -> Unit for callers that need an action that does nothing.
 */
package app.fragmentutil

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
        // empty
    }
}
