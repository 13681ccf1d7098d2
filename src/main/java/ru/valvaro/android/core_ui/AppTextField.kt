/*
 * Builds a compound text input from a layout holding an edit text inside an input layout, and
 * wraps both in a binding. The constructor then reads this view's styled XML attributes and
 * applies them one setter at a time. Public methods read and change the text, hint, error, enabled
 * state, masking and listeners by casting the binding's second and third items to the edit text
 * and the layout. Marking the field as required appends a red asterisk to the hint through HTML.
 * The children's saved state is stored inside this view's own SavedState rather than in the shared
 * container, so several instances with the same child IDs don't overwrite each other.
 */
package ru.valvaro.android.core_ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import app.binding2.LinearTripleBinding
import app.compat.ColorResources
import app.core_ui.listeners.ClickListener
import app.core_ui.listeners.FieldTouchListener
import app.core_ui.listeners.FragmentTouchListener

import androidx.viewbinding.ViewBindings

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ru.valvaro.android.yanao.R


import viewstate.ViewStates

/**
 * TextEdit with TextInputLayout
 */
class AppTextField(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Holds this view, the edit text and the input layout in that order; the rest of the class
     * reaches them by casting second and third.
     */
    val binding: LinearTripleBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_app_text_field, this, true)
        // missingId starts at the edit text's ID and moves to the layout's ID only after the edit
        // text is found, so the exception names the first child that is absent.
        var missingId = R.id.editText
        val editText = ViewBindings.findChildViewById<TextInputEditText>(this, R.id.editText)
        var inputLayout: TextInputLayout? = null
        if (editText != null) {
            missingId = R.id.inputLayout
            inputLayout = ViewBindings.findChildViewById<TextInputLayout>(this, R.id.inputLayout)
        }
        // Both children are required; the binding below is built only when both exist.
        if (editText == null || inputLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(missingId)
            )
        }
        binding = LinearTripleBinding(this, editText, inputLayout, 0)

        // Zero for both the default style attribute and the default style resource means values
        // come only from the XML attributes and the theme.
        val typedArrayEditTextLayout = context.obtainStyledAttributes(
            attrs, R.styleable.AppTextField, DEFAULT_FLAGS, DEFAULT_FLAGS
        )
        // Copies the existing filters into an array one slot longer and puts EmojiFilter last, so
        // filters already set on the edit text stay in force.
        val inputFilters = editText.filters

        if (inputFilters != null) {
            val arrSize = inputFilters.size
            val filters = arrayOfNulls<InputFilter>(arrSize + 1)
            System.arraycopy(inputFilters, 0, filters, 0, arrSize)
            filters[arrSize] = EmojiFilter()
            editText.filters = filters
        }

        // setHintOption must run before setRequiredOption, because the asterisk is added to the
        // hint set here. setMaxLengthOption runs after EmojiFilter is added, so its LengthFilter
        // goes after it.
        setHintOption(typedArrayEditTextLayout)
        setRequiredOption(typedArrayEditTextLayout)
        setDigitsOption(typedArrayEditTextLayout)
        setMaxLinesOption(typedArrayEditTextLayout)
        setMaxLengthOption(typedArrayEditTextLayout)
        setInputTypeOption(typedArrayEditTextLayout)
        setTextOption(typedArrayEditTextLayout)
        setEnabledOption(typedArrayEditTextLayout)
        setEndIconDrawableOption(typedArrayEditTextLayout)
        setTextFieldHeight(typedArrayEditTextLayout)
        setHintColorOption(typedArrayEditTextLayout)
        setImeOptions(typedArrayEditTextLayout)


        // Recycled only after every setter has read its attribute; reading a recycled TypedArray
        // would fail.
        typedArrayEditTextLayout.recycle()


    }

    /**
     * Decides from the first character of each inserted chunk. Returning "" drops the whole chunk;
     * returning null keeps it as typed.
     */
    inner class EmojiFilter : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int,
            dest: Spanned?, dstart: Int, dend: Int,
        ): CharSequence? {
            // Empty sources, as in deletions, return null and so pass through unchanged.
            if (source.isEmpty()) return null
            val type = Character.getType(source.first())
            // Surrogates and other symbols that are emoji (not such as "№") are dropped
            return when (type) {
                Character.SURROGATE.toInt() -> ""
                // "№" is an OTHER_SYMBOL but not Extended_Pictographic, so takeIf yields null and
                // it is kept. A pictographic symbol yields "" and is dropped. An emoji typed as a
                // surrogate pair is dropped by the case above.
                Character.OTHER_SYMBOL.toInt() -> "".takeIf { UCharacter.hasBinaryProperty(source.first().code, UProperty.EXTENDED_PICTOGRAPHIC) }
                else -> null
            }
        }

    }

    /**
     * The int at index 8 becomes the edit text's imeOptions; when it is absent the value is 0.
     */
    private fun setImeOptions(typedArrayEditTextLayout: TypedArray) {
        val imeOptionsOption =
            typedArrayEditTextLayout.getInt(
                8, DEFAULT_FLAGS
            )
        (binding.second as TextInputEditText).imeOptions = imeOptionsOption
    }

    /**
     * Only a present color state list is applied, and it goes to both the layout's default hint
     * color and the edit text's hint color.
     */
    private fun setHintColorOption(typedArrayEditTextLayout: TypedArray) {
        typedArrayEditTextLayout.getColorStateList(11)
            ?.let { stateList ->
                (binding.third as TextInputLayout).defaultHintTextColor = stateList
                (binding.second as TextInputEditText).setHintTextColor(stateList)
            }
    }

    /**
     * A height of zero or less, including a missing attribute, leaves the edit text's height as it
     * was laid out.
     */
    private fun setTextFieldHeight(typedArrayEditTextLayout: TypedArray) {
        typedArrayEditTextLayout.getDimensionPixelSize(
            13, DEFAULT_FLAGS
        ).let { height ->
            if (height > DEFAULT_FLAGS)
                (binding.second as TextInputEditText).height = height
        }
    }

    /**
     * The end icon is shown only when a drawable is given. The tint from index 10 is applied even
     * when it is null.
     */
    private fun setEndIconDrawableOption(typedArrayEditTextLayout: TypedArray) {
        typedArrayEditTextLayout.getDrawable(9).let {
            (binding.third as TextInputLayout).apply {
                isEndIconVisible = it != null
                endIconDrawable = it
            }
        }

        (binding.third as TextInputLayout).setEndIconTintList(
            typedArrayEditTextLayout.getColorStateList(10))
    }

    /**
     * Defaults to enabled, and it sets both views together, as setViewEnabled does.
     */
    private fun setEnabledOption(typedArrayEditTextLayout: TypedArray) {
        val isEnabled =
            typedArrayEditTextLayout.getBoolean(
                0,
                true
            )
        (binding.second as TextInputEditText).isEnabled = isEnabled
        (binding.third as TextInputLayout).isEnabled = isEnabled
    }

    /**
     * A missing text attribute becomes an empty string, so setText always runs.
     */
    private fun setTextOption(typedArrayEditTextLayout: TypedArray) {
        val textOption =
            typedArrayEditTextLayout.getString(2) ?: ""
        setText(textOption)
    }

    /**
     * TYPE_NULL, which is also the default when the attribute is absent, makes the edit text
     * non-focusable as well. Other types leave focusability untouched.
     */
    private fun setInputTypeOption(typedArrayEditTextLayout: TypedArray) {
        val inputTypeOption =
            typedArrayEditTextLayout.getInt(7, 0)
        if (inputTypeOption == InputType.TYPE_NULL) {
            (binding.second as TextInputEditText).isFocusable = false
        }
        (binding.second as TextInputEditText).inputType = inputTypeOption
    }

    /**
     * A positive value appends a LengthFilter after the existing filters. Zero or a missing value
     * adds no limit.
     */
    private fun setMaxLengthOption(typedArrayEditTextLayout: TypedArray) {
        typedArrayEditTextLayout.getInt(
            5,
            DEFAULT_FLAGS
        ).let { lengthOption ->
            if (lengthOption > DEFAULT_FLAGS) {
                (binding.second as TextInputEditText).filters =
                    (binding.second as TextInputEditText).filters + InputFilter.LengthFilter(lengthOption)
            }
        }
    }

    /**
     * Defaults to 1, so without the attribute the field is limited to one line. Values of zero or
     * less skip the assignment.
     */
    private fun setMaxLinesOption(typedArrayEditTextLayout: TypedArray) {
        typedArrayEditTextLayout.getInt(
            4,
            1
        ).let { lines: Int ->
            if (lines > DEFAULT_FLAGS)
                (binding.second as TextInputEditText).maxLines = lines
        }
    }

    /**
     * A non-empty string swaps the key listener for one that accepts only those characters.
     */
    private fun setDigitsOption(typedArrayEditTextLayout: TypedArray) {
        typedArrayEditTextLayout.getString(6)?.let { digits ->
            if (digits.isNotEmpty()) {
                (binding.second as TextInputEditText).keyListener =
                    DigitsKeyListener.getInstance(digits)
            }
        }
    }

    /**
     * Only true acts; false leaves the hint unchanged.
     */
    private fun setRequiredOption(typedArrayEditTextLayout: TypedArray) {
        val isRequiredOption =
            typedArrayEditTextLayout.getBoolean(
                12,
                false
            )
        if (isRequiredOption) {
            setRequired(true)
        }
    }

    private fun setHintOption(typedArrayEditTextLayout: TypedArray) {
        val hintOption =
            typedArrayEditTextLayout.getString(3) ?: ""
        setHint(hintOption)
    }

    /**
     * Does nothing when the hint is null or empty. When the hint doesn't end with '*', "Name"
     * becomes "Name*" and each '*' is wrapped in a red font tag, then parsed to styled text.
     * getHint returns plain text that still ends with '*', so repeated calls don't add a second
     * one. Turning required off drops the last character only if it is '*'.
     */
    fun setRequired(isRequired: Boolean) {
        with(binding.third as TextInputLayout) {
            hint?.takeIf { it.isNotEmpty() }?.let { textHint ->

                if (isRequired) {
                    if (this@AppTextField.getHint().last() != '*') {
                        var newHint = textHint.toString()
                        newHint += "*"
                        val htmlHint = newHint.replace(
                            "*",
                            "<font color='${
                                ColorResources.ColorCompat.getHexColor(
                                    this@AppTextField.context,
                                    R.color.red
                                )
                            }'>*</font>"
                        )
                        // API 24 and up need the flags overload; older versions use the
                        // single-argument form.
                        this.hint = if (Build.VERSION.SDK_INT >= 24) {
                            Html.fromHtml(htmlHint, 0)
                        } else {
                            Html.fromHtml(htmlHint)
                        }
                    }
                } else {
                    if (this@AppTextField.getHint().last() == '*') {
                        this.hint = textHint.dropLast(1)
                    }
                }
            }
        }
    }

    /**
     * Turns a lambda into a TextWatcher that fires only after the text has changed.
     */
    class TextChangedListener(private val listener: (Editable?) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            listener.invoke(s)
        }
    }

    /**
     * Adds a watcher rather than replacing one, so each call stacks another listener.
     */
    fun setOnTextChangedListener(listener: (Editable?) -> Unit) {
        (binding.second as TextInputEditText).addTextChangedListener(TextChangedListener(listener))
    }

    /**
     * Each edit clears any shown error before running block.
     */
    fun setOnTextEdited(block: () -> Unit = {}) {
        setOnTextChangedListener { text ->
            setError(null)
            block()
        }
    }

    /**
     * The error area is enabled exactly when an error is set, so null hides it and turns it off.
     */
    fun setError(error: String?) {
        (binding.third as TextInputLayout).apply {
            this.error = error
            isErrorEnabled = this.error != null
        }
    }

    val error: String?
        get() = (binding.third as TextInputLayout).error?.toString()

    fun setOnEndIconClickListener(block: () -> Unit) {
        (binding.third as TextInputLayout).setEndIconOnClickListener(ClickListener(0, block))
    }

    fun setText(value: String) {
        (binding.second as TextInputEditText).setText(value)
    }

    /**
     * Returns the trimmed text, or "" when the editable is null.
     */
    fun getText(): String = (binding.second as TextInputEditText).text?.trim()?.toString() ?: ""

    /**
     * false masks the text with a password transformation; true removes any transformation.
     */
    fun setTextVisibility(isVisible: Boolean) {
        binding.apply {
            when (isVisible) {
                false -> (second as TextInputEditText).transformationMethod =
                    PasswordTransformationMethod()
                true -> (second as TextInputEditText).transformationMethod = null
            }
        }
    }

    fun setViewEnabled(isEnabled: Boolean) {
        (binding.third as TextInputLayout).isEnabled = isEnabled
        (binding.second as TextInputEditText).isEnabled = isEnabled
    }

    fun setHint(value: String) {
        (binding.third as TextInputLayout).hint = value
    }

    fun getHint(): String = (binding.third as TextInputLayout).hint?.toString() ?: ""

    /**
     * Only true clears the text; false and null do nothing.
     */
    fun setClear(clear: Boolean?) {
        if (clear == true)
            (binding.second as TextInputEditText).text?.clear()
    }

    /**
     * A null editable gives false here, while getClear below treats null as empty and gives true.
     */
    fun isTextEmpty(): Boolean = (binding.second as TextInputEditText).text?.isEmpty() == true

    fun getClear(): Boolean? {
        return (binding.second as TextInputEditText).text.isNullOrEmpty() == true
    }

    /**
     * setOnTouchListener replaces any earlier touch listener, so this method and
     * setOnActionUpTouchEvent override each other.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnTouchEvent(block: (View, MotionEvent) -> Unit) {
        (binding.second as TextInputEditText).setOnTouchListener(FieldTouchListener(0, block))
    }

    /**
     * Reports the edit text's enabled state and is never null.
     */
    fun getTextColorEnable(): Boolean? = (binding.second as TextInputEditText).isEnabled

    /**
     * Only true applies the gray color; false and null leave the current color.
     */
    fun setTextColorEnable(isEnabled: Boolean?) {
        if (isEnabled == true) {
            (binding.second as TextInputEditText).setTextColor(resources.getColor(R.color.gray))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnActionUpTouchEvent(block: (o: View, motionEvent: MotionEvent) -> Unit) {
        (binding.second as TextInputEditText).setOnTouchListener(FragmentTouchListener(0, block))
    }

    /**
     * Carries the children's state as a SparseArray next to the parent's superState.
     */
    class SavedState : View.BaseSavedState {
        var viewState: SparseArray<Parcelable>? = null

        constructor(parcelable: Parcelable?) : super(parcelable)
        /**
         * Writes the superState first and the array second; the Parcel constructor reads them in
         * the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSparseArray(viewState)
        }

        constructor(source: Parcel) : super(source) {
            viewState = source.readSparseArray<Parcelable>(SavedState::class.java.classLoader)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(source: Parcel): SavedState =
                        SavedState(source)

                    override fun newArray(size: Int): Array<SavedState?> =
                        arrayOfNulls(size)
                }
        }
    }

    /**
     * State of another type goes straight to the superclass, with no child state to restore.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.viewState?.let {
                ViewStates.restoreHierarchyState(this, it)
            }
        } else super.onRestoreInstanceState(state)
    }

    /**
     * Wraps the superclass state and attaches the children's hierarchy state collected by
     * ViewStates.
     */
    override fun onSaveInstanceState(): Parcelable = super.onSaveInstanceState().let { state ->
        SavedState(state).also { it.viewState = ViewStates.saveHierarchyState(this) }
    }

    /**
     * Thaws only this view, so the children are restored from SavedState and not from the shared
     * container.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Freezes only this view, so the children's entries never go into the parent's container under
     * their IDs.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    companion object {
        /**
         * Zero serves as the default attribute value, the style arguments and the lower bound for
         * height, length and line checks.
         */
        const val DEFAULT_FLAGS: Int = 0
    }

}
