/*
 * A six-digit PIN keypad. Each digit tap appends to pinCode and lights one indicator, delete
 * removes the last digit, and the sixth digit calls submitPin. With confirmation on, the first
 * complete entry is stored and must be typed again. A match, or any complete entry when
 * confirmation is off, goes to the Callback's onMessage. wasError handles wrong entries: it counts
 * down three tries before onComplete, or restarts the confirmation. A separate fingerprint button
 * forwards debounced taps to its own listener.
 */
package ru.valvaro.android.core_ui.pin_code

import android.content.Context
import android.content.res.TypedArray
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding2.PinCodeViewBinding
import app.core_ui.callbacks.Callback
import androidx.viewbinding.ViewBindings
import ru.valvaro.android.yanao.R

class PinCodeView : ConstraintLayout {

    /**
     * Setting true in confirmation mode shows the not-confirmed header and clears all state, so
     * the next entry becomes a new first PIN. Otherwise each error clears the entry and spends a
     * try. From 3, the first error leaves 2 and the second leaves 1, each shown in the
     * description. The third error finds pinTries <= 1, resets it to 3 and calls onComplete.
     * Setting false restores the attribute header and description. In this class, only submitPin
     * sets it, on a confirmation mismatch.
     */
    var wasError: Boolean = false
        set(value) {
            field = value
            if (value) {
                if (confirmationRequired) {
                    header = context.getString(R.string.auth_pin_code_not_confirm)
                    clearPin()
                } else {
                    if (pinTries <= 1) {
                        clearPin()
                        pinTries = 3
                        pinListener?.onComplete()
                    } else {
                        clearPin()
                        pinTries--
                        description = context.getString(R.string.auth_pin_code_incorrect, pinTries)
                    }
                }
                binding?.textHeader?.setTextColor(ContextCompat.getColor(context, R.color.red))
            } else {
                header = defaultHeader
                description = defaultDescription
                binding?.textHeader?.setTextColor(ContextCompat.getColor(context, R.color.davys_grey))
            }
        }

    private var pinListener: Callback? = null
    private var confirmationRequired = false
    private var confirming = false
    private var pinTries = 3
    @JvmField
    var pinCode = ""
    /**
     * Holds the first entry while confirming is true; submitPin compares it with the second entry.
     */
    private var firstPin = ""
    private var defaultHeader = ""
    private var defaultDescription = ""

    /**
     * The six indicators in entry order; index n lights for the (n+1)th digit. The list is built
     * lazily on first use, after the constructor sets binding. A null binding at that moment would
     * cache an empty list for good.
     */
    private val pinDigitsViews by lazy {
        binding?.run {
            listOf(
                viewPin1,
                viewPin2,
                viewPin3,
                viewPin4,
                viewPin5,
                viewPin6
            )
        } ?: listOf()
    }


    var description: String
        get() = binding?.textDesc?.text?.toString() ?: ""
        set(value) {
            binding?.textDesc?.text = value
        }

