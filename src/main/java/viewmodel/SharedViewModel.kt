/*
 * Declares a view model with no members of its own, parameterised by QrCodeInjector.
 */
package viewmodel

import core.base.BaseViewModel
import qrcode.QrCodeInjector

class SharedViewModel : BaseViewModel<QrCodeInjector>()
