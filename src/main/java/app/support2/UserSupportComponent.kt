/*
 * Declares one injection method for each user-support fragment (JIVO, feedback and FAQ), in
 * addition to what FragmentInjector provides.
 */
package app.support2

import core.base.FragmentInjector
import ru.valvaro.android.feature_user_support.presentation.faq.UserSupportFaqFragment
import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment
import ru.valvaro.android.feature_user_support.presentation.jivo.UserSupportJIVOFragment

interface UserSupportComponent: FragmentInjector {
    fun injectJivo(fragment: UserSupportJIVOFragment)
    fun injectFeedback(fragment: UserSupportFeedbackFragment)
    fun injectFaq(fragment: UserSupportFaqFragment)
}