    /**
     * Empty text also hides the header with GONE, so a blank header attribute removes it from the
     * layout.
     */
    var header: String
        get() = binding?.textHeader?.text?.toString() ?: ""
        set(value) {
            binding?.textHeader?.let {
                it.text = value
                it.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

    private var binding: PinCodeViewBinding? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // The layout is inflated unattached and then added as one child, so the binding's root is
        // that inner ConstraintLayout, not this view. Inside apply, this is the TypedArray, which
        // is why the parent is written as this@PinCodeView.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PinCodeView, 0, 0).apply {
            val layout = LayoutInflater.from(context).inflate(
                R.layout.view_pin_code,
                this@PinCodeView,
                false
            )

            fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(id)
            )

            val btnFinger = ViewBindings.findChildViewById<View>(layout, R.id.btnFinger) as ImageView? ?: missingView(R.id.btnFinger)
            val imageDel = ViewBindings.findChildViewById<View>(layout, R.id.imageDel) as ImageView? ?: missingView(R.id.imageDel)
            val textDesc = ViewBindings.findChildViewById<View>(layout, R.id.textDesc) as TextView? ?: missingView(R.id.textDesc)
            val textHeader = ViewBindings.findChildViewById<View>(layout, R.id.textHeader) as TextView? ?: missingView(R.id.textHeader)
            val textNum0 = ViewBindings.findChildViewById<View>(layout, R.id.textNum0) as TextView? ?: missingView(R.id.textNum0)
            val textNum1 = ViewBindings.findChildViewById<View>(layout, R.id.textNum1) as TextView? ?: missingView(R.id.textNum1)
            val textNum2 = ViewBindings.findChildViewById<View>(layout, R.id.textNum2) as TextView? ?: missingView(R.id.textNum2)
            val textNum3 = ViewBindings.findChildViewById<View>(layout, R.id.textNum3) as TextView? ?: missingView(R.id.textNum3)
            val textNum4 = ViewBindings.findChildViewById<View>(layout, R.id.textNum4) as TextView? ?: missingView(R.id.textNum4)
            val textNum5 = ViewBindings.findChildViewById<View>(layout, R.id.textNum5) as TextView? ?: missingView(R.id.textNum5)
            val textNum6 = ViewBindings.findChildViewById<View>(layout, R.id.textNum6) as TextView? ?: missingView(R.id.textNum6)
            val textNum7 = ViewBindings.findChildViewById<View>(layout, R.id.textNum7) as TextView? ?: missingView(R.id.textNum7)
            val textNum8 = ViewBindings.findChildViewById<View>(layout, R.id.textNum8) as TextView? ?: missingView(R.id.textNum8)
            val textNum9 = ViewBindings.findChildViewById<View>(layout, R.id.textNum9) as TextView? ?: missingView(R.id.textNum9)
            val viewPin1 = ViewBindings.findChildViewById<View>(layout, R.id.viewPin1) as View? ?: missingView(R.id.viewPin1)
            val viewPin2 = ViewBindings.findChildViewById<View>(layout, R.id.viewPin2) as View? ?: missingView(R.id.viewPin2)
            val viewPin3 = ViewBindings.findChildViewById<View>(layout, R.id.viewPin3) as View? ?: missingView(R.id.viewPin3)
            val viewPin4 = ViewBindings.findChildViewById<View>(layout, R.id.viewPin4) as View? ?: missingView(R.id.viewPin4)
            val viewPin5 = ViewBindings.findChildViewById<View>(layout, R.id.viewPin5) as View? ?: missingView(R.id.viewPin5)
            val viewPin6 = ViewBindings.findChildViewById<View>(layout, R.id.viewPin6) as View? ?: missingView(R.id.viewPin6)

            binding = PinCodeViewBinding(
                layout as ConstraintLayout,
                btnFinger,
                imageDel,
                textDesc,
                textHeader,
                textNum0,
                textNum1,
                textNum2,
                textNum3,
                textNum4,
                textNum5,
                textNum6,
                textNum7,
                textNum8,
                textNum9,
                viewPin1,
                viewPin2,
                viewPin3,
                viewPin4,
                viewPin5,
                viewPin6
            )
            addView(layout)
        }

        // Indices 2 (header) and 1 (description) default to empty and are kept for restoring after
        // an error; index 0 (confirmation) defaults to false. The array stays open until the
        // listeners are set.
        setHeaderOption(array)
        setDescriptionOption(array)
        setConfirmationOption(array)

        binding?.apply {
            listOf(
                textNum0,
                textNum1,
                textNum2,
                textNum3,
                textNum4,
                textNum5,
                textNum6,
                textNum7,
                textNum8,
                textNum9
            )
                .forEach { setOnPinButtonClick(it) }

            setOnDeleteClick(imageDel)
        }

