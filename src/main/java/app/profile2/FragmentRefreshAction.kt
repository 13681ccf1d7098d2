/*
 * When invoked, calls onLoaded on the fragment's quaternaryComponent, which is read at call time.
 */
package app.profile2

import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment

class FragmentRefreshAction(private val fragment: ProfileMainFragment) : () -> Unit {

    override fun invoke() {
        fragment.quaternaryComponent.onLoaded()
    }
}
