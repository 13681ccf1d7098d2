/*
 * Actions the child settings screen sends to its view model: toggle a child's status, save login
 * and password, or refresh.
 */
package ru.valvaro.android.feature_children.presentation.settings

import base.Action

//  ──  Actions
 sealed interface ChildSettingsAction : Action {

  class ToggleStatusAction(
    val status: Int,
    val childId: Int?
  ) : ChildSettingsAction

  class SaveSettingsAction(
    val childId: Int?,
    val login: String,
    val pass: String
  ) : ChildSettingsAction

  object RefreshAction : ChildSettingsAction
}
