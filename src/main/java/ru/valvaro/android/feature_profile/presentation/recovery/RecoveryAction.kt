/*
 * Defines the actions ProfileRecoveryViewModel accepts; InitAction is the only one.
 */
package ru.valvaro.android.feature_profile.presentation.recovery

import base.BaseAction

sealed class RecoveryAction : BaseAction {
    // Запуск сброса пароля
    object InitAction : RecoveryAction()
}
