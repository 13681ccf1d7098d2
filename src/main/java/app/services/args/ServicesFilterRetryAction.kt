package app.services.args

import ru.valvaro.android.feature_services.presentation.filter.ServicesFilterFragment

class ServicesFilterRetryAction(
    private val fragment: ServicesFilterFragment,
) : () -> Unit {

    /**
     * Action of the auth-expiry dialog. It delegates to quaternaryComponent.onLoaded().
     */
    override fun invoke() {
        fragment.quaternaryComponent.onLoaded()
    }
}
