/*
 * A shared callback that does nothing, for use wherever a () -> Unit is required.
 */
package app.auth

object NoopAction : () -> Unit {
    override fun invoke() = Unit
}
