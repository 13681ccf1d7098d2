/*
 * A compound view showing an alert icon beside a text line. init inflates the layout into this
 * view, binds it, takes the initial text from the AppAlarmMessage attribute, and applies the
 * default background. setWarningMessage later swaps the background and the icon.
 */
package ru.valvaro.android.core_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.databinding.ViewAppAlarmMessageBinding

class AppAlarmMessage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : LinearLayout(context, attrs) {
    private val binding: ViewAppAlarmMessageBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_app_alarm_message, this, true)
        binding = ViewAppAlarmMessageBinding.bind(this)
        val styled = context.obtainStyledAttributes(attrs, R.styleable.AppAlarmMessage, 0, 0)

        // Index 0 is the first attribute of the AppAlarmMessage styleable. If it is missing, the
        // message is empty.
        val message = styled.getString(0) ?: ""
        setText(message)

        styled.recycle()

        binding.root.background = AppCompatResources.getDrawable(context, R.drawable.background_app_message)
    }

    /**
     * The result is trimmed, so "  Hi " gives "Hi".
     */
    fun getText(): String {
        return binding.textAlert.text.toString().trim()
    }

    fun setText(value: String) {
        binding.textAlert.text = value
    }

    /**
     * Only true changes anything. Passing false does not restore the default background or icon.
     */
    fun setWarningMessage(state: Boolean) {
        if (state) {
            binding.root.background = AppCompatResources.getDrawable(context, R.drawable.background_warning_message)
            binding.imageAlert.setImageResource(R.drawable.ic_information_outline)
        }
    }
}
