package app.database

import cardmanagement2.CardNavigator
import cardmanagement2.CardNavigatorImpl
import core.base.BaseViewModel
import core.base.CoreComponent

class DatabaseProvider : BaseViewModel<CardNavigator>() {

    @JvmField
    var isInitialized = false

    /** Forgets that the claim is made for a child (set on the owners list). */
    fun reset() {
        isInitialized = false
    }

    /**
     * The navigator is built on the first call and reused afterwards; later apis only re-run
     * initCoreComponents.
     */
    fun getDatabase(vararg apis: CoreComponent): CardNavigator {

        initCoreComponents(*apis)

        if (state == null) {
            // Throws if initCoreComponents left either component null.
            state = CardNavigatorImpl(firstComponent!!, secondComponent!!)
        }

        return state!!
    }
}
