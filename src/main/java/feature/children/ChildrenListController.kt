/*
 * Holds the loaded children list and lazily builds the children Dagger component. The component is
 * kept in state, so repeated createPresenter calls return the same router.
 */
package feature.children

import app.children.di.ChildrenRouter
import app.children.di.DaggerChildrenComponent
import core.base.BaseViewModel
import core.base.CoreComponent
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData

class ChildrenListController : BaseViewModel<ChildrenRouter>() {

    var childrenList: ChildrenListData? = null

    fun createPresenter(vararg coreComponents: CoreComponent): ChildrenRouter {
        initCoreComponents(*coreComponents)
        // The component is created once and reused afterwards
        if (state == null) {
            // Throws if secondComponent is still null here.
            state = DaggerChildrenComponent(secondComponent!!)
        }
        return state!!
    }
}
