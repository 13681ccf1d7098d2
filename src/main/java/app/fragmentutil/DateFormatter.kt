package app.fragmentutil

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.valvaro.android.yanao.R

/**
 * Shared helpers of the screens: dates as dd.MM.yyyy, texts, deeplink navigation, error texts.
 */
object DateFormatter {

    fun format(calendar: Calendar): String =
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(calendar.time)

    fun formatDate(calendar: Calendar): String = format(calendar)

    /**
     * The generic error text: a server error, or (serverOnly false) a server or connection error.
     */
    fun errorMessage(context: Context, serverOnly: Boolean): String =
        context.getString(if (serverOnly) R.string.dialog_text_error_unexpected else R.string.app_network_receive_error)

    fun openDeeplink(fragment: Fragment, @StringRes deeplinkRes: Int) = showMessage(fragment, deeplinkRes)

    fun navigateByDeeplink(fragment: Fragment, @StringRes deeplinkRes: Int) = showMessage(fragment, deeplinkRes)

    fun navigate(fragment: Fragment, @StringRes deeplinkRes: Int) = showMessage(fragment, deeplinkRes)

    fun showMessage(fragment: Fragment, @StringRes deeplinkRes: Int) = app.fragmentutil.showMessage(fragment, deeplinkRes)

    fun hide(view: View) = view.hide()

    fun setTextOrDefault(view: TextView, value: String?, default: String) = view.setTextOrDefault(value, default)

    fun bind(view: TextView, value: String?, default: String) = view.setTextOrDefault(value, default)

    /**
     * Shows value with the suffix after a space (e.g. "10 %"), or "-" when value is blank.
     */
    fun setTextWithSuffix(view: TextView, value: String?, suffix: String) {
        view.text = if (value.isNullOrBlank()) "-" else "$value $suffix"
    }
}
