/*
 * Fills each user support fragment's fields when that fragment is injected. The chat and FAQ
 * fragments get the router from api. The feedback fragment gets the view model factory and
 * dependencies.dictionary. Only the factory's create touches the repository, so the departments
 * API is not created until a FeedbackViewModel is first requested.
 */
package recordstore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.card.dependencies.ComponentAccessor
import app.card.dependencies.FeatureDependencies
import app.support2.UserSupportComponent
import ru.valvaro.android.feature_user_support.presentation.faq.UserSupportFaqFragment
import ru.valvaro.android.feature_user_support.presentation.feedback.FeedbackViewModel
import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment
import ru.valvaro.android.feature_user_support.presentation.jivo.UserSupportJIVOFragment
import usersupport.UserSupportApi
import usersupport.UserSupportRepositoryImpl

/**
 * The user support screens' component: the app's links for the FAQ and chat pages; the session
 * and the feedback view model (over the backend's mail/send and user) for the feedback form.
 */
class RecordStoreImpl(
    private val api: ComponentAccessor?,
    private val dependencies: FeatureDependencies?
) : UserSupportComponent {

    /**
     * The !! puts a precondition on dependencies: it must be non-null by the time the first
     * FeedbackViewModel is created, or a NullPointerException is thrown there rather than at
     * construction. After the !!, dependencies is smart-cast, so the following uses need no check
     * of their own.
     */
    private val repository by lazy {
        UserSupportRepositoryImpl(
            dependencies!!.departmentsApi.create(UserSupportApi::class.java),
            dependencies.preferences,
            dependencies.logger
        )
    }

    /**
     * Returns a FeedbackViewModel whatever modelClass asks for, under an unchecked cast. It must
     * only reach fragments whose view model is of that type.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedbackViewModel(repository) as T
    }

    /**
     * This call needs a non-null api. The chat and FAQ fragments receive the same router instance.
     */
    override fun injectJivo(fragment: UserSupportJIVOFragment) {
        fragment.appLinks = api!!.router
    }

    override fun injectFeedback(fragment: UserSupportFeedbackFragment) {
        fragment.viewModelFactory = factory
        fragment.sessionHolder = dependencies!!.dictionary
    }

    override fun injectFaq(fragment: UserSupportFaqFragment) {
        fragment.appLinks = api!!.router
    }
}
