/*
 * Screen actions; LoadRequested makes the view model fetch the QR code.
 */
package ru.valvaro.android.feature_qr_code.presentation.main

import base.Action

sealed class QrCodeAction: Action {
    object LoadRequested : QrCodeAction()
}
