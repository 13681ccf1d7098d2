/*
 * Base ViewModel holding a nullable state and two optional dependency components.
 * `initCoreComponents` sorts mixed components by type into the two fields.
 */
package core.base

import androidx.lifecycle.ViewModel
import app.card.dependencies.ComponentAccessor
import app.card.dependencies.FeatureDependencies

abstract class BaseViewModel<C : BaseState> : ViewModel() {

    /**
     * Null until something assigns it.
     */
    var state: C? = null

    var firstComponent: ComponentAccessor? = null

    var secondComponent: FeatureDependencies? = null

    // Only the first component of each kind is kept.
    fun initCoreComponents(vararg coreComponents: CoreComponent) {
        // Components matching neither type are ignored. An object that is both types fills only
        // `firstComponent`, because that branch is checked first. Later calls cannot replace a
        // field once it is set.
        for (coreComponent in coreComponents) {
            when (coreComponent) {
                is ComponentAccessor -> {
                    if (firstComponent == null) {
                        firstComponent = coreComponent
                    }
                }
                is FeatureDependencies -> {
                    if (secondComponent == null) {
                        secondComponent = coreComponent
                    }
                }
            }
        }
    }
}
