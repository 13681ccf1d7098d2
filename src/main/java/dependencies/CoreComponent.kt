package dependencies

import android.content.Context
import app.settings.LinkStore

/**
 * The app-wide core component, built once by App.
 */
class CoreComponent(context: Context) : CoreDependencies {
    override val router: LinkStore = LinkStore(context)
}
