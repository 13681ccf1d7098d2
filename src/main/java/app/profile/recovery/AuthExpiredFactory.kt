/*
 * Supplies the shared AuthExpired recovery effect each time it is invoked.
 */
package app.profile.recovery

object AuthExpiredFactory : () -> RecoveryEffect {
    override fun invoke(): RecoveryEffect = RecoveryEffect.AuthExpired
}
