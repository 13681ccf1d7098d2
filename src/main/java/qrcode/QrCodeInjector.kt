/*
 * Extends BaseComponent with a single inject method that takes a QrCodeFragment.
 */
package qrcode

import core.base.BaseComponent
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeFragment

interface QrCodeInjector : BaseComponent {
    fun inject(fragment: QrCodeFragment)
}
