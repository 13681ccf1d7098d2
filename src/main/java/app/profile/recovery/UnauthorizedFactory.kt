/*
 * Supplies the shared Unauthorized recovery effect each time it is invoked.
 */
package app.profile.recovery

object UnauthorizedFactory : () -> RecoveryEffect {
    override fun invoke(): RecoveryEffect = RecoveryEffect.Unauthorized
}
