/*
 * A form field that inflates a Material TextInputLayout holding a MaterialAutoCompleteTextView,
 * then configures it from styled XML attributes during construction. The constructor checks that
 * both required children exist, builds the binding, applies each attribute setter in a fixed order
 * and recycles the TypedArray. Public methods read and write the hint, text, error and enabled
 * state through the binding and swap dropdown adapters. Instance state goes into a custom
 * SavedState that carries the children's hierarchy state, while per-child dispatch into the shared
 * container is limited to this view itself.
 */
package ru.valvaro.android.core_ui

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import app.binding2.DrawerItemBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.core_ui.listeners.DefaultSpinnerCallback
import app.core_ui.listeners.FilteredAdapter
import app.core_ui.listeners.SpinnerFocusListener
import app.core_ui.listeners.TextChangeCallback
import ru.valvaro.android.yanao.R
import viewstate.ViewStates

class AppSpinner(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val binding: DrawerItemBinding

    init {
        // The TypedArray is shared by every set*Option call below and is recycled only after the
        // last of them.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AppSpinner, 0, 0)
        // Inflated without attaching so the root can be checked and wrapped in the binding before
        // addView places it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_app_spinner, this, false)
        val layout = view as LinearLayout
        // Id of the first required child that could not be found
        var missingId = R.id.inputLayout
        val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.inputLayout)
        var spinner: MaterialAutoCompleteTextView? = null
        if (inputLayout != null) {
            missingId = R.id.spinner
            spinner = ViewBindings.findChildViewById(view, R.id.spinner)
        }
        // If inputLayout is absent, missingId still names it; if only the spinner is absent, the
        // message names the spinner.
        if (inputLayout == null || spinner == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = DrawerItemBinding(layout, layout, inputLayout, spinner, 0)
        addView(binding.root)

        // The hint must be set before setRequiredOption, which appends its marker to the hint
        // already on the layout; in the reverse order it would find an empty hint and do nothing.
        setHintOption(a)
        setRequiredOption(a)
        setMaxLinesOption(a)
        setMaxLengthOption(a)
        setInputTypeOption(a)
        // Runs after setInputTypeOption so the input type set there is the one captured and
        // restored.
        setDigitsOption(a)
        // Text is set after the length filter is installed, so XML text longer than maxLength is
        // cut by that filter.
        setTextOption(a)
        setEnabledOption(a)
        setEndIconDrawableOption(a)

        // Tapping the field hides the soft keyboard for this window.
        binding.spinner.setOnClickListener {
            val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
        binding.spinner.onFocusChangeListener = SpinnerFocusListener(this)
        a.recycle()
    }

    private fun setDigitsOption(a: TypedArray) {
        // An absent or empty value leaves the default key listener in place.
        val digits = a.getString(6) ?: ""
        if (digits.isNotEmpty()) {
            // Assigning a key listener changes the input type and focusability, so both are
            // captured first and put back afterwards; setRawInputType restores the type without
            // replacing the new listener.
            val focusable = binding.spinner.isFocusable
            val inputType = binding.spinner.inputType
            binding.spinner.keyListener = DigitsKeyListener.getInstance(digits)
            binding.spinner.setRawInputType(inputType)
            binding.spinner.isFocusable = focusable
        }
    }

    private fun setEnabledOption(a: TypedArray) {
        val enabled = a.getBoolean(0, true)
        binding.spinner.isEnabled = enabled
        binding.inputLayout.isEnabled = enabled
    }

    private fun setEndIconDrawableOption(a: TypedArray) {
        val endIconDrawable = a.getDrawable(9)
        // The end icon is shown only when a drawable is given, and a null tint clears any tint.
        binding.inputLayout.isEndIconVisible = endIconDrawable != null
        binding.inputLayout.endIconDrawable = endIconDrawable

        val endIconTint = a.getColorStateList(10)
        binding.inputLayout.setEndIconTintList(endIconTint)
    }

    private fun setHintOption(a: TypedArray) {
        val hint = a.getString(3) ?: ""
        setHint(hint)
    }

    private fun setInputTypeOption(a: TypedArray) {
        val inputTypeNumber = a.getInt(7, NONE)
        val focusable = a.getBoolean(1, true)
        when (inputTypeNumber) {
            NONE -> binding.spinner.isFocusable = false
        }
        // Focusability ends as the boolean attribute (default true), and an absent input type
        // attribute gives NONE (0).
        binding.spinner.isFocusable = focusable
        binding.spinner.inputType = inputTypeNumber
    }

    private fun setMaxLengthOption(a: TypedArray) {
        // An absent or non-positive value adds no filter; a positive one replaces all filters, so
        // 10 caps input at 10 characters.
        val maxLength = a.getInt(5, NONE)
        if (maxLength > 0) {
            binding.spinner.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    private fun setMaxLinesOption(a: TypedArray) {
        // Defaults to one line; zero or negative keeps the view's current setting.
        val maxLines = a.getInt(4, 1)
        if (maxLines > 0) {
            binding.spinner.maxLines = maxLines
        }
    }

    private fun setRequiredOption(a: TypedArray) {
        val required = a.getBoolean(12, false)
        if (required) {
            var hint = binding.inputLayout.hint
            if (!hint.isNullOrEmpty()) {
                // For hint "Name" this gives "Name*", then every asterisk becomes the red font
                // tag, so the HTML shows a red asterisk after "Name".
                hint = hint.toString() + "*"
                hint = hint.replace("*", dropMarker())
                binding.inputLayout.hint = HtmlCompat.fromHtml(hint, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    private fun setTextOption(a: TypedArray) {
        val text = a.getString(2) ?: ""
        setText(text)
    }

    fun addTextListener(callback: (Editable?) -> Unit) {
        binding.spinner.addTextChangedListener(TextChangedWatcher(callback))
    }

    fun dropSpinnerList() {
        // Waits 500 ms on the main thread before opening the dropdown; the scope is created per
        // call and this class never cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            binding.spinner.showDropDown()
        }
    }

    fun dropMarker(): String {
        val ctx = context
        // The packed ARGB int is written in decimal into the font color attribute.
        val textColor = ContextCompat.getColor(ctx, R.color.red)
        return "<font color='$textColor'>*</font>"
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Children are neither saved nor restored by id in the shared container, so several
        // AppSpinners with the same child ids cannot overwrite each other; their state travels
        // inside SavedState instead.
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    fun setDefaultAdapter() {
        val adapter = FilteredAdapter(context)
        binding.spinner.setAdapter(adapter)
    }

    fun updateAdapterItems(list: List<String>) {
        val adapter = binding.spinner.adapter
        // Only a FilteredAdapter is updated; an ArrayAdapter from the setSimple* methods is left
        // unchanged.
        if (adapter is FilteredAdapter) {
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    fun getError() = binding.inputLayout.error?.toString()

    fun getHint() = binding.inputLayout.hint?.toString() ?: ""

    /**
     * Surrounding whitespace is trimmed, and null text gives an empty string.
     */
    fun getText() = binding.spinner.text?.trim()?.toString() ?: ""

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.spinnerState?.let {
                ViewStates.restoreHierarchyState(this, it)
            }
        } else {
            // State of any other type goes straight to the superclass.
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        // The children's state is kept on SavedState so it is restored together with this view's
        // own state.
        savedState.spinnerState = ViewStates.saveHierarchyState(this)
        return savedState
    }

    fun setError(resId: String?) {
        binding.inputLayout.error = resId
        // A null message clears the error and disables error display; any non-null message enables
        // it.
        binding.inputLayout.isErrorEnabled = binding.inputLayout.error != null
    }

    fun setHint(value: String) {
        binding.inputLayout.hint = value
    }

    fun setOnEndIconClickListener(block: () -> Unit) {
        binding.inputLayout.setEndIconOnClickListener {
            block.invoke()
        }
    }

    fun setSimpleAdapter(list: List<String>) {
        binding.spinner.setAdapter(
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, list)
        )
    }

    fun setSimpleMultilineAdapter(list: List<String>) {
        binding.spinner.setAdapter(ArrayAdapter(context, R.layout.layout_mutliline_text, R.id.textMultiline, list))
    }

    fun setText(value: String) {
        binding.spinner.setText(value)
    }

    fun setViewEnabled(enable: Boolean) {
        binding.inputLayout.isEnabled = enable
        binding.spinner.isEnabled = enable
    }

    /**
     * Only afterTextChanged forwards to the callback, passing the edited text.
     */
    private class TextChangedWatcher(private val listener: (Editable?) -> Unit): TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            listener.invoke(editable)
        }

    }

    private class SavedState: BaseSavedState {
        var spinnerState: SparseArray<Parcelable>? = null

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads fields in the same order writeToParcel writes them: superclass state first, then
         * the sparse array.
         */
        constructor(source: Parcel) : super(source) {
            // The class loader lets the Parcelable entries inside the array be recreated.
            spinnerState = source.readSparseArray(SavedState::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSparseArray(spinnerState)
        }

        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        const val NONE = 0

        /**
         * Returns the same view after attaching a text listener built from it and
         * DefaultSpinnerCallback.
         */
        fun configure(view: AppSpinner) = view.apply {
            addTextListener(TextChangeCallback(this, DefaultSpinnerCallback))
        }
    }
}
