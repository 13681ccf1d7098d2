/*
 * Builds the contract injector. Every createSession call passes its components to
 * initCoreComponents. A ContractComponent is created from secondComponent only while state is
 * null; otherwise the stored state is returned.
 */
package app.session

import contract.ContractComponent
import contract.ContractFragmentInjector
import core.base.BaseViewModel
import core.base.CoreComponent

class SessionFactory : BaseViewModel<ContractFragmentInjector>() {

    var counter: Int = 0

    fun createSession(vararg initComponents: CoreComponent): ContractFragmentInjector {
        initCoreComponents(*initComponents)

        if (state == null) {
            state = ContractComponent(secondComponent)
        }
        return state!! as ContractFragmentInjector
    }
}
