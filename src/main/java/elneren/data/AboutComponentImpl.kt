package elneren.data

import app.about.AboutFragmentCallback
import app.card.dependencies.ComponentAccessor
import ru.valvaro.android.feature_about.AboutFragment

/**
 * The about screen's component: hands the fragment the app's links (LinkStore).
 */
class AboutComponentImpl(private val dependencies: ComponentAccessor) : AboutFragmentCallback {
    override fun onAboutFragment(fragment: AboutFragment) {
        fragment.appLinks = dependencies.router
    }
}