        array.recycle()
    }

    private fun setConfirmationOption(array: TypedArray) = array.run {
        confirmationRequired = getBoolean(0, false)
    }

    private fun setDescriptionOption(array: TypedArray) = array.run {
        val attr = array.getString(1) ?: ""
        defaultDescription = attr
        description = attr
    }

    private fun setHeaderOption(array: TypedArray) = array.run {
        val attr = array.getString(2) ?: ""
        defaultHeader = attr
        header = attr
    }

    /**
     * The first complete entry moves into firstPin, the indicators reset and the header asks for
     * confirmation. The second entry either matches and goes to onMessage, or sets wasError, which
     * clears everything back to a first entry. After success, pinCode stays full, so digit taps
     * are ignored until clearPin or a delete.
     */
    fun submitPin() {
        if (confirmationRequired) {
            // запоминаем первый пинкод и вводим еще раз
            if (!confirming) {
                confirming = true
                firstPin = pinCode
                pinCode = ""
                pinDigitsViews.forEach { view -> view.setBackgroundResource(R.drawable.bg_pin) }
                header = context.getString(R.string.auth_pin_code_confirm)
                return
            }

            // проверяем введенный пинкод
            if (pinCode == firstPin) {
                pinListener?.onMessage(pinCode)
                return
            }
            wasError = true
        } else {
            pinListener?.onMessage(pinCode)
        }
    }

    /**
     * Resets the entry, the confirmation stage and every indicator, but leaves pinTries, header
     * and description unchanged.
     */
    fun clearPin() {
        pinCode = ""
        firstPin = ""
        confirming = false
        pinDigitsViews.forEach { view -> view.setBackgroundResource(R.drawable.bg_pin) }
    }

    fun setFingerPrintVisible(status: Boolean) {
        binding?.btnFinger?.visibility = if (status) View.VISIBLE else View.GONE
    }

    fun setOnBiometricListener(block: () -> Unit) {
        binding?.apply {
            btnFinger?.setOnClickListener(
                DebouncedClickListener(block)
            )
        }
    }

    fun setOnPinCodeListener(listener: Callback) {
        pinListener = listener
    }

    /**
     * Must run before pinCode changes. For example, with "12", adding lights index 2 before the
     * third digit is appended; with "123", removing resets index 2 before it is dropped. Adding at
     * six digits or removing when empty does nothing.
     */
    fun updatePinDigit(isAdding: Boolean) {
        if (isAdding && pinCode.length < 6) {
            pinDigitsViews[pinCode.length].setBackgroundResource(R.drawable.bg_pin_active)
        } else if (!isAdding && pinCode.isNotEmpty()) {
            pinDigitsViews[pinCode.length - 1]
                .setBackgroundResource(R.drawable.bg_pin)
        }
    }

    /**
     * INVISIBLE still keeps a layout slot, so the height is forced to 1 px. Showing replaces the
     * layout params with MATCH_PARENT width and WRAP_CONTENT height.
     */
    private fun setDescriptionHide(isHide: Boolean) {
        binding?.textDesc?.let {
            it.visibility = if (isHide) View.INVISIBLE else View.VISIBLE
            if (isHide) {
                it.height = 1
            } else {
                it.layoutParams =
                    LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                    )
            }
        }
    }

    /**
     * The button's label text is the digit appended. For example, with "12345", tapping 7 lights
     * the sixth indicator, makes pinCode "123457" and submits at once.
     */
    private fun setOnPinButtonClick(button: TextView) = button.setOnClickListener {
        val text = button.text.toString()
        if (pinCode.length < 6) {
            updatePinDigit(true)
            pinCode += text
            if (pinCode.length == 6) {
                submitPin()
            }
        }
    }

    /**
     * The indicator is reset before the digit is dropped, because updatePinDigit reads the current
     * length.
     */
    private fun setOnDeleteClick(button: ImageView) = button.setOnClickListener {
        if (pinCode.isNotEmpty()) {
            updatePinDigit(false)
            pinCode = pinCode.dropLast(1)
        }
    }

    /**
     * Ignored taps do not update lastClickTime. For example, a tap accepted at 10 000 ms means one
     * at 10 400 is ignored and one at 10 501 is accepted. A tap at exactly 10 500 is still
     * ignored, because the check is strict.
     */
    class DebouncedClickListener(
        private val callback: () -> Unit,
    ) : OnClickListener {
        /**
         * Starts at 0, so the first tap passes once uptime exceeds 500 ms. Uptime only moves
         * forward, so wall-clock changes do not affect the window.
         */
        private var lastClickTime = 0L

        override fun onClick(v: View?) {
            val currentTime = SystemClock.uptimeMillis()
            // ignore taps within 500 ms of the previous accepted one
            if (currentTime - lastClickTime > 500) {
                lastClickTime = SystemClock.uptimeMillis()
                callback.invoke()
            }
        }
    }

    companion object {
    }
}
