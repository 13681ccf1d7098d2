/*
 * Builds and shows the app's modal dialogs: a date picker, a generic two-button dialog and a
 * one-button message dialog, plus error helpers that fill in resource strings and delegate to
 * those two builders. The message and two-button builders each keep a local lastClickTime captured
 * by their click listeners, so the click debounce is per shown dialog. Both are non-cancelable, so
 * they close only through their buttons, each of which runs its callback before dismiss().
 */
package app.core_ui.listeners

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragmentutil.DateFormatter
import databinding.LayoutDialogMessageBinding
import databinding.LayoutDialogTwoBtnBinding
import java.util.Calendar
import ru.valvaro.android.yanao.R

object DialogUtils {

    fun showDatePicker(
        context: Context,
        calendar: Calendar?,
        minDate: Long? = null,
        maxDate: Long? = null,
        callback: (Calendar) -> Unit = {}
    ) {
        // With a null calendar the picker opens on the current date, and that new instance is what
        // DateSetListener receives together with callback.
        val active = calendar ?: Calendar.getInstance()
        DatePickerDialog(
            context,
            R.style.DatePicker,
            DateSetListener(active, callback),
            active.get(Calendar.YEAR),
            active.get(Calendar.MONTH),
            active.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Bounds are epoch milliseconds as DatePicker expects; a null bound leaves the
            // picker's own limit untouched.
            minDate?.also { datePicker.minDate = it }
            maxDate?.also { datePicker.maxDate = it }
        }.show()
    }

    /**
     * The left button shows buttonTitle and the right button rightText (the OK string by default);
     * the left button dismisses on every click without the time check.
     */
    fun showTwoButtonDialog(
        context: Context,
        description: String?,
        buttonTitle: String?,
        title: String = "",
        rightText: String = context.getString(R.string.dialog_btn_ok),
        onLeftClick: () -> Unit = {},
        onRightClick: () -> Unit = {}
    ) {
        // Captured by the right-button listener; starting at 0 lets the first click pass the time
        // check.
        var lastClickTime = 0L
        Dialog(context, R.style.App_Dialog).apply {
            LayoutDialogTwoBtnBinding.inflate(LayoutInflater.from(context), null, false).also { binding ->
                setContentView(binding.root)

                // Back press and outside touches cannot close it, so only the buttons dismiss it.
                setCancelable(false)
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The window fills the screen over a transparent background, leaving the
                    // inflated layout to draw everything visible.
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setGravity(Gravity.CENTER)
                }

                binding.textTitle.apply {
                    text = title
                    // A blank title, such as the default empty string, hides the title view.
                    visibility = if (title.isNotBlank()) View.VISIBLE else View.GONE
                }
                binding.textDesc.text = description
                binding.btnLeft.text = buttonTitle
                binding.btnRight.text = rightText
                binding.btnLeft.setOnClickListener { onLeftClick(); dismiss() }
                binding.btnRight.setOnClickListener {
                    // Ignore repeated clicks within 500 ms
                    if (SystemClock.uptimeMillis() > lastClickTime + 500) {
                        // Example: a click at uptime 1000 with lastClickTime 0 passes and stores
                        // 1000; a second click at 1300 fails 1300 > 1500 and is dropped.
                        lastClickTime = SystemClock.uptimeMillis()
                        onRightClick()
                        dismiss()
                    }
                }

            }
        }.show()
    }

    fun showMessageDialog(
        context: Context?,
        description: String?,
        title: String = "",
        btnText: String = "",
        onBtnClick: () -> Unit = {}
    ) {
        var lastClickTime = 0L
        // A null context returns before any dialog is built; after this, context is smart-cast to
        // non-null.
        Dialog(context ?: return, R.style.App_Dialog).apply {
            LayoutDialogMessageBinding.inflate(LayoutInflater.from(context), null, false).also { binding ->
                setContentView(binding.root)

                setCancelable(false)
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setGravity(Gravity.CENTER)
                }

                binding.textDesc.text = description
                binding.textTitle.text = title
                // An empty btnText falls back to the OK string.
                binding.btnOk.text = btnText.ifEmpty { context.getString(R.string.dialog_btn_ok) }
                // Unlike the two-button dialog, a title of only spaces still shows here because
                // only its length is checked.
                binding.textTitle.visibility = if (title.length > 0) View.VISIBLE else View.GONE
                binding.btnOk.setOnClickListener {
                    // Ignore repeated clicks within 500 ms
                    if (SystemClock.uptimeMillis() > lastClickTime + 500) {
                        lastClickTime = SystemClock.uptimeMillis()
                        onBtnClick()
                        dismiss()
                    }
                }

            }
        }.show()
    }

    fun showErrorDialog(
        context: Context?,
        title: String? = null,
        onBtnClick: () -> Unit = {}
    ) {
        // The title argument becomes the dialog body while the generic error string becomes the
        // heading; a null title gives the unexpected-error string.
        context ?: return
        showMessageDialog(
            context = context,
            title = context.getString(R.string.dialog_text_error),
            description = title ?: context.getString(R.string.dialog_text_error_unexpected),
            onBtnClick = onBtnClick
        )
    }

    fun showErrorMessage(
        context: Context?,
        title: String? = null,
        serverOnly: Boolean = false,
        onBtnClick: () -> Unit = {}
    ) {
        context ?: return
        showMessageDialog(
            context = context,
            description = title ?: DateFormatter.errorMessage(context, serverOnly = serverOnly),
            title = context.getString(R.string.dialog_text_error),
            onBtnClick = onBtnClick
        )
    }

    fun showConnectionError(context: Context?, onBtnClick: () -> Unit) {
        context ?: return
        showMessageDialog(
            context = context,
            description = context.getString(R.string.dialog_text_error_connection),
            title = context.getString(R.string.dialog_text_error),
            onBtnClick = onBtnClick
        )
    }

    fun showConnectionErrorSimple(context: Context) {
        // Passes an empty callback, so the button only dismisses.
        showConnectionError(context) {}
    }

    fun showConnectionErrorWithRetry(context: Context, callback: () -> Unit) {
        // Retry is the left button and runs callback; the right button keeps its default OK text
        // and only dismisses.
        showTwoButtonDialog(
            context = context,
            description = context.getString(R.string.dialog_text_error_connection),
            buttonTitle = context.getString(R.string.dialog_text_retry),
            title = context.getString(R.string.dialog_text_error),
            onLeftClick = { callback() },
        )
    }

    fun showRetryError(context: Context, title: String? = null, callback: () -> Unit) {
        showTwoButtonDialog(
            context = context,
            description = title ?: DateFormatter.errorMessage(context, serverOnly = false),
            buttonTitle = context.getString(R.string.dialog_text_retry),
            title = context.getString(R.string.dialog_text_error),
            onLeftClick = { callback() },
        )
    }

}
