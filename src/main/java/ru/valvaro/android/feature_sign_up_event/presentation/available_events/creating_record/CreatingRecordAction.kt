/*
 * The two intents the record-creation screen sends to its view model: load the form, or submit a
 * save request.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record

import app.ui.base.UiAction
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest

sealed class CreatingRecordAction : UiAction {
  /**
   * Either id may be null; the view model turns null into an empty string before loading.
   */
  data class LoadForm(val subServiceId: String?, val psuId: String?) : CreatingRecordAction()
  data class CrateRecordAction(val save: SaveRecordRequest) : CreatingRecordAction()
}
