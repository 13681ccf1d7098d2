/*
 * Defines the two one-off UI effects that the recovery screen reacts to.
 */
package app.profile.recovery

import app.ui.base.UiEffect

sealed class RecoveryEffect : UiEffect {
    object AuthExpired : RecoveryEffect()
    object Unauthorized : RecoveryEffect()
}
