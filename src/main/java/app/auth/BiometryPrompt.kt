package app.auth

import androidx.fragment.app.Fragment
import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.yanao.R

/**
 * resId is the message string resource; block is passed to the dialog as its callback.
 */
fun Fragment.showBiometryPrompt(resId: Int, block: () -> Unit) {
    val message = getString(resId)
    val title = getString(R.string.biometry_title)
    val label = getString(R.string.biometry_resume)
    DialogUtils.showMessageDialog(requireContext(), message, title, label) { block() }
}
