package color

import androidx.fragment.app.Fragment
import app.card.dependencies.ComponentAccessor
import app.di.component.appComponent

/**
 * The app's core component for a fragment's holder view model.
 */
object AppColor {
    fun of(fragment: Fragment): ComponentAccessor = fragment.appComponent()
}
