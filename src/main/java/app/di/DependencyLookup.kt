package app.di

import androidx.fragment.app.Fragment
import core.base.Component
import core.base.FirstComponentProvider
import core.base.SecondComponentProvider

/**
 * The app-wide core and data components a feature's component is built from.
 */
fun Fragment.findDependencies(): Array<Component> {
    val app = requireContext().applicationContext
    return arrayOf(
        (app as FirstComponentProvider).firstComponent,
        (app as SecondComponentProvider).secondComponent
    )
}
