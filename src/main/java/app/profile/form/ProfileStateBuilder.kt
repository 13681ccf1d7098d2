/*
 * Exposes an error message, a FilterData list and a visibility flag as state flows, starting at
 * null, empty and true. It builds a ServicesFragmentInjectorImpl once as the view model's state
 * and reuses it afterwards.
 */
package app.profile.form

import app.services.ServicesFragmentInjector
import app.services.ServicesFragmentInjectorImpl
import core.base.BaseViewModel
import core.base.CoreComponent
import app.services.args.FilterData
import kotlinx.coroutines.flow.MutableStateFlow

class ProfileStateBuilder : BaseViewModel<ServicesFragmentInjector>() {
  val errorMessage = MutableStateFlow<String?>(null)
  val displayMode = MutableStateFlow<List<FilterData>>(emptyList())
  val visible = MutableStateFlow(true)

  fun build(vararg components: CoreComponent): ServicesFragmentInjector {
    initCoreComponents(*components)
    // Creation happens only while state is null, and the !! throws if secondComponent is still
    // null here.
    if (state == null) state =
      ServicesFragmentInjectorImpl(component = secondComponent!!)
    return state as ServicesFragmentInjector
  }
}
