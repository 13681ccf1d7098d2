/*
 * Shows the feedback form, prefills it from the signed-in user's data and wires its fields and
 * buttons to listener classes. In onCreate the fragment is injected from the component built by
 * the view model shared across the support nav graph. That has to come first, because the lazily
 * created FeedbackViewModel needs the injected factory. In onViewCreated, observers of the view
 * model's state and effect flows are attached, and the form is filled from AuthSession. Then text,
 * click, check and touch listeners are registered. setCheckboxError changes the agreement checkbox
 * tint between error and normal colours.
 */
package ru.valvaro.android.feature_user_support.presentation.feedback

import app.selmeren.accept.CheckedChangeListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import o7.ClickThrottle
import feedback.FeedbackEffectObserver
import feedback.FeedbackFifthErrorClearer
import feedback.FeedbackFirstErrorClearer
import feedback.FeedbackFourthErrorClearer
import feedback.FeedbackPolicyClickListener
import feedback.FeedbackSecondErrorClearer
import feedback.FeedbackStateObserver
import feedback.FeedbackSubmitClickListener
import feedback.FeedbackThirdErrorClearer
import feedback.FeedbackTouchListener
import app.fragmentutil.collectWhenStarted
import common.FeatureDependencies
import core.CoreDependencies
import javax.inject.Inject
import storebuilder.RecordStoreBuilder
import ru.valvaro.android.feature_user_support.databinding.FragmentUserSupportFeedbackBinding
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import app.userdata.UserData

class UserSupportFeedbackFragment :
    BaseFragment<FragmentUserSupportFeedbackBinding>(FragmentUserSupportFeedbackBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionHolder: AuthSession

    /**
     * Created lazily from the injected factory on first access, which happens in onViewCreated
     * after the onCreate injection. An earlier access would hit an uninitialised lateinit.
     */
    val feedbackViewModel: FeedbackViewModel by viewModels { viewModelFactory }
    /**
     * Same nav-graph scope as the FAQ screen, so both screens build their component from one
     * shared instance.
     */
    private val sharedViewModel: RecordStoreBuilder by navGraphViewModels(R.id.nav_graph_user_support_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies from the component shared across the feature's nav graph
        sharedViewModel.build(CoreDependencies.from(this), FeatureDependencies.from(this)).injectFeedback(this)

        // Injection happens before super.onCreate, so viewModelFactory and sessionHolder are set
        // before any view work.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        // Observers are attached before the form is used, so the state and effects it produces
        // reach them.
        collectWhenStarted(feedbackViewModel.stateFlow, FeedbackStateObserver(this))
        collectWhenStarted(feedbackViewModel.effects, FeedbackEffectObserver(this))

        // Prefill the form from the session's user data (empty for a signed-out user)
        fillForm(sessionHolder.getAuthData())

        binding.apply {
            // Inside apply, this is the binding, so each clearer gets the binding itself. The
            // click, check and touch listeners below get the fragment instead.
            etSubject.setOnTextChangedListener(FeedbackFirstErrorClearer(this))
            etMessage.setOnTextChangedListener(FeedbackSecondErrorClearer(this))
            etName.setOnTextChangedListener(FeedbackThirdErrorClearer(this))
            etLastName.setOnTextChangedListener(FeedbackFourthErrorClearer(this))
            etEmail.setOnTextChangedListener(FeedbackFifthErrorClearer(this))

            // The submit button has its own ClickThrottle instance, separate from the one used for
            // the agreement text.
            val throttle = ClickThrottle()
            btnSendFeedback.setOnClickListener(FeedbackSubmitClickListener(throttle, this@UserSupportFeedbackFragment))

            cbAgreement.setOnCheckedChangeListener(CheckedChangeListener(1, this@UserSupportFeedbackFragment))

            val clickThrottle = ClickThrottle()
            tvAgreementText.setOnClickListener(FeedbackPolicyClickListener(clickThrottle, this@UserSupportFeedbackFragment))

            // The touch listener on the scroll container is given the fragment.
            scrollLayout.setOnTouchListener(FeedbackTouchListener(this@UserSupportFeedbackFragment))
        }
    }

    /**
     * A null mainData or contacts leaves the affected fields as empty strings rather than failing.
     * For example, a user with no contacts gets a blank etEmail while the name fields are still
     * filled.
     */
    fun fillForm(userData: UserData) {
        binding.apply {
            etName.setText(userData.mainData?.firstName ?: "")
            etLastName.setText(userData.mainData?.lastName ?: "")
            etEmail.setText(userData.contacts?.email ?: "")
            etMiddleName.setText(userData.mainData?.middleName ?: "")
        }
    }

    /**
     * Passes hasError to choose between the error and standard colour state lists, and applies the
     * result as the checkbox drawable's tint. If the fragment is detached, context is null and a
     * null theme is passed.
     */
    fun setCheckboxError(hasError: Boolean) {
        binding.cbAgreement.buttonDrawable?.setTintList(
            resources.getColorStateList(
                if (hasError) R.color.checkbox_error_colors else R.color.checkbox_standard_colors,
                context?.theme
            )
        )
    }
}
