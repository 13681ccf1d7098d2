/*
 * Lazily creates one store from the base view model's components and keeps it in state.
 */
package storebuilder

import core.base.BaseViewModel
import core.base.CoreComponent
import app.support2.UserSupportComponent as RecordStore
import recordstore.RecordStoreImpl

class RecordStoreBuilder : BaseViewModel<RecordStore>() {
    fun build(vararg dependencies: CoreComponent): RecordStore {
        initCoreComponents(*dependencies)
        // Later calls return the cached store, even when they pass other dependencies.
        return state ?: RecordStoreImpl(firstComponent, secondComponent).also { state = it }
    }
}
