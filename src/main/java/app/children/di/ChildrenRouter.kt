/*
 * Declares how the children screens are shown: the list, a child's settings and a child's menu,
 * each taking the fragment to display.
 */
package app.children.di

import core.base.BaseRouter
import ru.valvaro.android.feature_children.presentation.child.ChildMenuFragment
import ru.valvaro.android.feature_children.presentation.children_list.ChildrenListFragment
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment

interface ChildrenRouter : BaseRouter {
  fun showChildrenList(fragment: ChildrenListFragment)
  fun showChildSettings(fragment: ChildSettingsFragment)
  fun showChildMenu(fragment: ChildMenuFragment)
}
