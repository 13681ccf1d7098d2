package app.permission

/**
 * A permission result callback that ignores whether the permissions were granted.
 */
object RationaleStateIgnorer : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {}
}
