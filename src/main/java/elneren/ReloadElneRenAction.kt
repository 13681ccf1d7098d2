package elneren

import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainFragment

class ReloadElneRenAction(
    private val fragment: ElneRenMainFragment
) : () -> Unit {
    /**
     * Action of the expired-session dialog; delegates to quaternaryComponent.onLoaded().
     */
    override fun invoke() {
        fragment.quaternaryComponent.onLoaded()
    }
}
