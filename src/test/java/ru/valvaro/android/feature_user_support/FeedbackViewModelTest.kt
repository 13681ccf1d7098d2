/*
 * Checks the feedback form's validation in FeedbackViewModel, built over the app's
 * UserSupportRepositoryImpl with Retrofit services from the stub backend. A form that fails
 * validation ends in an error or validation state and never reaches the stub's feedback store.
 */
package ru.valvaro.android.feature_user_support

import android.app.Application
import app.feedback.UserSupportFeedbackErrors
import app.network.api.UserService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_user_support.presentation.feedback.FeedbackAction
import ru.valvaro.android.feature_user_support.presentation.feedback.FeedbackEffect
import ru.valvaro.android.feature_user_support.presentation.feedback.FeedbackViewModel
import ru.valvaro.android.feature_user_support.presentation.feedback.FeedbackViewState
import stub.client.SignedInBackend
import stub.client.SignedInBackend.Companion.awaitMain
import usersupport.UserSupportApi
import usersupport.UserSupportRepositoryImpl

/** The feedback form's validation, in its view model over the app's repository (POST mail/send). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackViewModelTest {
    private val stub = SignedInBackend()
    /**
     * The view model is built per test instance, so each test starts with a fresh form state and
     * its own stub behind it.
     */
    private val viewModel = FeedbackViewModel(
        UserSupportRepositoryImpl(stub.retrofit.create(UserSupportApi::class.java), stub.tokenApi, stub.retrofit.create(UserService::class.java))
    )

    @After
    fun tearDown() = stub.backend.stop()

    /**
     * The defaults describe a valid form, so each call overrides only the fields it means to
     * break.
     */
    private fun send(subject: String = "Карта", email: String = "ivanov@example.ru", policy: Boolean = true) =
        viewModel.sendAction(FeedbackAction.OnSendFeedback("Обратная связь", subject, "Не работает", "Иван", "Иванов", "Петрович", email, policy))

    @Test
    fun emptyFieldsComeFirstThenTheEmailFormat() {
        // An empty subject and an unticked policy make the error object raise exactly two flags,
        // one for each fault.
        send(subject = "", policy = false)
        val empty = awaitMain { viewModel.currentState as? FeedbackViewState.ErrorData }
        assertEquals(UserSupportFeedbackErrors(true, false, false, false, true, false), empty.errors)
        // With every field filled, the malformed address moves the state to Validation with the
        // email flag set.
        send(email = "ivanov@")
        assertEquals(true, awaitMain { viewModel.currentState as? FeedbackViewState.Validation }.errors.isEmailError)
        // Neither send got as far as the request.
        assertEquals(0, stub.backend.misc.feedback.size)
    }
}
