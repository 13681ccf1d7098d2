/*
 * Holds date-range filter fields and an enabled flag, and creates one ElneRenFragmentInjectorImpl
 * as the view model's state on the first build call, returning that same instance on every later
 * call.
 */
package app.profile.filter

import app.elneren.ElneRenFragmentInjector
import app.elneren.ElneRenFragmentInjectorImpl
import core.base.BaseViewModel
import core.base.CoreComponent
import java.util.Calendar

class DateFilterBuilder : BaseViewModel<ElneRenFragmentInjector>() {
  var fromText: String? = null
  var toText: String? = null
  var fromDate: Calendar? = null
  var toDate: Calendar? = null
  var enabled: Boolean = true

  fun build(vararg components: CoreComponent): ElneRenFragmentInjector {
    initCoreComponents(*components)
    // The injector is built from secondComponent after initCoreComponents runs; the !! throws if
    // it is still null at that point.
    if (state == null) state =
      ElneRenFragmentInjectorImpl(component = secondComponent!!)
    return state as ElneRenFragmentInjector
  }
}
