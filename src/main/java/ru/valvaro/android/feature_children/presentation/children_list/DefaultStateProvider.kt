/*
 * Always returns an error state with a null message, through one shared instance.
 */
package ru.valvaro.android.feature_children.presentation.children_list

class DefaultStateProvider private constructor() : () -> ChildrenListState {

    override fun invoke() = ChildrenListState.Error(null)

    companion object {
        val instance = DefaultStateProvider()
    }
}
