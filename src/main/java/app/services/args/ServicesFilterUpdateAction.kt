/*
 * Connection-retry dialog action; invoking it resets the fragment's filter.
 */
package app.services.args

import ru.valvaro.android.feature_services.presentation.filter.ServicesFilterFragment

class ServicesFilterUpdateAction(
    private val fragment: ServicesFilterFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.resetFilter()
    }
}
