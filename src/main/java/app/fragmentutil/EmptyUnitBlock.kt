package app.fragmentutil

/**
 * A singleton () -> Unit whose invoke does nothing, usable as a default callback.
 */
object EmptyUnitBlock : () -> Unit {
    override fun invoke() {
        // empty
    }
}
