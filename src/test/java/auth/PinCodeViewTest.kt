/*
 * Checks PinCodeView on its own, outside any screen. The view is built with confirmationRequired
 * set through a Robolectric attribute set, digits are entered by clicking its number keys, and a
 * Callback records what it reports. Without confirmation each full entry goes to onMessage and a
 * countdown of attempts is shown; with confirmation only a matching pair is passed on.
 */
package auth

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core_ui.callbacks.Callback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.core_ui.pin_code.PinCodeView
import ru.valvaro.android.yanao.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PinCodeViewTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun view(confirmation: Boolean) = PinCodeView(
        context, Robolectric.buildAttributeSet().addAttribute(R.attr.confirmationRequired, confirmation.toString()).build()
    )

    private fun PinCodeView.type(pin: String) = pin.forEach { digit ->
        findViewById<TextView>(context.resources.getIdentifier("textNum$digit", "id", context.packageName)).performClick()
    }

    @Test
    fun threeWrongPinsEndTheSignIn() {
        val pins = mutableListOf<String?>()
        var completed = 0
        val view = view(confirmation = false)
        view.setOnPinCodeListener(object : Callback {
            override fun onComplete() { completed++ }
            // Setting wasError marks the entry as refused, which drives the countdown; after the
            // third refusal onComplete runs exactly once.
            override fun onMessage(message: String?) { pins += message; view.wasError = true }
        })
        view.type("123456")
        // The count shown is attempts left: two after the first refusal, one after the second.
        assertEquals(context.getString(R.string.auth_pin_code_incorrect, 2), view.description)
        view.type("111111")
        assertEquals(context.getString(R.string.auth_pin_code_incorrect, 1), view.description)
        view.type("222222")
        assertEquals(listOf("123456", "111111", "222222"), pins)
        assertEquals(1, completed)
    }

    @Test
    fun confirmationNeedsTheSamePinTwice() {
        val pins = mutableListOf<String?>()
        val view = view(confirmation = true)
        view.setOnPinCodeListener(object : Callback {
            override fun onComplete() {}
            override fun onMessage(message: String?) { pins += message }
        })
        view.type("111111")
        view.type("222222")
        assertEquals(context.getString(R.string.auth_pin_code_not_confirm), view.header)
        view.type("333333")
        view.type("333333")
        // The mismatched pair 111111 and 222222 is never reported; only the matched 333333 reaches
        // onMessage, and only once.
        assertEquals(listOf<String?>("333333"), pins)
    }
}
